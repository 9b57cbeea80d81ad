/*
 * Runs the translate page: a searchable list of dictionary entries for the current direction, two
 * spinners that show that direction, and an empty view offering a remote translation when nothing
 * matches. onCreateView builds the views and an adapter in mode 0 over a first cursor. It then
 * wires helper classes for the ad, the spinners, the text watcher and the filter query provider;
 * each is given this fragment and can reach its fields through the static accessors. The translate
 * button starts a GetTranslateConn, which reports back through onRemoteCallComplete or
 * onException. The save button stores that result.
 */
package com.jalderia.dictionary.android.ui.fragments;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.jalderia.dictionary.android.KamusApp;
import com.jalderia.dictionary.android.R;
import com.jalderia.dictionary.android.conn.GetTranslateConn;
import com.jalderia.dictionary.android.dao.DictionaryDAO;
import com.jalderia.dictionary.android.listener.HttpConnListener;
import com.jalderia.dictionary.android.model.DictionaryModel;
import com.jalderia.dictionary.android.model.SettingData;
import com.jalderia.dictionary.android.ui.activity.HomeActivity;
import com.jalderia.dictionary.android.ui.adapters.TranslateCursorAdapter;
import com.jalderia.dictionary.android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import unnamed.TranslateAdListener;
import unnamed.TranslateHandler;
import unnamed.LanguageSpinnerListener;
import unnamed.InvertedLanguageSpinnerListener;
import unnamed.TranslateSearchWatcher;
import unnamed.TranslateFilterQueryProvider;

public class TranslateFragment extends Fragment implements View.OnClickListener, HttpConnListener {

	private HomeActivity activity;
	private Handler progressHandler;

	private View contentView;
	private TextView searchInput;
	private ListView listView;

	private Spinner sourceSpinner;
	private Spinner targetSpinner;

	private TranslateCursorAdapter adapter;

	/**
	 * showEmptyState sets this after resetting the empty view, and onRemoteCallComplete clears it,
	 * so the reset runs at most once between two translation results.
	 */
	private boolean emptyShown = false;
	private String query;
	/**
	 * translatedQuery and languageId are captured when a request starts, and translation when its
	 * result arrives. The save button inserts these three values, not the current search text or
	 * settings.
	 */
	private String translation;
	private String translatedQuery;
	private String languageId;
	private SettingData settings;
	/**
	 * The last started request, kept so that a new translate click can cancel it while it is still
	 * running.
	 */
	private GetTranslateConn translateTask;

	/**
	 * Static accessors give the helper classes reach to this page's private state.
	 */
	public static SettingData getSettings(TranslateFragment fragment) {
		return fragment.settings;
	}

	public static View getContentView(TranslateFragment fragment) {
		return fragment.contentView;
	}

	public static String getQuery(TranslateFragment fragment) {
		return fragment.query;
	}

	public static void setQuery(TranslateFragment fragment, String query) {
		fragment.query = query;
	}

	public static ListView getListView(TranslateFragment fragment) {
		return fragment.listView;
	}

	public static TranslateCursorAdapter getTranslateAdapter(TranslateFragment fragment) {
		return fragment.adapter;
	}

	public static TextView getSearchInput(TranslateFragment fragment) {
		return fragment.searchInput;
	}

	public static Spinner getSourceSpinner(TranslateFragment fragment) {
		return fragment.sourceSpinner;
	}

	public static Spinner getTargetSpinner(TranslateFragment fragment) {
		return fragment.targetSpinner;
	}

	public static HomeActivity getHostActivity(TranslateFragment fragment) {
		return fragment.activity;
	}

	public static TranslateFragment newInstance() {
		TranslateFragment f = new TranslateFragment();
		return f;
	}

	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);

		// The host must be a HomeActivity, or the cast throws ClassCastException. emptyShown is
		// reset so that a recreated fragment resets its empty view again.
		activity = (HomeActivity) getActivity();
		emptyShown = false;
	}

	@Override
	public View onCreateView(LayoutInflater _inflater, ViewGroup _container, Bundle _savedInstanceState) {
		contentView = _inflater.inflate(R.layout.actionbar_translate, _container, false);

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

			adView.setAdListener(new TranslateAdListener(this, adView, adHolder));

			AdRequest request = adbuilder.build();
			adView.loadAd(request);
		}

		progressHandler = new TranslateHandler(this);
		// The first cursor uses an empty word and settings.page_size, before any search text
		// exists.
		Cursor cursor = DictionaryDAO.findAllCursorByWord(settings.language_id_translate, "", settings.page_size);

		// is_favorite must exist for SimpleCursorAdapter's name lookup, and in mode 0 bindView
		// reads it as column 3.
		String[] columns = new String[] { "word", "translation", "is_favorite" };
		int[] views = new int[] { R.id.word, R.id.translation, R.id.favorite };

		adapter = new TranslateCursorAdapter(activity, R.layout.item_translate, cursor, columns, views,
				settings.language_id_translate, 0);

		View emptyView = contentView.findViewById(android.R.id.empty);
		Button btnTranslate = (Button) emptyView.findViewById(R.id.btn_translate);
		btnTranslate.setOnClickListener(this);
		btnTranslate.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_translate, 0, 0, 0);
		Button btnSave = (Button) emptyView.findViewById(R.id.btn_save);
		btnSave.setOnClickListener(this);
		btnSave.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_save, 0, 0, 0);

		listView = (ListView) contentView.findViewById(R.id.android_list);
		listView.setDivider(null);
		listView.setDividerHeight(0);
		// The list shows emptyView whenever the adapter has no rows, which is how the translate
		// and save buttons appear for an unmatched query.
		listView.setEmptyView(emptyView);
		listView.setAdapter(adapter);

		// Both spinners share one adapter, and its order fixes the indices used below: 0 is
		// English and 1 is Indonesian.
		List<String> spinnerArray = new ArrayList<String>();
		spinnerArray.add(this.getResources().getString(R.string.english));
		spinnerArray.add(this.getResources().getString(R.string.indonesian));

		ArrayAdapter<String> sourceAdapter = new ArrayAdapter<String>(activity, R.layout.spinner_item_shape, spinnerArray);
		sourceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		sourceSpinner = (Spinner) contentView.findViewById(R.id.source_spinner);
		targetSpinner = (Spinner) contentView.findViewById(R.id.target_spinner);

		sourceSpinner.setAdapter(sourceAdapter);
		targetSpinner.setAdapter(sourceAdapter);

		ImageView language = (ImageView) contentView.findViewById(R.id.language);

		sourceSpinner.setOnItemSelectedListener(new LanguageSpinnerListener(this, language));
		targetSpinner.setOnItemSelectedListener(new InvertedLanguageSpinnerListener(this, language));

		// Example: id "1" selects Indonesian (1) as source and English (0) as target and hides the
		// language icon. Any other id gives English to Indonesian with the icon shown.
		if (settings.language_id_translate.equals("1")) {
			sourceSpinner.setSelection(1);
			targetSpinner.setSelection(0);

			language.setVisibility(View.GONE);
		} else {
			sourceSpinner.setSelection(0);
			targetSpinner.setSelection(1);

			language.setVisibility(View.VISIBLE);
		}

		adapter.setLanguageId(settings.language_id_translate);

		ImageView swap = (ImageView) contentView.findViewById(R.id.swap);
		ImageView clear = (ImageView) contentView.findViewById(R.id.clear);

		swap.setOnClickListener(this);
		language.setOnClickListener(this);
		clear.setOnClickListener(this);

		searchInput = (TextView) contentView.findViewById(R.id.search_input);
		searchInput.addTextChangedListener(new TranslateSearchWatcher(this));

		adapter.setFilterQueryProvider(new TranslateFilterQueryProvider(this));

		// Queued only after every field the accessors expose has been set.
		progressHandler.sendMessage(progressHandler.obtainMessage(0));

		return contentView;
	}

	/**
	 * Before onCreateView creates the handler, the null check makes this call do nothing;
	 * hideProgress behaves the same with code 2.
	 */
	public void showProgress() {
		if (progressHandler != null) {
			progressHandler.sendMessage(progressHandler.obtainMessage(1));
		}
	}

	public void hideProgress() {
		if (progressHandler != null) {
			progressHandler.sendMessage(progressHandler.obtainMessage(2));
		}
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

	@Override
	public void onClick(View _view) {
		if (_view.getId() == R.id.clear) {
			searchInput.setText("");
		} else if (_view.getId() == R.id.hide_keyboard) {
			// Hide keyboard
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
		} else if (_view.getId() == R.id.language) {
			// Passes the stored id and the current box text, not the last translated query.
			activity.speakSource(settings.language_id_translate, searchInput.getText().toString());
		} else if (_view.getId() == R.id.swap) {
			// Swap toggles the id between "1" and "2" and saves it before refiltering. The adapter
			// and later reads then see the new direction. It is saved on the stored settings, so
			// what other screens stored since is kept.
			settings.read();
			// Example: a stored "1" becomes "2", the source moves to English (0) and the target to
			// Indonesian (1). The current text is then refiltered under the new id, and
			// activity.reloadFavorite() is called in either direction.
			if (settings.language_id_translate.equals("1")) {
				settings.language_id_translate = "2";
				settings.save();

				sourceSpinner.setSelection(0);
				targetSpinner.setSelection(1);

				adapter.setLanguageId(settings.language_id_translate);
				adapter.getFilter().filter(searchInput.getText().toString());
			} else {
				settings.language_id_translate = "1";
				settings.save();

				sourceSpinner.setSelection(1);
				targetSpinner.setSelection(0);

				adapter.setLanguageId(settings.language_id_translate);
				adapter.getFilter().filter(searchInput.getText().toString());
			}

			activity.reloadFavorite();
		} else if (_view.getId() == R.id.btn_translate) {
			// Only a task that is still RUNNING is cancelled, with interruption allowed; a pending
			// or finished task is left alone.
			if (translateTask != null && translateTask.getStatus() == AsyncTask.Status.RUNNING) {
				translateTask.cancel(true);
			}

			// Uses the query field set through setQuery, not the box text. Capturing it and the id
			// here means a later save stores the pair that was actually sent, even if the text or
			// direction changes meanwhile.
			translatedQuery = query;
			languageId = settings.language_id_translate;
			progressHandler.sendMessage(progressHandler.obtainMessage(1));

			// Id "1" (Indonesian to English) sends target code "en"; any other id sends "id".
			if (settings.language_id_translate.equals("1")) {
				translateTask = new GetTranslateConn(activity, settings.user_id, query, "en", this);
			} else {
				translateTask = new GetTranslateConn(activity, settings.user_id, query, "id", this);
			}

			translateTask.execute();
		} else if (_view.getId() == R.id.btn_save && translation != null) {
			DictionaryModel model = new DictionaryModel(translatedQuery, translation);
			DictionaryDAO.insert(languageId, model, true);

			Utils.showAlertMessage(activity, activity.getTitle().toString(), getResources().getString(R.string.translation_saved));
		}
	}

	/**
	 * Static so that helpers can call it with a fragment. Puts the empty view back to its waiting
	 * state: progress text and translate button shown, result text and save button hidden.
	 * emptyShown makes repeated calls do nothing until a result clears it, and contentView must
	 * already exist.
	 */
	public static void showEmptyState(TranslateFragment fragment) {
		// jika belum ditampilkan
		if (!fragment.emptyShown) {
			View view = fragment.contentView.findViewById(android.R.id.empty);

			TextView progress = (TextView) view.findViewById(R.id.progress);
			progress.setVisibility(View.VISIBLE);

			TextView translationView = (TextView) view.findViewById(R.id.translation_result);
			translationView.setVisibility(View.GONE);

			Button btnTranslate = (Button) view.findViewById(R.id.btn_translate);
			btnTranslate.setVisibility(View.VISIBLE);

			Button btnSave = (Button) view.findViewById(R.id.btn_save);
			btnSave.setVisibility(View.GONE);

			fragment.emptyShown = true;
		}
	}

	/**
	 * Works as on the favorites page: a null query becomes "", and the settings are read again
	 * before refiltering. Nothing happens before onCreateView sets the adapter.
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
	public void onRemoteCallComplete(String resultTranslation, int httpCode) {
		// resultTranslation must not be null, since equals is called on it. Example: query "book"
		// with result "buku" shows book in bold, buku below it, and the save button. An empty
		// result shows the no_results string and hides save. Both branches clear emptyShown and
		// end by posting code 2.
		if (!resultTranslation.equals("")) {
			emptyShown = false;
			this.translation = resultTranslation;

			View view = contentView.findViewById(android.R.id.empty);

			TextView progress = (TextView) view.findViewById(R.id.progress);
			progress.setVisibility(View.GONE);

			TextView translationView = (TextView) view.findViewById(R.id.translation_result);
			translationView.setText(Html.fromHtml("<b>"+translatedQuery+"</b><br />"+resultTranslation));
			translationView.setVisibility(View.VISIBLE);

			Button btnTranslate = (Button) view.findViewById(R.id.btn_translate);
			btnTranslate.setVisibility(View.GONE);

			Button btnSave = (Button) view.findViewById(R.id.btn_save);
			btnSave.setVisibility(View.VISIBLE);
		} else {
			emptyShown = false;
			this.translation = resultTranslation;

			View view = contentView.findViewById(android.R.id.empty);

			TextView progress = (TextView) view.findViewById(R.id.progress);
			progress.setVisibility(View.GONE);

			TextView translationView = (TextView) view.findViewById(R.id.translation_result);
			translationView.setText(Html.fromHtml("<b>"+translatedQuery+"</b><br />"+getString(R.string.no_results)));
			translationView.setVisibility(View.VISIBLE);

			Button btnTranslate = (Button) view.findViewById(R.id.btn_translate);
			btnTranslate.setVisibility(View.GONE);

			Button btnSave = (Button) view.findViewById(R.id.btn_save);
			btnSave.setVisibility(View.GONE);
		}

		progressHandler.sendMessage(progressHandler.obtainMessage(2));
	}

	@Override
	public void onException(Exception _ex, int _type) {
		// Only hides progress; the empty view, emptyShown and translation keep their current
		// values.
		progressHandler.sendMessage(progressHandler.obtainMessage(2));
	}

}
