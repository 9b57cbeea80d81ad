/*
 * Builds the settings screen in code: an about entry showing the app version, a profile entry, and
 * a category with three list preferences for language, font size and items per page. Each list
 * uses the current SettingData value as its default, and its key is the same string as the
 * SettingData field name. onResume re-reads the settings and points the profile entry at the login
 * screen or the profile screen, depending on whether an email is stored. onPause re-reads them
 * again, pushes the font size and locale into the application, saves, and reports RESULT_OK to the
 * caller.
 */
package com.jalderia.dictionary.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.jalderia.dictionary.android.KamusApp;
import com.jalderia.dictionary.android.R;
import com.jalderia.dictionary.android.model.SettingData;
import com.jalderia.dictionary.android.ui.activity.auth.LoginActivity;

import java.util.Locale;

import net.xpece.android.support.preference.AppCompatPreferenceActivity;
import net.xpece.android.support.preference.ListPreference;

public class SettingActivity extends AppCompatPreferenceActivity {
    private PreferenceScreen rootScreen;
    private PreferenceCategory category;
    private ListPreference languagePref;

    private ListPreference fontSizePref;

    private PreferenceScreen profileScreen;

    private SettingData settings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it applies to everything the base class
        // creates.
        setTheme(R.style.KamusSettingsTheme);
        super.onCreate(savedInstanceState);

        // Settings must be loaded before buildPreferenceScreen, which reads their fields as the
        // list defaults.
        settings = KamusApp.getSettings(this);

        ActionBar mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setDisplayUseLogoEnabled(true);
            mActionBar.setDisplayShowTitleEnabled(true);
            mActionBar.setLogo(R.drawable.ic_settings_white_24dp);
        }

        setPreferenceScreen(buildPreferenceScreen());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item closes the screen, the up arrow enabled in onCreate included.
        finish();

        return true;
    }

    private PreferenceScreen buildPreferenceScreen() {
        rootScreen = getPreferenceManager().createPreferenceScreen(this);

        /* Setting group */
        PreferenceScreen pref_about = getPreferenceManager().createPreferenceScreen(this);
        pref_about.setTitle(R.string.about_setting_title);

        // An empty version means the lookup failed, and the about entry then gets no summary.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception ignored) {}

        if (!version.equals(""))
            pref_about.setSummary(getResources().getString(R.string.about_version) + " " + version);

        Intent i_about = new Intent(this, AboutActivity.class);
        pref_about.setIntent(i_about);
        rootScreen.addPreference(pref_about);

        // Kept in a field with no summary or intent yet; onResume fills both in on every return to
        // this screen.
        profileScreen = getPreferenceManager().createPreferenceScreen(this);
        profileScreen.setTitle(R.string.user_profile_setting_title);
        rootScreen.addPreference(profileScreen);

        /* Application setting */
        category = new PreferenceCategory(this);
        category.setTitle(R.string.application_setting_title);
        rootScreen.addPreference(category);

        languagePref = new ListPreference(this);
        languagePref.setEntries(R.array.language_setting_name);
        languagePref.setEntryValues(R.array.language_setting_id);
        languagePref.setDefaultValue(settings.language_id);
        languagePref.setDialogTitle(R.string.label_dialog_preference_language);
        languagePref.setKey("language_id");
        languagePref.setTitle(R.string.setting_lang);
        languagePref.setSummary(R.string.summary_lang);
        category.addPreference(languagePref);

        fontSizePref = new ListPreference(this);
        fontSizePref.setEntries(R.array.font_size_setting_name);
        fontSizePref.setEntryValues(R.array.font_size_setting_value);
        fontSizePref.setDefaultValue(settings.font_size);
        fontSizePref.setDialogTitle(R.string.preference_font_size);
        fontSizePref.setKey("font_size");
        fontSizePref.setTitle(R.string.setting_font_size);
        fontSizePref.setSummary(R.string.font_summary);
        category.addPreference(fontSizePref);

        // Unlike the other two lists, this one isn't kept in a field, since nothing else touches
        // it.
        ListPreference pagingSizePref = new ListPreference(this);
        pagingSizePref.setEntries(R.array.number_of_item_in_page_setting_name);
        pagingSizePref.setEntryValues(R.array.number_of_item_in_page_setting_value);
        pagingSizePref.setDefaultValue(settings.str_paging_size);
        pagingSizePref.setDialogTitle(R.string.setting_number_of_item_in_page);
        pagingSizePref.setKey("str_paging_size");
        pagingSizePref.setTitle(R.string.setting_number_of_item_in_page);
        pagingSizePref.setSummary(R.string.number_of_item_in_page_summary);
        category.addPreference(pagingSizePref);

        return rootScreen;
    }

    @Override
    protected void onResume() {
        if (profileScreen != null) {
            // Re-read here so that a login or logout done in another screen shows up in the
            // profile entry.
            settings.read();

            // An empty email and the literal string "null" both count as not logged in.
            if (settings.email.equals("") || settings.email.equals("null")) {
                profileScreen.setSummary(R.string.user_login_setting_title);

                Intent intent_login = new Intent(this, LoginActivity.class);
                profileScreen.setIntent(intent_login);
            } else {
                profileScreen.setSummary(getResources().getString(R.string.settings_profile_summary) + " " + settings.email);

                Intent intent_profile = new Intent(this, UserProfileActivity.class);
                // The profile screen opens without a transition animation.
                intent_profile.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                profileScreen.setIntent(intent_profile);
            }
        }

        super.onResume();
    }

    @Override
    protected void onPause() {
        settings.read();

        // font_size is stored as a string and is parsed into the application-wide int.
        KamusApp.FONT_SIZE = Integer.parseInt(settings.font_size);

        // Language id "1" selects Indonesian (id_ID); any other id, empty included, falls back to
        // US English.
        if (settings.language_id.equals("1"))
            KamusApp.getInstance().setLocale(new Locale("id", "ID"));
        else
            KamusApp.getInstance().setLocale(new Locale("en", "US"));

        settings.save();
        // Set on every pause, so the caller always sees RESULT_OK, whether or not anything was
        // changed.
        setResult(RESULT_OK);

        super.onPause();
    }
}
