package com.jalderia.dictionary.android;

import android.app.Application;
import android.content.Context;

import com.jalderia.dictionary.android.model.SettingData;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.util.Locale;

/**
 * The application: holds the app-wide state the screens share and loads the saved theme and font
 * size at start.
 */
public class KamusApp extends Application {
	// Light or dark pair, switched by KamuskuMenu and saved as SettingData.theme
	public static int THEME = R.style.KamusTheme;
	public static int THEME_NOACTIONBAR = R.style.KamusTheme_noActionBar_White;
	public static int FONT_SIZE = 14;

	public static boolean isRunning = false;
	public static boolean isRemindLater = false;
	public static boolean isNotificationOpen = false;
	public static String serverVersion = "";

	private static KamusApp instance;
	private Locale locale;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;

		SettingData settings = getSettings(this);
		if (settings.theme == R.style.KamusTheme_dark) {
			THEME = R.style.KamusTheme_dark;
			THEME_NOACTIONBAR = R.style.KamusTheme_noActionBar_Dark;
		} else {
			THEME = R.style.KamusTheme;
			THEME_NOACTIONBAR = R.style.KamusTheme_noActionBar_White;
		}
		FONT_SIZE = Integer.parseInt(settings.font_size);

		// The disk cache is the "cache" folder that UserProfileActivity copies a chosen picture into
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
				.diskCache(new UnlimitedDiskCache(StorageUtils.getOwnCacheDirectory(this, "cache"))).build());
	}

	public static KamusApp getInstance() {
		return instance;
	}

	public static SettingData getSettings(Context context) {
		return new SettingData(context);
	}

	public Locale getLocale() {
		return locale;
	}

	public void setLocale(Locale locale) {
		this.locale = locale;
	}
}
