package com.jalderia.dictionary.android;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.jalderia.dictionary.android.model.SettingData;

import org.junit.Test;

public class SettingDataTest extends AppTest {

    @SuppressWarnings("deprecation")
    @Test
    public void settingsAreStoredUnderTheKeysTheyAreReadFromWithDefaultsForAFreshInstall() {
        SettingData fresh = settings();
        assertEquals("2", fresh.language_id);
        assertEquals(10, fresh.page_size);
        assertEquals(R.style.KamusTheme, fresh.theme);

        fresh.theme = R.style.KamusTheme_dark;
        fresh.last_update = 1234L;
        fresh.str_paging_size = "50";
        fresh.save();
        SharedPreferences stored = PreferenceManager.getDefaultSharedPreferences(app());
        assertEquals(R.style.KamusTheme_dark, stored.getInt("app_theme", 0));
        assertEquals(1234L, stored.getLong("last_update_x", 0));
        SettingData again = settings();
        assertEquals(50, again.page_size);
        assertEquals(1234L, again.last_update);
    }
}
