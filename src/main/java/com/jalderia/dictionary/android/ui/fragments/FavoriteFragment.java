/*
 * Shows the saved favorites for the current translation direction as a searchable list.
 * onCreateView reads the settings, optionally adds a banner ad, and opens a first cursor with an
 * empty word and settings.page_size. It hands that cursor to a TranslateCursorAdapter in mode 1,
 * whose filter query provider and the search box's text watcher are helper classes given this
 * fragment; they can reach its private fields through the static accessors. reloadAdapter reads
 * the settings again and refilters, so a direction change made elsewhere appears here.
 */
package com.jalderia.dictionary.android.ui.fragments;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.jalderia.dictionary.android.KamusApp;
import com.jalderia.dictionary.android.R;
import com.jalderia.dictionary.android.dao.FavoriteDictionaryDAO;
import com.jalderia.dictionary.android.model.SettingData;
import com.jalderia.dictionary.android.ui.activity.HomeActivity;
import com.jalderia.dictionary.android.ui.adapters.TranslateCursorAdapter;

import unnamed.FavoriteAdListener;
import unnamed.FavoriteHandler;
import unnamed.FavoriteSearchWatcher;
import unnamed.FavoriteFilterQueryProvider;

public class FavoriteFragment extends Fragment implements View.OnClickListener {

	private HomeActivity activity;
	private Handler progressHandler;

	private View contentView;
	private TextView searchInput;
	private ListView listView;
	private TranslateCursorAdapter adapter;

	private String query;
	private SettingData settings;

	/**
	 * Static accessors give the helper classes reach to this page's private state.
	 */
	public static SettingData getSettings(FavoriteFragment fragment) {
		return fragment.settings;
	}

	public static View getContentView(FavoriteFragment fragment) {
		return fragment.contentView;
	}

	public static String getQuery(FavoriteFragment fragment) {
		return fragment.query;
	}

	public static void setQuery(FavoriteFragment fragment, String query) {
		fragment.query = query;
	}

	public static ListView getListView(FavoriteFragment fragment) {
		return fragment.listView;
	}

	public static TranslateCursorAdapter getTranslateAdapter(FavoriteFragment fragment) {
		return fragment.adapter;
	}

	public static FavoriteFragment newInstance() {
		FavoriteFragment f = new FavoriteFragment();
		return f;
	}

	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);

		// The fragment must be hosted by a HomeActivity, or this cast throws ClassCastException.
		activity = (HomeActivity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater _inflater, ViewGroup _container, Bundle _savedInstanceState) {
		contentView = _inflater.inflate(R.layout.actionbar_favorite, _container, false);

		settings = KamusApp.getSettings(activity);

		// jika munculkan iklan banner
		if (settings.show_banner_admob_home) {
			LinearLayout adHolder = (LinearLayout) contentView.findViewById(R.id.adview_holder);

			AdView adView = new AdView(activity);
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId(settings.adUnitId);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER;
			adView.setLayoutParams(params);

			AdRequest.Builder adbuilder = new AdRequest.Builder();

			// The ad listener receives both the AdView and its holder; this method never adds the
			// AdView to adHolder itself.
			adView.setAdListener(new FavoriteAdListener(this, adView, adHolder));

			AdRequest request = adbuilder.build();
			adView.loadAd(request);
		}

		progressHandler = new FavoriteHandler(this);

		Cursor cursor = FavoriteDictionaryDAO.findAllCursorByWord(settings.language_id_translate, "", settings.page_size);
		// SimpleCursorAdapter looks these column names up in the cursor, so they must exist there,
		// even though bindView reads the text by column index.
		String[] columns = new String[] { "word", "translation" };
		int[] views = new int[] { R.id.word, R.id.translation };

		adapter = new TranslateCursorAdapter(activity, R.layout.item_translate, cursor, columns, views,
				settings.language_id_translate, 1);

		listView = (ListView) contentView.findViewById(R.id.android_list);
		listView.setDivider(null);
		listView.setDividerHeight(0);

		listView.setAdapter(adapter);

		adapter.setLanguageId(settings.language_id_translate);

		ImageView hideKeyboard = (ImageView) contentView.findViewById(R.id.hide_keyboard);
		ImageView clear = (ImageView) contentView.findViewById(R.id.clear);
		hideKeyboard.setOnClickListener(this);
		clear.setOnClickListener(this);

		searchInput = (TextView) contentView.findViewById(R.id.search_input);
		searchInput.addTextChangedListener(new FavoriteSearchWatcher(this));

		// Every adapter.getFilter().filter call runs this provider's query on a background thread.
		// The result is swapped in with changeCursor, which closes the previous cursor.
		adapter.setFilterQueryProvider(new FavoriteFilterQueryProvider(this));

		return contentView;
	}

	/**
	 * Posts message code 1 to the handler made in onCreateView; hideProgress posts code 2. Unlike
	 * the translate page there is no null check, so calling either method before onCreateView
	 * throws NullPointerException.
	 */
	public void showProgress() {
		progressHandler.sendMessage(progressHandler.obtainMessage(1));
	}

	public void hideProgress() {
		progressHandler.sendMessage(progressHandler.obtainMessage(2));
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The adapter's last cursor is closed with the view that showed it
		adapter.changeCursor(null);
	}

	/**
	 * Does nothing before onCreateView sets the adapter. A null query becomes the empty string,
	 * the same word the first load used. The settings are read fresh because the stored direction
	 * may have changed since onCreateView.
	 */
	public void reloadAdapter() {
		if (adapter != null) {
			if (query == null) {
				query = "";
			}

			settings = KamusApp.getSettings(activity);
			adapter.setLanguageId(settings.language_id_translate);
			adapter.getFilter().filter(query);
		}
	}

	@Override
	public void onClick(View _view) {
		if (_view.getId() == R.id.clear) {
			// Clearing the text fires the search box's text watcher, like any other edit.
			searchInput.setText("");
		} else if (_view.getId() == R.id.hide_keyboard) {
			// Hide keyboard
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Flags 0 hides the keyboard whether it was shown explicitly or implicitly.
			imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
		}
	}

}
