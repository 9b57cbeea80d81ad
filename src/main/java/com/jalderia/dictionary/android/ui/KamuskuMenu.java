/*
 * Builds the standard options menu and acts on the items chosen from it. createStandardMenu adds
 * settings, reload, theme-toggle and exit items under the MENU_* ids, and executeMenu switches on
 * those same ids, so an id changed in one place must be changed in the other. The theme item flips
 * the shared static KamusApp theme fields, saves the choice to settings and asks the caller's
 * KamusInterface to apply it.
 */
package com.jalderia.dictionary.android.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;

import com.jalderia.dictionary.android.KamusApp;
import com.jalderia.dictionary.android.KamusInterface;
import com.jalderia.dictionary.android.R;
import com.jalderia.dictionary.android.model.SettingData;
import com.jalderia.dictionary.android.ui.activity.SettingActivity;
import com.jalderia.dictionary.android.utils.Utils;

public class KamuskuMenu {
	public final static int MENU_SETTING = 55;
	public final static int MENU_RELOAD = 56;
	public final static int MENU_CHANGE_THEME = 51;
	public final static int MENU_EXIT = 100000;

	public static void createStandardMenu(Context c, Menu menu) {
		// Removing the items first stops repeated calls from adding a second item with the same id.
		menu.removeItem(MENU_SETTING);
		menu.removeItem(MENU_RELOAD);
		menu.removeItem(MENU_CHANGE_THEME);
		menu.removeItem(MENU_EXIT);

		// Settings is the one item given a show-as-action flag, so it can appear in the action bar
		// with its icon and text; the other items are added without one, in the order 55 to 58.
		MenuItemCompat.setShowAsAction(menu.add(Menu.NONE, MENU_SETTING, 55, c.getString(R.string.action_settings)).setIcon(R.drawable.ic_action_preferences), MenuItemCompat.SHOW_AS_ACTION_IF_ROOM | MenuItemCompat.SHOW_AS_ACTION_WITH_TEXT);
		menu.add(Menu.NONE, MENU_RELOAD, 56, c.getString(R.string.reload));
		// The label names the theme the item switches to: with KamusTheme active it offers the
		// dark theme, otherwise the light one.
		menu.add(Menu.NONE, MENU_CHANGE_THEME, 57, c.getString(KamusApp.THEME == R.style.KamusTheme ? R.string.change_to_dark_theme : R.string.change_to_light_theme));
		menu.add(Menu.NONE, MENU_EXIT, 58, c.getString(R.string.exit_application));
	}

	public static boolean executeMenu(Activity a, MenuItem item, KamusInterface iface) {
		switch(item.getItemId()) {
			case MENU_RELOAD: iface.reloadData(); break;

			// MENU_SETTING is also the request code, so the activity's result callback receives 55
			// when SettingActivity returns.
			case MENU_SETTING: a.startActivityForResult(new Intent(a, SettingActivity.class), MENU_SETTING); break;
			case MENU_EXIT: Utils.killAppWithDialog(a, true); break;
			case android.R.id.home: a.finish(); break;

			case MENU_CHANGE_THEME:
				// The no-action-bar theme is switched along with the main one so the two static
				// fields stay matched; any theme other than KamusTheme counts as dark and flips to
				// light.
				if (KamusApp.THEME == R.style.KamusTheme) {
					KamusApp.THEME = R.style.KamusTheme_dark;
					KamusApp.THEME_NOACTIONBAR = R.style.KamusTheme_noActionBar_Dark;
				} else {
					KamusApp.THEME = R.style.KamusTheme;
					KamusApp.THEME_NOACTIONBAR = R.style.KamusTheme_noActionBar_White;
				}
				// The new theme is stored in the settings object and saved before the caller is
				// asked to reapply it.
				SettingData settingData = KamusApp.getSettings(a);
				settingData.theme = KamusApp.THEME;
				settingData.save();
				iface.changeTheme();
			break;
		}
		// Returns true for every item, including ids that no case handles.
		return true;
	}
}
