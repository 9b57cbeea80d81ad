/*
 * Keeps entries in a single temp table that stores the language as a column, so every lookup pairs
 * lang with word instead of choosing a table. The table has no key, so the same pair can appear
 * more than once. delete and update act on every matching row, and insert removes earlier copies
 * only when deleteOldValue is true. findAll reads the whole table back as models that carry lang,
 * word and translation.
 */
package com.jalderia.dictionary.android.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalderia.dictionary.android.model.DictionaryModel;
import com.jalderia.dictionary.android.model.DictionaryTempModel;

import java.util.ArrayList;
import java.util.List;

public class DictionaryTempDAO {

	public static void delete(String lang, String word) {
		SQLiteDatabase db = KamuskuDatabaseHelper.getHelper()
				.getWritableDatabase();

		db.delete(KamuskuDatabaseHelper.DICTIONARY_TEMP_TABLE,
				"lang = ? AND word = ?", new String[] { lang, word });
	}

	public static void update(String lang, String word, DictionaryModel model) {
		SQLiteDatabase db = KamuskuDatabaseHelper.getHelper()
				.getWritableDatabase();

		ContentValues cv = new ContentValues();
		cv.put("translation", model.translation);

		db.update(KamuskuDatabaseHelper.DICTIONARY_TEMP_TABLE, cv,
				"lang=? AND word=?", new String[] { lang, word });
	}

	public static void insert(String lang, DictionaryModel model,
			boolean deleteOldValue) {
		SQLiteDatabase db = KamuskuDatabaseHelper.getHelper()
				.getWritableDatabase();

		// Clears earlier rows for this lang and word first, so the insert leaves exactly one row
		// for the pair.
		if (deleteOldValue)
			db.delete(KamuskuDatabaseHelper.DICTIONARY_TEMP_TABLE,
					"lang=? AND word = ?", new String[] { lang, model.word });

		ContentValues cv = new ContentValues();
		cv.put("lang", lang);
		cv.put("word", model.word);
		cv.put("translation", model.translation);

		db.insert(KamuskuDatabaseHelper.DICTIONARY_TEMP_TABLE, null, cv);
	}

	public static List<DictionaryTempModel> findAll() {
		SQLiteDatabase db = KamuskuDatabaseHelper.getHelper()
				.getReadableDatabase();

		Cursor cursor = db.query(KamuskuDatabaseHelper.DICTIONARY_TEMP_TABLE,
				new String[] { "lang", "word", "translation" }, null, null,
				null, null, null);

		// Columns are read by position, in the order lang, word, translation given in the query.
		int nCount = cursor.getCount();
		cursor.moveToFirst();

		List<DictionaryTempModel> words = new ArrayList<DictionaryTempModel>();

		if (nCount > 0) {
			for (int i = 0; i < nCount; i++) {
				DictionaryTempModel model = new DictionaryTempModel(
						cursor.getString(0), cursor.getString(1),
						cursor.getString(2));
				words.add(model);
				cursor.moveToNext();
			}

		}

		cursor.close();
		return words;
	}
}
