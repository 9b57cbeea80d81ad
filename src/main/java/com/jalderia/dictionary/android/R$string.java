/*
 * Maps each named piece of app text to an int resource identifier, so code can fetch the text
 * through Android's Resources.getString or Context.getString instead of hard-coding it. The class
 * holds no state or methods, only static final int constants. A caller passes one of these ints to
 * a lookup call, and that call returns the text for the device's current locale and configuration.
 * Every value begins with 0x7f05, and only the low bits tell one entry from another. The constants
 * are listed by name, not by value, so reading the file top to bottom does not walk the numbers in
 * order.
 */
package com.jalderia.dictionary.android;

/**
 * Because the class is final and every member is static, it cannot be subclassed and needs no
 * instance. Code refers to an entry as R$string.name wherever an int string resource id is
 * expected.
 */
public final class R$string {
    /**
     * Names that start with a capital letter sort ahead of the lowercase ones, because uppercase
     * letters come first in ASCII order. That is why this entry, at 0x7f050045, comes before
     * abc_action_bar_home_description, at 0x7f050000, even though its value is larger.
     */
    public static final int Confirm_password_did_not_match = 0x7f050045;
    public static final int Continue = 0x7f050046;
    public static final int Field_is_mandatory = 0x7f050047;
    public static final int Please_fixed_the_following_errors = 0x7f050048;
    /**
     * This is the last of the capitalized names. The lowercase entries that follow restart at the
     * lowest value in the file, which shows that line order and numeric order do not match here.
     */
    public static final int You_must_accept_all_permissions_to_use_this_application = 0x7f050049;
    /**
     * This abc_ group takes consecutive values from 0x7f050000 up to 0x7f050012, one step per name
     * in the order listed. That makes nineteen ids in all.
     */
    public static final int abc_action_bar_home_description = 0x7f050000;
    public static final int abc_action_bar_home_description_format = 0x7f050001;
    public static final int abc_action_bar_home_subtitle_description_format = 0x7f050002;
    public static final int abc_action_bar_up_description = 0x7f050003;
    public static final int abc_action_menu_overflow_description = 0x7f050004;
    public static final int abc_action_mode_done = 0x7f050005;
    public static final int abc_activity_chooser_view_see_all = 0x7f050006;
    public static final int abc_activitychooserview_choose_application = 0x7f050007;
    public static final int abc_capital_off = 0x7f050008;
    public static final int abc_capital_on = 0x7f050009;
    public static final int abc_search_hint = 0x7f05000a;
    public static final int abc_searchview_description_clear = 0x7f05000b;
    public static final int abc_searchview_description_query = 0x7f05000c;
    public static final int abc_searchview_description_search = 0x7f05000d;
    public static final int abc_searchview_description_submit = 0x7f05000e;
    public static final int abc_searchview_description_voice = 0x7f05000f;
    public static final int abc_shareactionprovider_share_with = 0x7f050010;
    public static final int abc_shareactionprovider_share_with_application = 0x7f050011;
    public static final int abc_toolbar_collapse_description = 0x7f050012;
    /**
     * These about_ entries continue the run begun by Confirm_password_did_not_match. Here
     * 0x7f05004a and 0x7f05004b follow straight after
     * You_must_accept_all_permissions_to_use_this_application at 0x7f050049.
     */
    public static final int about_developed_by = 0x7f05004a;
    public static final int about_kamusku = 0x7f05004b;
    /**
     * This entry opens a second run of consecutive values in name order, starting at 0x7f0500b7.
     * It sits between entries of the first run, such as about_kamusku at 0x7f05004b and
     * address_label at 0x7f05004c.
     */
    public static final int accept = 0x7f0500b7;
    public static final int address_label = 0x7f05004c;
    /**
     * This value, 0x7f050034, comes from the low block shared with capital_off,
     * notification_sound_default and the ringtone_ entries. Its place in the alphabetical listing
     * says nothing about its number.
     */
    public static final int alarm_sound_default = 0x7f050034;
    public static final int app_name = 0x7f05004d;
    public static final int application_description = 0x7f05004e;
    public static final int appbar_scrolling_view_behavior = 0x7f0500b8;
    public static final int back_to_home = 0x7f05004f;
    public static final int bahasa_indonesia = 0x7f050050;
    public static final int bookmark = 0x7f050051;
    public static final int bottom_sheet_behavior = 0x7f0500b9;
    public static final int camera = 0x7f050052;
    public static final int cancel = 0x7f050053;
    /**
     * These are separate ids from abc_capital_off and abc_capital_on, which are 0x7f050008 and
     * 0x7f050009. Passing one of them does not return the other's text, so a caller must pick the
     * exact constant it needs.
     */
    public static final int capital_off = 0x7f050035;
    public static final int capital_on = 0x7f050036;
    public static final int change_password = 0x7f050054;
    public static final int change_to_dark_theme = 0x7f050055;
    public static final int change_to_light_theme = 0x7f050056;
    public static final int character_counter_pattern = 0x7f0500ba;
    public static final int check_online = 0x7f050057;
    public static final int close = 0x7f050058;
    /**
     * The com_facebook_ names do not form one numeric block. Some take 0x7f05003b through
     * 0x7f050044, while the like, send, share and tooltip entries and log_in_button_long sit at
     * 0x7f0500bb through 0x7f0500c0.
     */
    public static final int com_facebook_image_download_unknown_error = 0x7f05003b;
    public static final int com_facebook_internet_permission_error_message = 0x7f05003c;
    public static final int com_facebook_internet_permission_error_title = 0x7f05003d;
    /**
     * This value, 0x7f0500bb, falls inside the second run that starts at accept. It does not sit
     * next to com_facebook_loading, which is at 0x7f05003e.
     */
    public static final int com_facebook_like_button_liked = 0x7f0500bb;
    public static final int com_facebook_like_button_not_liked = 0x7f0500bc;
    public static final int com_facebook_loading = 0x7f05003e;
    public static final int com_facebook_loginview_cancel_action = 0x7f05003f;
    public static final int com_facebook_loginview_log_in_button = 0x7f050040;
    public static final int com_facebook_loginview_log_in_button_long = 0x7f0500bd;
    public static final int com_facebook_loginview_log_out_action = 0x7f050041;
    public static final int com_facebook_loginview_log_out_button = 0x7f050042;
    public static final int com_facebook_loginview_logged_in_as = 0x7f050043;
    public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f050044;
    public static final int com_facebook_send_button_text = 0x7f0500be;
    public static final int com_facebook_share_button_text = 0x7f0500bf;
    public static final int com_facebook_tooltip_default = 0x7f0500c0;
    /**
     * The common_google_play_services_ group runs without gaps from 0x7f050013 to 0x7f05002e. The
     * three common_ entries after it continue the run at 0x7f05002f through 0x7f050031.
     */
    public static final int common_google_play_services_api_unavailable_text = 0x7f050013;
    public static final int common_google_play_services_enable_button = 0x7f050014;
    public static final int common_google_play_services_enable_text = 0x7f050015;
    public static final int common_google_play_services_enable_title = 0x7f050016;
    public static final int common_google_play_services_install_button = 0x7f050017;
    public static final int common_google_play_services_install_text_phone = 0x7f050018;
    public static final int common_google_play_services_install_text_tablet = 0x7f050019;
    public static final int common_google_play_services_install_title = 0x7f05001a;
    public static final int common_google_play_services_invalid_account_text = 0x7f05001b;
    public static final int common_google_play_services_invalid_account_title = 0x7f05001c;
    public static final int common_google_play_services_network_error_text = 0x7f05001d;
    public static final int common_google_play_services_network_error_title = 0x7f05001e;
    public static final int common_google_play_services_notification_ticker = 0x7f05001f;
    public static final int common_google_play_services_resolution_required_text = 0x7f050020;
    public static final int common_google_play_services_resolution_required_title = 0x7f050021;
    public static final int common_google_play_services_restricted_profile_text = 0x7f050022;
    public static final int common_google_play_services_restricted_profile_title = 0x7f050023;
    public static final int common_google_play_services_sign_in_failed_text = 0x7f050024;
    public static final int common_google_play_services_sign_in_failed_title = 0x7f050025;
    public static final int common_google_play_services_unknown_issue = 0x7f050026;
    public static final int common_google_play_services_unsupported_text = 0x7f050027;
    public static final int common_google_play_services_unsupported_title = 0x7f050028;
    public static final int common_google_play_services_update_button = 0x7f050029;
    public static final int common_google_play_services_update_text = 0x7f05002a;
    public static final int common_google_play_services_update_title = 0x7f05002b;
    public static final int common_google_play_services_updating_text = 0x7f05002c;
    public static final int common_google_play_services_updating_title = 0x7f05002d;
    public static final int common_google_play_services_wear_update_text = 0x7f05002e;
    /**
     * This entry continues directly from common_google_play_services_wear_update_text. It takes
     * the next value, 0x7f05002f, and is followed by the two common_signin_ entries.
     */
    public static final int common_open_on_phone = 0x7f05002f;
    public static final int common_signin_button_text = 0x7f050030;
    public static final int common_signin_button_text_long = 0x7f050031;
    public static final int confirm_password = 0x7f050059;
    public static final int confirm_password_label = 0x7f05005a;
    public static final int create_account = 0x7f05005b;
    public static final int create_account_failed = 0x7f05005c;
    public static final int create_account_success = 0x7f05005d;
    public static final int create_calendar_message = 0x7f0500c1;
    public static final int create_calendar_title = 0x7f0500c2;
    public static final int creating_account = 0x7f05005e;
    public static final int dark_theme = 0x7f05005f;
    public static final int decline = 0x7f0500c3;
    /**
     * Like every field here, this holds only a lookup key, not the text itself. The text is read
     * at run time through a getString-style call, so editing the resource text leaves this int
     * unchanged.
     */
    public static final int default_web_client_id = 0x7f0500c4;
    public static final int delete_bookmark = 0x7f050060;
    public static final int delete_selected_bookmark_confirmation = 0x7f050061;
    public static final int donot_have_kamusku_account_yet = 0x7f050062;
    public static final int download_dictionary_data = 0x7f050063;
    public static final int edit_account = 0x7f050064;
    public static final int email_address = 0x7f050065;
    public static final int email_label = 0x7f050066;
    public static final int english = 0x7f050067;
    public static final int exit_application = 0x7f050068;
    public static final int exit_application_message = 0x7f050069;
    public static final int facebook_applicationId = 0x7f0500c5;
    public static final int facebook_connection_failed = 0x7f05006a;
    public static final int filter_bookmark = 0x7f05006b;
    /**
     * This entry is in the second run. Its value, 0x7f0500c6, falls between facebook_applicationId
     * at 0x7f0500c5 and ga_trackingId at 0x7f0500c7, following name order.
     */
    public static final int firebase_database_url = 0x7f0500c6;
    public static final int font_size = 0x7f05006c;
    public static final int font_size_selection = 0x7f05006d;
    public static final int font_size_summary = 0x7f05006e;
    public static final int font_type = 0x7f05006f;
    public static final int forgot_password = 0x7f050070;
    public static final int full_name = 0x7f050071;
    public static final int ga_trackingId = 0x7f0500c7;
    public static final int gallery = 0x7f050072;
    /**
     * From gcm_defaultSenderId up to google_storage_bucket, the values step by one each:
     * 0x7f0500c8, c9, ca, cb and cc.
     */
    public static final int gcm_defaultSenderId = 0x7f0500c8;
    public static final int google_api_key = 0x7f0500c9;
    public static final int google_app_id = 0x7f0500ca;
    public static final int google_crash_reporting_api_key = 0x7f0500cb;
    public static final int google_storage_bucket = 0x7f0500cc;
    public static final int language = 0x7f050073;
    public static final int language_selection = 0x7f050074;
    public static final int language_summary = 0x7f050075;
    public static final int later = 0x7f050076;
    public static final int light_theme = 0x7f050077;
    public static final int loading_data = 0x7f050078;
    /**
     * This value, 0x7f050032, sits just after the end of the common_ block and just before
     * status_bar_notification_info_overflow at 0x7f050033.
     */
    public static final int messenger_send_button_text = 0x7f050032;
    public static final int mobile_phone_label = 0x7f050079;
    public static final int more_app = 0x7f05007a;
    public static final int more_apps_developer_id = 0x7f0500cd;
    public static final int my_account = 0x7f05007b;
    public static final int my_account_summary = 0x7f05007c;
    public static final int my_profile = 0x7f05007d;
    public static final int name_label_optional = 0x7f05007e;
    public static final int new_password = 0x7f05007f;
    public static final int new_version_available = 0x7f050080;
    public static final int new_word_saved = 0x7f050081;
    public static final int no = 0x7f050082;
    public static final int no_thanks = 0x7f050083;
    /**
     * This is 0x7f050037, from the same low block as alarm_sound_default. It is not near its
     * alphabetical neighbours new_word_saved and ok.
     */
    public static final int notification_sound_default = 0x7f050037;
    public static final int ok = 0x7f050084;
    public static final int old_password = 0x7f050085;
    public static final int options = 0x7f050086;
    public static final int paging_size = 0x7f050087;
    public static final int paging_size_setting = 0x7f050088;
    public static final int paging_size_summary = 0x7f050089;
    public static final int parse_error = 0x7f05008a;
    public static final int password = 0x7f05008b;
    public static final int password_label = 0x7f05008c;
    public static final int permission_ask_description = 0x7f05008d;
    public static final int please_sign_in = 0x7f05008e;
    public static final int please_wait = 0x7f05008f;
    public static final int please_wait_authenticating_user = 0x7f050090;
    public static final int please_wait_loading_data = 0x7f050091;
    public static final int please_wait_registering_user = 0x7f050092;
    public static final int press_back_again_to_exit = 0x7f050093;
    public static final int rate_app = 0x7f050094;
    public static final int rate_app_description = 0x7f050095;
    public static final int rate_now = 0x7f050096;
    public static final int reload = 0x7f050097;
    public static final int remind_me_later = 0x7f050098;
    public static final int result_not_found = 0x7f050099;
    /**
     * The three ringtone_ entries take 0x7f050038 through 0x7f05003a. Right after them,
     * com_facebook_image_download_unknown_error begins at 0x7f05003b.
     */
    public static final int ringtone_default = 0x7f050038;
    public static final int ringtone_picker_title = 0x7f050039;
    public static final int ringtone_silent = 0x7f05003a;
    public static final int save = 0x7f05009a;
    public static final int save_it = 0x7f05009b;
    public static final int search = 0x7f05009c;
    public static final int search_hint = 0x7f05009d;
    public static final int settings = 0x7f05009e;
    public static final int show_password = 0x7f05009f;
    public static final int sign_in = 0x7f0500a0;
    public static final int sign_out = 0x7f0500a1;
    public static final int signin_in_progress = 0x7f0500a2;
    public static final int signing_in_progress = 0x7f0500a3;
    public static final int signout_question = 0x7f0500a4;
    /**
     * This entry, at 0x7f050033, is one of the low-block entries placed among the app's own names
     * only by alphabetical order.
     */
    public static final int status_bar_notification_info_overflow = 0x7f050033;
    /**
     * store_picture_title, at 0x7f0500cf, is the largest value in the class. It closes the second
     * run that began at accept, 0x7f0500b7, which covers twenty-five names.
     */
    public static final int store_picture_message = 0x7f0500ce;
    public static final int store_picture_title = 0x7f0500cf;
    public static final int submitting_data = 0x7f0500a5;
    public static final int synchronizing_bookmark = 0x7f0500a6;
    public static final int there_are_n_update = 0x7f0500a7;
    public static final int this_language_is_not_supported = 0x7f0500a8;
    public static final int translate = 0x7f0500a9;
    public static final int tts_failed = 0x7f0500aa;
    public static final int update_dictionary = 0x7f0500ab;
    public static final int updating_dictionary = 0x7f0500ac;
    public static final int version = 0x7f0500ad;
    public static final int webservice_error = 0x7f0500ae;
    public static final int word_copied_to_clipboard = 0x7f0500af;
    public static final int word_delete_from_bookmark = 0x7f0500b0;
    public static final int word_save_to_bookmark = 0x7f0500b1;
    public static final int wrong_confirmation_password = 0x7f0500b2;
    public static final int yes = 0x7f0500b3;
    public static final int you_are_sign_in_as = 0x7f0500b4;
    public static final int you_are_sign_out = 0x7f0500b5;
    /**
     * This ends the first run. It began at Confirm_password_did_not_match, 0x7f050045, and reaches
     * 0x7f0500b6 here, with each name in order one above the last. That makes 114 consecutive ids,
     * and the next value, 0x7f0500b7, belongs to accept.
     */
    public static final int you_can_synchronize_your_favorite_by_signin = 0x7f0500b6;
}
