/*
 * Mirrors the app's default SharedPreferences in public fields. The constructor loads them with
 * read(), callers change the fields, and save() writes them all back. Each field maps to a string
 * key, and read() and save() must use the same key for it; theme is stored as app_theme and
 * last_update as last_update_x. page_size is never stored; both methods derive it from the stored
 * str_paging_size string. The Context is held for the object's lifetime so the preferences can be
 * reached at any time.
 */
package com.jalderia.dictionary.android.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.jalderia.dictionary.android.KamusApp;

public class SettingData {
    /**
     * Both read() and save() use this to fetch the default preferences on every call.
     */
    private Context context;

    public boolean show_banner_airpush;
    public boolean show_banner_admob_home;
    public boolean show_banner_admob_detail;
    public boolean developer_mode;

    public String capital_city;
    public String capital_city_id;

    public int theme;

    public String language_id, language_id_translate;

    /**
     * str_paging_size is the persisted form and page_size is its parsed int. read() and save()
     * both recompute page_size, so a change made only to page_size is never stored and gets
     * overwritten.
     */
    public String str_paging_size;
    public int page_size;
    public long last_update;

    public int user_id;
    public String email;
    public String full_name;
    public String picture_url;
    public String picture_local;
    public boolean picture_uploaded;
    public String address;
    public String mobile_phone;

    public String font_size;

    public boolean rate_show;
    public int launch_count;
    public long date_firstlaunch;


    /**
     * Falls back to a fixed default string when no value is stored.
     */
    public String adUnitId;

    public String appDownloadUrl;
    public boolean isFirstLaunch;
    public boolean isNeedUpgrade;
    public String downloadVersion;

    /**
     * Loads stored values at construction. Changes written elsewhere later need another read()
     * call to show up here.
     */
    public SettingData(Context context) {
        this.context = context;
        read();
    }

    /**
     * Overwrites every public field from storage and discards any unsaved edits. Missing keys get
     * the defaults below; an empty store gives font_size "14", page_size 10, user_id 0 and
     * isFirstLaunch true.
     */
    public void read() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        this.show_banner_airpush = sharedPreferences.getBoolean("show_banner_airpush", true);
        this.show_banner_admob_home = sharedPreferences.getBoolean("show_banner_admob_home", true);
        this.show_banner_admob_detail = sharedPreferences.getBoolean("show_banner_admob_detail", false);

        this.developer_mode = sharedPreferences.getBoolean("developer_mode", false);

        this.capital_city_id = sharedPreferences.getString("capital_city_id", "JKT");
        this.capital_city = sharedPreferences.getString("capital_city", "Jakarta");

        // When no theme is stored, the default comes from KamusApp.THEME.
        this.theme = sharedPreferences.getInt("app_theme", KamusApp.THEME);

        this.language_id = sharedPreferences.getString("language_id", "2");
        this.language_id_translate = sharedPreferences.getString("language_id_translate", "2");
        this.font_size = sharedPreferences.getString("font_size", "14");
        this.str_paging_size = sharedPreferences.getString("str_paging_size", "10");
        // Integer.parseInt throws NumberFormatException if the stored string is not a whole
        // number, such as "" or "10.5". That stops read() part way through, and in the constructor
        // it aborts construction.
        this.page_size = Integer.parseInt(str_paging_size);
        this.last_update = sharedPreferences.getLong("last_update_x", 0);

        this.user_id = sharedPreferences.getInt("user_id", 0);
        this.email = sharedPreferences.getString("email", "");
        this.full_name = sharedPreferences.getString("full_name", "");
        this.picture_url = sharedPreferences.getString("picture_url", "");
        this.picture_local = sharedPreferences.getString("picture_local", "");
        this.picture_uploaded = sharedPreferences.getBoolean("picture_uploaded", false);
        this.mobile_phone = sharedPreferences.getString("mobile_phone", "");
        this.address = sharedPreferences.getString("address", "");

        this.rate_show = sharedPreferences.getBoolean("rate_show", true);
        this.launch_count = sharedPreferences.getInt("launch_count", 0);
        this.date_firstlaunch = sharedPreferences.getLong("date_firstlaunch", 0);

        this.adUnitId = sharedPreferences.getString("adUnitId", "ca-app-pub-0000000000000000/0000000000");

        this.appDownloadUrl = sharedPreferences.getString("appDownloadUrl", "");
        this.isFirstLaunch = sharedPreferences.getBoolean("isFirstLaunch", true);
        this.isNeedUpgrade = sharedPreferences.getBoolean("isNeedUpgrade", false);
        this.downloadVersion = sharedPreferences.getString("downloadVersion", "");

    }

    /**
     * Marked final so subclasses cannot change it. Writes every field under the same keys read()
     * uses, then calls commit(), which writes synchronously on the calling thread.
     */
    public final void save() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putBoolean("show_banner_airpush", this.show_banner_airpush);
        editor.putBoolean("show_banner_admob_home", this.show_banner_admob_home);
        editor.putBoolean("show_banner_admob_detail", this.show_banner_admob_detail);

        editor.putBoolean("developer_mode", this.developer_mode);

        // Passing a null string to putString removes the key, so the next read() returns that
        // field's default.
        editor.putString("capital_city_id", this.capital_city_id);
        editor.putString("capital_city", this.capital_city);

        editor.putInt("app_theme", this.theme);

        editor.putString("language_id", this.language_id);
        editor.putString("language_id_translate", this.language_id_translate);
        editor.putString("str_paging_size", this.str_paging_size);
        // Parsing happens before commit(), so a non-numeric str_paging_size throws here and none
        // of the edits are stored.
        this.page_size = Integer.parseInt(this.str_paging_size);

        editor.putString("font_size", this.font_size);
        editor.putLong("last_update_x", this.last_update);

        editor.putInt("user_id", this.user_id);
        editor.putString("email", this.email);
        editor.putString("full_name", this.full_name);
        editor.putString("picture_url", this.picture_url);
        editor.putString("picture_local", this.picture_local);
        editor.putBoolean("picture_uploaded", this.picture_uploaded);
        editor.putString("mobile_phone", this.mobile_phone);
        editor.putString("address", this.address);

        editor.putBoolean("rate_show", this.rate_show);
        editor.putInt("launch_count", this.launch_count);
        editor.putLong("date_firstlaunch", this.date_firstlaunch);

        editor.putString("adUnitId", this.adUnitId);

        editor.putString("appDownloadUrl", this.appDownloadUrl);
        editor.putBoolean("isFirstLaunch", this.isFirstLaunch);
        editor.putBoolean("isNeedUpgrade", this.isNeedUpgrade);
        editor.putString("downloadVersion", this.downloadVersion);

        // Nothing is persisted until this call; an exception in any earlier step leaves the stored
        // values unchanged.
        editor.commit();
    }
}
