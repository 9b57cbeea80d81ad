/*
 * Binds dictionary cursor rows into item_translate views. Each row gets its word and translation
 * at the font size taken from the host activity, a favorite icon chosen by mode, and three click
 * listeners built from the row's word and translation. Mode 0 reads the favorite flag from column
 * 3; any other mode shows a disabled icon and never reads that column. Static accessors let the
 * row listeners reach the adapter's activity, language id, mode and context.
 */
package com.jalderia.dictionary.android.ui.adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.SimpleCursorAdapter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalderia.dictionary.android.R;
import com.jalderia.dictionary.android.ui.activity.HomeActivity;

import unnamed.CopyTranslationClickListener;
import unnamed.ShowDetailClickListener;
import unnamed.FavoriteClickListener;

public class TranslateCursorAdapter extends SimpleCursorAdapter {

	private HomeActivity activity;
	private String languageId;
	private int translateMode;
	private int fontSize;

	public TranslateCursorAdapter(Context _context, int _layout, Cursor _c, String[] _from, int[] _to, String _languageId,
			int _mode) {
		// Flags 0 means no content observer is registered and there is no auto-requery, so the
		// cursor changes only through changeCursor or the filter.
		super(_context, _layout, _c, _from, _to, 0);

		// The context must be a HomeActivity, or this cast throws ClassCastException. The font
		// size is read only once here, so a later change shows only in a new adapter.
		this.activity = (HomeActivity) _context;
		this.languageId = _languageId;
		this.translateMode = _mode;
		this.fontSize = activity.getFontSize();
	}

	/**
	 * Static accessors for the row listeners. The context is the HomeActivity that hosts the list.
	 */
	public static HomeActivity getActivity(TranslateCursorAdapter adapter) {
		return adapter.activity;
	}

	public static String getLanguageId(TranslateCursorAdapter adapter) {
		return adapter.languageId;
	}

	public static int getTranslateMode(TranslateCursorAdapter adapter) {
		return adapter.translateMode;
	}

	public static Context getContext(TranslateCursorAdapter adapter) {
		return adapter.mContext;
	}

	public void setLanguageId(String _languageId) {
		this.languageId = _languageId;
	}

	@Override
	public View newView(Context _context, Cursor _cursor, ViewGroup _parent) {
		LayoutInflater layoutInflater = LayoutInflater.from(_context);
		return layoutInflater.inflate(R.layout.item_translate, _parent, false);
	}

	@Override
	public void bindView(View _view, Context _context, Cursor _cursor) {
		if (_cursor != null) {
			TextView word = (TextView) _view.findViewById(R.id.word);
			TextView translation = (TextView) _view.findViewById(R.id.translation);

			word.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
			// Text is read by column index, not by the from names: index 1 is the word and index 2
			// the translation, so the query must keep that column order.
			String wordText = _cursor.getString(1);
			word.setText(wordText);

			translation.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
			String translationText = _cursor.getString(2);
			translation.setText(translationText);

			ImageView copy = (ImageView) _view.findViewById(R.id.copy);
			ImageView detail = (ImageView) _view.findViewById(R.id.detail);
			ImageView favorite = (ImageView) _view.findViewById(R.id.favorite);

			// jika mode cari biasa
			if (translateMode == 0) {
				// jika favorite
				int isFavorite = _cursor.getInt(3);
				if (isFavorite == 1) {
					favorite.setImageResource(R.drawable.ic_action_favorite);
				}
				// jika bukan
				else {
					favorite.setImageResource(R.drawable.ic_action_not_favorite);
				}
			}
			// jika mode cari favorite
			else {
				// tampilkan icon disabled favorite
				favorite.setImageResource(R.drawable.ic_action_not_favorite_disabled);
			}

			String translationPopup = _cursor.getString(2);
			String wordPopup = _cursor.getString(1);

			// Row views are recycled, so the listeners are replaced on every bind and each one
			// holds this row's strings. The copy listener takes the translation first; the other
			// two take the word first.
			copy.setOnClickListener(new CopyTranslationClickListener(this, translationPopup, wordPopup));
			detail.setOnClickListener(new ShowDetailClickListener(this, wordPopup, translationPopup));
			favorite.setOnClickListener(new FavoriteClickListener(this, wordPopup, translationPopup));
		}
	}
}
