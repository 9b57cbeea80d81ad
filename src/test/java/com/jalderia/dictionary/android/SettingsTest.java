/*
 * Checks the preference screen and the about page: the entries at positions 0 and 1, three list
 * values written through ListPreference, and what the app applies once the screen is paused. The
 * list values are stored as strings but come back as the number page_size 20, the static
 * KamusApp.FONT_SIZE 18, and language "1" as the id-ID locale. The second entry leads to
 * LoginActivity when no email is saved and to UserProfileActivity when one is.
 */
package com.jalderia.dictionary.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.widget.TextView;

import com.jalderia.dictionary.android.model.SettingData;
import com.jalderia.dictionary.android.ui.activity.AboutActivity;
import com.jalderia.dictionary.android.ui.activity.SettingActivity;
import com.jalderia.dictionary.android.ui.activity.UserProfileActivity;
import com.jalderia.dictionary.android.ui.activity.auth.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Locale;

public class SettingsTest extends AppTest {

    /**
     * PreferenceActivity's getPreferenceScreen and findPreference are deprecated platform calls,
     * hence the suppression.
     */
    @SuppressWarnings("deprecation")
    @Test
    public void settingsSaveTheListsAndApplyFontAndLocaleOnLeaving() {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity screen = controller.get();
        PreferenceScreen root = screen.getPreferenceScreen();
        Preference about = root.getPreference(0);
        assertEquals("Version 1.0", about.getSummary().toString());
        assertEquals(AboutActivity.class.getName(), about.getIntent().getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), root.getPreference(1).getIntent().getComponent().getClassName());

        ((ListPreference) screen.findPreference("language_id")).setValue("1");
        ((ListPreference) screen.findPreference("font_size")).setValue("18");
        ((ListPreference) screen.findPreference("str_paging_size")).setValue("20");
        // The asserts below depend on this pause, because the values set above are checked only
        // after leaving the screen.
        controller.pause();
        SettingData settings = settings();
        assertEquals("1", settings.language_id);
        assertEquals(20, settings.page_size);
        assertEquals(18, KamusApp.FONT_SIZE);
        assertEquals(new Locale("id", "ID"), KamusApp.getInstance().getLocale());
    }

    @SuppressWarnings("deprecation")
    @Test
    public void theProfileEntryOpensTheProfileWhenSignedIn() {
        SettingData settings = settings();
        settings.email = "ani@example.org";
        // The email is saved before the activity is built, so the entry's summary and target
        // reflect a signed-in user.
        settings.save();
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Preference profile = screen.getPreferenceScreen().getPreference(1);
        assertEquals("Signed in as ani@example.org", profile.getSummary().toString());
        assertEquals(UserProfileActivity.class.getName(), profile.getIntent().getComponent().getClassName());
    }

    @Test
    public void aboutShowsTheVersionAndItsHelp() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.about_version_str)).getText().toString());
        // The help button opens a dialog whose content is the application_description string, and
        // the toolbar's home item then finishes the activity.
        about.findViewById(R.id.about_help).performClick();
        assertEquals(about.getString(R.string.application_description), latestDialog().getContentView().getText().toString());
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertEquals(true, about.isFinishing());
    }
}
