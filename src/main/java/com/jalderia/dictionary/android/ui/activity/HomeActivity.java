/*
 * Hosts the dictionary's main screen. The screen is a two-page pager under a toolbar and a
 * navigation drawer: translation at index 0 and favorites at index 1. The activity also pronounces
 * text and reacts to the replies of its network requests. onCreate applies the locale, builds the
 * drawer and pager, and posts a setup message to its Handler, but it builds none of this when
 * Google Play services is unavailable. Speech goes through the platform TextToSpeech engine,
 * falling back to an audio file that is cached or fetched by GetTTSConn, whose reply arrives in
 * onRemoteCallComplete like the other requests. The settings copy is shared state that several
 * methods reread before use, and static accessors that take the activity expose private fields to
 * helper listener and task classes.
 */
package com.jalderia.dictionary.android.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalderia.dictionary.android.KamusApp;
import com.jalderia.dictionary.android.KamusInterface;
import com.jalderia.dictionary.android.R;
import com.jalderia.dictionary.android.conn.CheckUpdateConn;
import com.jalderia.dictionary.android.conn.DownloadDictionaryDataUpdateConn;
import com.jalderia.dictionary.android.conn.FavoriteListConn;
import com.jalderia.dictionary.android.conn.GetTTSConn;
import com.jalderia.dictionary.android.dao.DictionaryTempDAO;
import com.jalderia.dictionary.android.listener.HttpConnListener;
import com.jalderia.dictionary.android.model.DictionaryTempModel;
import com.jalderia.dictionary.android.model.SettingData;
import com.jalderia.dictionary.android.model.events.StickyBookmarkUpdate;
import com.jalderia.dictionary.android.model.events.StickyProfileUpdate;
import com.jalderia.dictionary.android.ui.KamuskuMenu;
import com.jalderia.dictionary.android.ui.Music;
import com.jalderia.dictionary.android.ui.activity.auth.LoginActivity;
import com.jalderia.dictionary.android.ui.adapters.HomeFragmentPageAdapter;
import com.jalderia.dictionary.android.ui.fragments.FavoriteFragment;
import com.jalderia.dictionary.android.ui.fragments.TranslateFragment;
import com.jalderia.dictionary.android.utils.Utils;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.HomeActivityHandler;
import unnamed.ProfileNameClickListener;
import unnamed.ProfileEmailClickListener;
import unnamed.ProfilePictureClickListener;
import unnamed.HomeLoginClickListener;
import unnamed.HomeLoginButtonListener;
import unnamed.HomeSignInClickListener;
import unnamed.UpdateNavMenuTask;
import unnamed.LogoutDialogCallback;
import unnamed.DictionaryTempSyncThread;
import unnamed.AppUpdateDialogCallback;
import unnamed.HomeTabSelectedListener;
import unnamed.ResetBackPressTask;
import unnamed.ImportDictionaryCallback;
import unnamed.PlayServicesDialogCallback;
import unnamed.NavigationItemListener;

public class HomeActivity extends AppCompatActivity implements TextToSpeech.OnInitListener, KamusInterface, HttpConnListener
{
	/**
	 * Downloads speech audio when the engine cannot speak Indonesian; its reply returns through
	 * onRemoteCallComplete under GetTTSConn.REQUEST_CODE.
	 */
	private GetTTSConn ttsConn;

	private SettingData settings;
	/**
	 * currentTab is the page whose progress indicator was last shown, so hideCurrentProgress hides
	 * it there even after a tab switch; theme is the theme value captured at start and compared in
	 * onResume.
	 */
	private int currentTab, theme;
	/**
	 * Account email captured at start or after login, compared with settings.email after the
	 * settings screen to decide whether favorites must be reloaded.
	 */
	private String email;
	private TextToSpeech tts;
	/**
	 * Locale applied in onCreate; onActivityResult compares it with the application's current
	 * locale to choose between reloading data and relaunching.
	 */
	private Locale locale;
	/**
	 * Kept as the settings string, parsed by getFontSize and compared by string equality after the
	 * settings screen.
	 */
	private String fontSize;
	/**
	 * Set to true only after the engine accepts a language in onInit, speak or speakSource.
	 */
	private boolean ttsReady;

	private TabLayout tabLayout;
	private ViewPager viewPager;
	private Music music;
	private MaterialDialog dialog;

	private HomeFragmentPageAdapter pageAdapter;

	private DrawerLayout drawerLayout;
	private NavigationView navigationView;

	/**
	 * Handler message codes: 9 is queued when a newer server version is reported, 99 is sent once
	 * at the end of onCreate.
	 */
	private final int updateMessageWhat = 9;
	private final int setupMessageWhat = 99;

	/**
	 * Presses inside the exit window: 0 shows the exit hint, any higher value finishes the
	 * activity.
	 */
	private int backPressCount = 0;

	/**
	 * Built with this activity so its messages and delayed tasks act on it; getHandler and
	 * syncTempData hand it to helper classes.
	 */
	private Handler handler = new HomeActivityHandler(this);

	/**
	 * Builds the screen only when Google Play services reports SUCCESS; otherwise a dialog offers
	 * the download and fields such as settings, tabLayout and viewPager are left unset.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// get Theme settings
		setTheme(KamusApp.THEME_NOACTIONBAR);

		// The theme must be set before super.onCreate and setContentView, because views inflated
		// afterwards take their styling from it.
		super.onCreate(savedInstanceState);

		setContentView(R.layout.home_activity);

		boolean isSuitable;

		// Google Play services is required
		if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) != ConnectionResult.SUCCESS)
		{
			MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
			builder
					.title(getString(R.string.app_name))
					.content("This application need Google Play services library, which are missing from your phone.\n\nPlease click Download button below to download it from Google Play store.")
					.positiveText("Download")
					.negativeText(R.string.common_dialog_button_cancel)
					.callback(new PlayServicesDialogCallback(this));

			MaterialDialog dialog = builder.build();
			dialog.show();

			isSuitable = false;
		}
		else
		{
			isSuitable = true;
		}

		if (isSuitable)
		{
			// Load settings
			settings = KamusApp.getSettings(this);
			theme = settings.theme;

			email = settings.email;

			locale = KamusApp.getInstance().getLocale();
			// Without a locale from the application, language_id decides: "1" gives Indonesian
			// (id-ID), anything else US English.
			if (locale == null)
			{
				if (settings.language_id.equals("1"))
				{
					locale = new Locale("id", "ID");
				}
				else
				{
					locale = new Locale("en", "US");
				}
			}

			// The locale becomes the JVM default and is pushed into the base context's resources
			// before any text is read, so getString and the drawer menu below resolve in that
			// language.
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

			fontSize = settings.font_size;

			// Must follow the locale update, because the drawer menu is inflated inside and its
			// titles are resolved at inflation.
			setupDrawerAndNavigationView();

			Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

			setSupportActionBar(toolbar);

			// Enable the Up button
			ActionBar ab = getSupportActionBar();
			if (ab != null)
			{
				ab.setDisplayHomeAsUpEnabled(true);
				ab.setDisplayShowTitleEnabled(true);
				ab.setHomeAsUpIndicator(R.drawable.ic_navigation_menu);

				setTitle(getString(R.string.app_name));
				ab.setTitle(getString(R.string.app_name));
			}

			toolbar.setTitle(getString(R.string.app_name));

			// The engine starts asynchronously and reports through onInit; speak and speakSource
			// rely on tts being non-null.
			tts = new TextToSpeech(this, this);

			tabLayout = (TabLayout) findViewById(R.id.tabs);
			viewPager = (ViewPager) findViewById(R.id.viewpager);

			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);

			// The adapter supplies both pages; tabLayout mirrors the pager, and the extra listener
			// handles tab selection.
			pageAdapter = new HomeFragmentPageAdapter(this, this.getSupportFragmentManager());
			viewPager.setAdapter(pageAdapter);
			tabLayout.setupWithViewPager(viewPager);
			tabLayout.setOnTabSelectedListener(new HomeTabSelectedListener(this));

			// Sent last, once the drawer, toolbar, pager and tabs exist.
			handler.sendMessage(handler.obtainMessage(setupMessageWhat));

			FirebaseAnalytics.getInstance(this);
		}
	}

	public SettingData getAppSetting()
	{
		return this.settings;
	}

	/**
	 * Rereads settings, refreshes the font size and rebuilds the pages through
	 * notifyDataSetChanged, then reselects the page that was showing.
	 */
	@Override
	public void reloadData()
	{
		settings = KamusApp.getSettings(this);
		fontSize = settings.font_size;

		// Captured first so the same page can be reselected after the refresh.
		int tab = viewPager.getCurrentItem();

		pageAdapter.notifyDataSetChanged();

		// Reselect the tab that was open
		try
		{
			// getTabAt returns null for an index that no longer exists; the resulting exception is
			// swallowed, leaving the default tab selected.
			tabLayout.getTabAt(tab).select();
		}
		catch (Exception ex)
		{
		}
	}

	/**
	 * Throws NumberFormatException if font_size is not a whole number; "16" gives 16.
	 */
	public int getFontSize()
	{
		return Integer.parseInt(fontSize);
	}

	/**
	 * Shows the indicator on the visible page and records its index in currentTab; index 0 is cast
	 * to TranslateFragment and 1 to FavoriteFragment, so the adapter must keep that order, and
	 * other indexes do nothing.
	 */
	private void showCurrentProgress()
	{
		currentTab = viewPager.getCurrentItem();

		if (currentTab == 0)
		{
			TranslateFragment fragment = (TranslateFragment) pageAdapter.getItem(currentTab);
			if (fragment != null)
			{
				fragment.showProgress();
			}
		}
		else if (currentTab == 1)
		{
			FavoriteFragment fragment = (FavoriteFragment) pageAdapter.getItem(currentTab);
			if (fragment != null)
			{
				fragment.showProgress();
			}
		}
	}

	/**
	 * Uses the stored currentTab rather than the pager's current item, so the indicator that was
	 * shown is the one hidden; runs after every network reply and exception.
	 */
	private void hideCurrentProgress()
	{
		if (currentTab == 0)
		{
			TranslateFragment fragment = (TranslateFragment) pageAdapter.getItem(currentTab);
			if (fragment != null)
			{
				fragment.hideProgress();
			}
		}
		else if (currentTab == 1)
		{
			FavoriteFragment fragment = (FavoriteFragment) pageAdapter.getItem(currentTab);
			if (fragment != null)
			{
				fragment.hideProgress();
			}
		}
	}

	/**
	 * Favorites sit at page index 1; called after FavoriteListConn completes, after login and when
	 * the account email changes.
	 */
	public void reloadFavorite()
	{
		FavoriteFragment fragment = ((FavoriteFragment) pageAdapter.getItem(1));

		if (fragment != null)
		{
			fragment.reloadAdapter();
		}
	}

	public void reloadTranslate()
	{
		TranslateFragment fragment = (TranslateFragment) pageAdapter.getItem(0);

		if (fragment != null)
		{
			fragment.reloadAdapter();
		}
	}

	/**
	 * Starts this activity anew; CLEAR_TOP clears the existing instance and any activities above
	 * it, and NO_ANIMATION suppresses the transition.
	 */
	@Override
	public void changeTheme()
	{
		Intent i = new Intent(this, HomeActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		KamuskuMenu.createStandardMenu(this, menu);
		return true;
	}

	/**
	 * The toolbar's home button toggles the drawer and every other item goes to KamuskuMenu; true
	 * is returned for all items so none is passed further.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
				if (drawerLayout != null)
				{
					if (drawerLayout.isDrawerOpen(GravityCompat.START))
						drawerLayout.closeDrawers();
					else
						drawerLayout.openDrawer(GravityCompat.START);
				}
				break;
			default:
				KamuskuMenu.executeMenu(this, item, this);
				break;
		}

		return true;
	}

	/**
	 * Besides resetting the exit counter, a theme that differs from the captured one restarts the
	 * activity with its own intent.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();

		backPressCount = 0; // reset back press count

		// Check if THEME has changed, if yes, refresh view
		if (theme != settings.theme)
		{
			theme = settings.theme;
			finish();
			startActivity(getIntent());
		}
	}

	/**
	 * Two presses exit: the first shows a hint and raises backPressCount, and a second press
	 * before the count returns to 0 finishes the activity.
	 */
	@Override
	public void onBackPressed()
	{
		if (backPressCount > 0)
		{
			backPressCount = 0; // reset back press count
			this.finish();
		}
		else
		{
			Toast.makeText(this, getString(R.string.press_back_2_exit_msg), Toast.LENGTH_SHORT).show();
			backPressCount++;
			// The reset task is posted to the handler with a 5000 ms delay; onResume also clears
			// the count.
			handler.postDelayed(new ResetBackPressTask(HomeActivity.this), 5000);
		}
	}

	/**
	 * Stopping and shutting down the engine releases its binding to the platform speech service.
	 */
	@Override
	public void onDestroy()
	{
		// Stop TTS
		if (tts != null)
		{
			tts.stop();
			tts.shutdown();
		}

		super.onDestroy();
	}


		/*
         * Implementing the OnInitListener
		 */

	@Override
	public void onInit(int status)
	{
		ttsReady = false;
		if (status == TextToSpeech.SUCCESS)
		{
			int result = tts.setLanguage(Locale.US);

			// Check that the language is available
			if (result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED)
			{
				ttsReady = true;
			}
			else
			{
				Utils.notifyTheUserLong(HomeActivity.this, getString(R.string.tts_warning));
			}
		}
		else
		{
			Utils.notifyTheUserLong(HomeActivity.this, getString(R.string.tts_warning_device));
		}
	}

	/**
	 * Speaks a translation result: target "1" uses the US English voice, and any other target
	 * tries Indonesian. The current utterance is stopped first, and QUEUE_FLUSH replaces any
	 * queued speech.
	 */
	public void speak(String target, String widgetText)
	{
		if (tts.isSpeaking())
			tts.stop();

		if (target.equals("1"))
		{
			int result = tts.setLanguage(Locale.US);

			// Check that the language is available
			if (result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED)
			{
				ttsReady = true;
				tts.speak(widgetText, TextToSpeech.QUEUE_FLUSH, null);
			}
			else
			{
				Utils.notifyTheUserLong(HomeActivity.this, getString(R.string.tts_warning));
			}
		}
		else
		{
			// When Indonesian gives LANG_MISSING_DATA or LANG_NOT_SUPPORTED, no warning is shown;
			// the progress indicator appears and the text goes to the downloaded-audio path
			// instead.
			Locale id = new Locale("id", "ID");
			int result = tts.setLanguage(id);

			if (result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED)
			{
				ttsReady = true;
				tts.speak(widgetText, TextToSpeech.QUEUE_FLUSH, null);
			}
			else
			{
				showCurrentProgress();
				playOrDownloadTts(target, widgetText);
			}
		}
	}

	/**
	 * Same as speak with the language choice inverted: target "1" speaks Indonesian with the
	 * audio-file fallback, and any other target speaks US English.
	 */
	public void speakSource(String target, String widgetText)
	{
		if (tts.isSpeaking()) tts.stop();

		if (!target.equals("1"))
		{
			int result = tts.setLanguage(Locale.US);

			// Check that the language is available
			if (result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED)
			{
				ttsReady = true;
				tts.speak(widgetText, TextToSpeech.QUEUE_FLUSH, null);
			}
			else
			{
				Utils.notifyTheUserLong(HomeActivity.this, getString(R.string.tts_warning));
			}
		}
		else
		{
			Locale id = new Locale("id", "ID");
			int result = tts.setLanguage(id);

			// Check that the language is available
			if (result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED)
			{
				ttsReady = true;
				tts.speak(widgetText, TextToSpeech.QUEUE_FLUSH, null);
			}
			else
			{
				showCurrentProgress();
				playOrDownloadTts(target, widgetText);
			}
		}
	}

	/**
	 * *******************************
	 * HTTP RESPONSE
	 * *******************************
	 */
	@Override
	public void onRemoteCallComplete(String result, int reqCode)
	{
		// Dispatches by request code; hideCurrentProgress runs after every case, including codes
		// not listed.
		switch (reqCode)
		{
			case GetTTSConn.REQUEST_CODE:
				// TTS
				if (!isFinishing())
				{
					// result is the path of the downloaded audio file and an empty string means
					// nothing to play; replies arriving while the activity finishes are dropped.
					if (!result.equals(""))
					{
						// The previous clip is stopped and disposed before a new one is loaded, so
						// at most one player is held.
						stopMusic();
						if (music != null) music.dispose();
						music = null;

						try
						{
							// Read the downloaded file
							FileInputStream fis = new FileInputStream(result);
							try
							{
								FileDescriptor fd = fis.getFD();
								music = new Music(fd);
							}
							finally
							{
								fis.close();
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
							Utils.notifyTheUser(HomeActivity.this, "Error play text-to-speech.\n" + e.getMessage());
						}

						if (music != null)
							music.play();
					}
				}
				break;
			case DownloadDictionaryDataUpdateConn.REQUEST_CODE:
				// Only the reply "OK" records the time and may offer a sync.
				if (result != null && !result.equals(""))
				{
					if (result.equals("OK"))
					{
						// Save current time, over what the update check has stored meanwhile
						settings.read();
						settings.last_update = System.currentTimeMillis();
						settings.save();

						// Locally stored temporary entries; when any exist the user is asked
						// whether to save them, with the count, e.g. 3, filled into the question.
						List<DictionaryTempModel> data = DictionaryTempDAO.findAll();

						// Temp data sync
						if (data != null && data.size() > 0)
						{
							MaterialDialog.Builder builder = new MaterialDialog.Builder(HomeActivity.this);
							builder
									.title(getString(R.string.reg_sync_title))
									.content(String.format(getString(R.string.reg_sync_question), String.valueOf(data.size())))
									.positiveText(R.string.common_dialog_button_save)
									.negativeText(R.string.common_dialog_button_no)
									.onPositive(new ImportDictionaryCallback(HomeActivity.this, data));

							MaterialDialog dialog = builder.build();
							dialog.show();
						}
					}
				}
				break;
			case 1:
				// Request code 1 only stamps the current time; unlike the case above, the copy is
				// not reread first.
				settings.last_update = System.currentTimeMillis();
				settings.save();
				break;
			case FavoriteListConn.REQUEST_CODE:
				reloadFavorite();
				break;
			case CheckUpdateConn.REQUEST_CODE:
				// serverVersion is compared as a string: "2.1" against "2.0" gives a positive
				// result and queues message 9.
				if (KamusApp.serverVersion.compareTo(Utils.getAppVersion(this)) > 0)
				{
					handler.sendMessage(handler.obtainMessage(updateMessageWhat));
				}
				break;
		}

		hideCurrentProgress();
	}

	/**
	 * A failed request only clears the progress indicator; the user sees no message.
	 */
	@Override
	public void onException(Exception e, int reqCode)
	{
		hideCurrentProgress();
	}

	/**
	 * Playback stops whenever the activity leaves the foreground; the player is disposed only when
	 * the activity is finishing.
	 */
	@Override
	protected void onPause()
	{
		super.onPause();

		if (music != null)
		{
			if (music.isPlaying()) music.stop();

			if (this.isFinishing())
			{
				music.dispose();
				finish();
			}
		}
		else
		{
			if (this.isFinishing())
				finish();
		}
	}

	/**
	 * Plays the cached audio for the text when the file exists; otherwise GetTTSConn fetches it
	 * and the flow continues in onRemoteCallComplete.
	 */
	private void playOrDownloadTts(String target, String text)
	{
		File ttsFile = Utils.getTTSFile(this, text);

		if (!ttsFile.exists())
		{
			// File doesn't exist, download...
			ttsConn = new GetTTSConn(HomeActivity.this, text, target, target, HomeActivity.this);
			ttsConn.execute();
		}
		else
		{
			stopMusic();
			if (music != null) music.dispose();
			music = null;

			try
			{
				// Read the cached file
				FileInputStream fis = new FileInputStream(ttsFile);
				try
				{
					FileDescriptor fd = fis.getFD();
					music = new Music(fd);
				}
				finally
				{
					fis.close();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				Utils.notifyTheUser(HomeActivity.this, "Error play text-to-speech");
			}

			if (music != null)
				music.play();

			// Hidden here only on a cache hit; on the download path the reply or exception handler
			// hides it.
			hideCurrentProgress();
		}
	}

	private void stopMusic()
	{
		if (music != null)
		{
			music.stop();
		}
	}

	/**
	 * Handles the three screens started for result: settings (KamuskuMenu.MENU_SETTING), profile
	 * (100) and login (101), the codes used in executeNavigationMenu.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Check which request we're responding to
		if (requestCode == KamuskuMenu.MENU_SETTING)
		{
			// Settings are reread and compared with the values captured when the activity started,
			// and the page size with the one held until now.
			int pageSize = settings.page_size;
			settings = KamusApp.getSettings(this);
			Locale l = KamusApp.getInstance().getLocale();

			// With the language unchanged, a font or page size change reloads all pages, and the
			// email is compared only when neither changed; font "14" to "16" reloads pages without
			// checking the account.
			if (locale.equals(l))
			{
				// Same language
				if (!settings.font_size.equals(fontSize) || settings.page_size != pageSize)
				{
					this.reloadData();      // Only reload data
				}
				else if (!settings.email.equals(email))
				{
					email = settings.email;
					this.reloadFavorite();
				}
			}
			else
			{
				// Different language, refresh view
				Intent i = new Intent(this, HomeActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// Views cannot switch language in place, so the activity is relaunched and
				// onCreate applies the new locale.
				startActivity(i);
			}
		}
		else if (requestCode == 101)
		{
			// If login success, refresh view
			if (resultCode == RESULT_OK)
			{
				// A successful login updates the captured email, the drawer header and menu, and
				// the favorites list.
				email = settings.email;
				updateNavMenu();
				this.reloadFavorite();
			}
		}
		else if (requestCode == 100)
		{
			// If profile returned OK, refresh view
			if (resultCode == RESULT_OK)
			{
				updateNavMenu();
			}
		}
	}

	/**
	 * Must run after the locale is set; updateNavMenu looks up items by id, and those exist only
	 * once inflateMenu has added them.
	 */
	protected void setupDrawerAndNavigationView()
	{
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		navigationView = (NavigationView) findViewById(R.id.navigation_view);
		// Inflated here rather than by the layout, so its titles come in the locale applied above
		navigationView.inflateMenu(R.menu.drawer);

		updateNavMenu();

		if (navigationView != null)
		{
			navigationView.setNavigationItemSelectedListener(new NavigationItemListener(this));
		}
	}

	/**
	 * Rereads settings and treats user_id above 0 as signed in. The header then shows the name,
	 * the email and the remote picture with profile click handlers; otherwise it is blanked and
	 * each view opens sign-in. Profile and logout items show only when signed in, and sign-in only
	 * when not.
	 */
	public void updateNavMenu()
	{
		if (navigationView != null)
		{
			Menu menu = navigationView.getMenu();
			boolean logged = false;

			View headerLayout = navigationView.getHeaderView(0); // 0-indexed

			if (headerLayout != null)
			{
				TextView tvFullname = (TextView) headerLayout.findViewById(R.id.tvFullname);
				TextView tvEmail = (TextView) headerLayout.findViewById(R.id.tvEmail);
				ImageView imgProfile = (ImageView) headerLayout.findViewById(R.id.imgProfile);

				settings.read();

				if (settings.user_id > 0)
				{
					logged = true;

					if (tvFullname != null)
					{
						tvFullname.setText(settings.full_name);
						tvFullname.setOnClickListener(new ProfileNameClickListener(HomeActivity.this));
					}

					if (tvEmail != null)
					{
						tvEmail.setText(settings.email);
						tvEmail.setOnClickListener(new ProfileEmailClickListener(HomeActivity.this));
					}

					if (imgProfile != null)
					{
						// The placeholder is set first so an empty picture_url still replaces any
						// previous user's picture.
						imgProfile.setImageResource(R.drawable.ic_account_circle_login);

						if (settings.picture_url != null && !settings.picture_url.equals(""))
							Utils.LoadUserProfilePicture(HomeActivity.this, imgProfile, settings.picture_url);

						imgProfile.setOnClickListener(new ProfilePictureClickListener(HomeActivity.this));
					}
				}
				else
				{
					if (tvFullname != null)
					{
						tvFullname.setText("");

						tvFullname.setOnClickListener(new HomeLoginClickListener(HomeActivity.this));
					}

					if (tvEmail != null)
					{
						tvEmail.setText("");

						tvEmail.setOnClickListener(new HomeLoginButtonListener(HomeActivity.this));
					}

					if (imgProfile != null)
					{
						imgProfile.setImageResource(R.drawable.ic_account_circle_login);

						imgProfile.setOnClickListener(new HomeSignInClickListener(HomeActivity.this));
					}
				}
			}

			// These ids must exist in R.menu.drawer, since findItem returns null for a missing id.
			MenuItem nav_about_user_profile = menu.findItem(R.id.nav_about_user_profile);
			nav_about_user_profile.setVisible(logged);

			MenuItem nav_about_user_logout = menu.findItem(R.id.nav_about_user_logout);
			nav_about_user_logout.setVisible(logged);

			MenuItem nav_about_user_signin = menu.findItem(R.id.nav_about_user_signin);
			nav_about_user_signin.setVisible(!logged);
		}
	}

	/**
	 * Static so callers holding the activity can invoke it; it rereads settings for the latest
	 * download URL and shows no dialog while appDownloadUrl is empty.
	 */
	public static void showUpdateDialog(HomeActivity act)
	{
		act.settings.read();

		if (!act.settings.appDownloadUrl.equals(""))
		{
			MaterialDialog.Builder builder = new MaterialDialog.Builder(act);

			builder
					.title(act.getString(R.string.app_name))
					.content(act.getString(R.string.update_popup_message))
					.positiveText(R.string.common_dialog_button_save)
					.negativeText(R.string.common_dialog_button_cancel)
					.callback(new AppUpdateDialogCallback(act));

			builder.show();
		}
	}

	/**
	 * Registration lasts from onStart to onStop; sticky events posted while stopped are delivered
	 * on the next registration.
	 */
	@Override
	protected void onStart()
	{
		super.onStart();
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		EventBus.getDefault().unregister(this);
	}

	// This method will be called if sticky event happened
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onMessageEvent(StickyProfileUpdate event)
	{
		// Runs on the main thread already, so runOnUiThread executes the task at once; removing
		// the sticky event keeps the next onStart from redelivering it.
		runOnUiThread(new UpdateNavMenuTask(HomeActivity.this));

		StickyProfileUpdate stickyEvent = EventBus.getDefault().getStickyEvent(StickyProfileUpdate.class);

		// Better check that an event was actually posted before
		if (stickyEvent != null)
		{
			// "Consume" the sticky event
			EventBus.getDefault().removeStickyEvent(stickyEvent);
		}
	}

	// This method will be called if sticky event happened
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onMessageEvent(StickyBookmarkUpdate event)
	{
		// The sign-in that posted this event stored the user after this copy was read
		settings.read();
		// Only action 1 with a signed-in user starts the favorites download, whose reply reloads
		// page 1. Only then is the sticky event removed, so in other cases it is delivered again
		// on the next onStart.
		if (event.action == 1)
		{
			if (settings.user_id > 0)
			{
				new FavoriteListConn(this, settings.user_id, false, this).execute();
				StickyBookmarkUpdate stickyEvent = EventBus.getDefault().getStickyEvent(StickyBookmarkUpdate.class);

				// Better check that an event was actually posted before
				if (stickyEvent != null)
				{
					// "Consume" the sticky event
					EventBus.getDefault().removeStickyEvent(stickyEvent);
				}
			}
		}
	}

	/**
	 * Static accessors taking the activity let helper classes read and write its private state.
	 */
	public static SettingData getSettings(HomeActivity host)
	{
		return host.settings;
	}

	public static void setDialog(HomeActivity host, MaterialDialog dialog)
	{
		host.dialog = dialog;
	}

	public static MaterialDialog getDialog(HomeActivity host)
	{
		return host.dialog;
	}

	/**
	 * Sends message 11 to the handler before starting the background sync of the given temporary
	 * entries.
	 */
	public static void syncTempData(HomeActivity host, List data)
	{
		host.handler.sendMessage(host.handler.obtainMessage(11)); // PROGRESS
		new DictionaryTempSyncThread(host, data).start();
	}

	public static Handler getHandler(HomeActivity host)
	{
		return host.handler;
	}

	public static NavigationView getNavigationView(HomeActivity host)
	{
		return host.navigationView;
	}

	public static ViewPager getViewPager(HomeActivity host)
	{
		return host.viewPager;
	}

	public static void resetBackPressCount(HomeActivity host)
	{
		host.backPressCount = 0;
	}

	public static DrawerLayout getDrawerLayout(HomeActivity host)
	{
		return host.drawerLayout;
	}

	/**
	 * Drawer dispatch: home and favorites select tabs 0 and 1. Settings, profile and login start
	 * activities whose results return to onActivityResult. Logout asks for confirmation first.
	 */
	public static void executeNavigationMenu(MenuItem item, HomeActivity host, String snackbarText)
	{
		// Handle navigation view item clicks here.
		int id = item.getItemId();

		switch (id)
		{
			case R.id.menu_home:
				host.tabLayout.getTabAt(0).select();
				break;
			case R.id.menu_favorites:
				host.tabLayout.getTabAt(1).select();
				break;
			case R.id.nav_about_settings:
				Intent intentSettings = new Intent(host, SettingActivity.class);
				host.startActivityForResult(intentSettings, KamuskuMenu.MENU_SETTING);
				break;
			case R.id.nav_about_rate:
				try
				{
					// The market URI from resources is tried first.
					host.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(host.getString(R.string.rateapp_market))));
				}
				catch (ActivityNotFoundException ex)
				{
					// No store app: the store's web page
					host.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + host.getPackageName())));
				}
				break;
			case R.id.nav_about_user_profile:
				Intent myIntent1 = new Intent(host, UserProfileActivity.class);
				myIntent1.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				host.startActivityForResult(myIntent1, 100);
				break;
			case R.id.nav_about_user_signin:
				Intent myIntent2 = new Intent(host, LoginActivity.class);
				myIntent2.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				host.startActivityForResult(myIntent2, 101);
				break;
			case R.id.nav_about_user_logout:
				MaterialDialog.Builder builder = new MaterialDialog.Builder(host);
				builder
						.content(R.string.signout_popup_message)
						.positiveText(R.string.common_dialog_button_save)
						.negativeText(R.string.common_dialog_button_cancel)
						.callback(new LogoutDialogCallback(host));

				builder.show();
				break;
			default:
				break;
		}
	}
}
