/*
 * Drives the options menu items of Home (settings, reload, theme change and exit) and the restart
 * or reload that follows a result from the settings screen. Settings are changed by saving
 * SettingData directly. The effect is read from the recreated fragments, from the static theme
 * fields of KamusApp, or from the process shadow.
 */
package com.jalderia.dictionary.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.jalderia.dictionary.android.model.SettingData;
import com.jalderia.dictionary.android.ui.KamuskuMenu;
import com.jalderia.dictionary.android.ui.activity.HomeActivity;
import com.jalderia.dictionary.android.ui.activity.SettingActivity;
import com.jalderia.dictionary.android.ui.fragments.TranslateFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowProcess;

import java.util.Locale;

public class MenuTest extends AppTest {

    @Test
    public void settingsOpensForResultAndReloadAppliesANewFontSize() {
        // Seeds one row so the reloaded list has a word whose text size can be measured.
        seed("2", "book", "buku");
        HomeActivity home = home();
        shadowOf(home).clickMenuItem(KamuskuMenu.MENU_SETTING);
        ShadowActivity.IntentForResult settingsScreen = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(SettingActivity.class.getName(), settingsScreen.intent.getComponent().getClassName());
        // The options menu and the drawer's settings entry both use request code 55.
        assertEquals(55, settingsScreen.requestCode);
        ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.nav_about_settings, 0);
        assertEquals(55, shadowOf(home).getNextStartedActivityForResult().requestCode);

        SettingData settings = settings();
        // The font size is stored as text, and the list applies it in sp.
        settings.font_size = "22";
        settings.save();
        shadowOf(home).clickMenuItem(KamuskuMenu.MENU_RELOAD);
        // Reload recreates the translate fragment, so its view is briefly missing; the wait covers
        // that gap.
        waitFor(() -> fragment(home, TranslateFragment.class).getView() != null);
        ListView list = fragment(home, TranslateFragment.class).getView().findViewById(R.id.android_list);
        TextView word = list.getAdapter().getView(0, null, list).findViewById(R.id.word);
        // getTextSize returns pixels: 22 sp times the scaled density, for example 33 px at a
        // scaled density of 1.5.
        assertEquals(22 * home.getResources().getDisplayMetrics().scaledDensity, word.getTextSize(), 0.01);
    }

    @Test
    public void changeThemeSwitchesToDarkSavesItAndRecreatesHome() {
        HomeActivity home = home();
        shadowOf(home).clickMenuItem(KamuskuMenu.MENU_CHANGE_THEME);
        // The theme is switched in static fields of KamusApp and also saved in settings.
        assertEquals(R.style.KamusTheme_dark, KamusApp.THEME);
        assertEquals(R.style.KamusTheme_noActionBar_Dark, KamusApp.THEME_NOACTIONBAR);
        assertEquals(R.style.KamusTheme_dark, settings().theme);
        Intent again = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), again.getComponent().getClassName());
        // Home restarts itself with CLEAR_TOP so the new theme takes effect.
        assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // A second click toggles back to the light theme.
        shadowOf(home).clickMenuItem(KamuskuMenu.MENU_CHANGE_THEME);
        assertEquals(R.style.KamusTheme, KamusApp.THEME);
    }

    @Test
    public void exitAsksAndOnlyItsExitButtonEndsTheApp() {
        HomeActivity home = home();
        shadowOf(home).clickMenuItem(KamuskuMenu.MENU_EXIT);
        assertNotNull(shownDialog("Do you want to close the application?"));
        // The positive button leaves the process running.
        press(latestDialog(), DialogAction.POSITIVE);
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        shadowOf(home).clickMenuItem(KamuskuMenu.MENU_EXIT);
        // The negative button is the one that kills the process.
        press(latestDialog(), DialogAction.NEGATIVE);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void aLanguageChangedInSettingsRestartsHome() {
        HomeActivity home = home();
        shadowOf(home).clickMenuItem(KamuskuMenu.MENU_SETTING);
        Intent settingsScreen = shadowOf(home).getNextStartedActivity();
        // A locale changed while settings were open makes Home start itself again when the result
        // arrives.
        KamusApp.getInstance().setLocale(new Locale("id", "ID"));
        shadowOf(home).receiveResult(settingsScreen, android.app.Activity.RESULT_OK, null);
        Intent again = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), again.getComponent().getClassName());
    }

    @Test
    public void aPagingSizeChangedInSettingsReloadsThePages() {
        for (int i = 0; i < 15; i++) seed("2", "word" + i, "kata" + i);
        HomeActivity home = home();
        // Before the change, one page holds ten words.
        assertEquals(10, words(fragment(home, TranslateFragment.class).getView()).size());
        shadowOf(home).clickMenuItem(KamuskuMenu.MENU_SETTING);
        Intent settingsScreen = shadowOf(home).getNextStartedActivity();
        SettingData settings = settings();
        // The paging size, like the font size, is stored as text.
        settings.str_paging_size = "20";
        settings.save();
        KamusApp.getInstance().setLocale(Locale.US);
        // The OK result reloads the pages, and with 20 per page all 15 words fit on one.
        shadowOf(home).receiveResult(settingsScreen, android.app.Activity.RESULT_OK, null);
        waitFor(() -> fragment(home, TranslateFragment.class).getView() != null
                && words(fragment(home, TranslateFragment.class).getView()).size() == 15);
    }

    @Test
    public void indonesianInterfaceLanguageShowsIndonesianTexts() {
        SettingData settings = settings();
        // Language id 1 selects the Indonesian interface texts, down to the source language
        // spinner in the translate fragment.
        settings.language_id = "1";
        settings.save();
        HomeActivity home = home();
        TabLayout tabs = home.findViewById(R.id.tabs);
        assertEquals("Terjemahkan", tabs.getTabAt(0).getText());
        assertEquals("Favorit", tabs.getTabAt(1).getText());
        assertEquals("Beranda", ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu().findItem(R.id.menu_home).getTitle().toString());
        assertEquals("Inggris", ((Spinner) fragment(home, TranslateFragment.class).getView()
                .findViewById(R.id.source_spinner)).getSelectedItem());
    }
}
