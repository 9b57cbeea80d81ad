/*
 * Reads and writes dictionary entries in two per-language tables, and every method picks the table
 * the same way: lang "1" selects DICTIONARY_ID_TABLE and any other value selects
 * DICTIONARY_EN_TABLE. Each method takes the shared database from
 * KamuskuDatabaseHelper.getHelper(). Rows are matched by word, which that helper declares as the
 * primary key. The favorite flag stored here is set through updateFavorite, which
 * FavoriteDictionaryDAO calls on each of its writes.
 */
package com.jalderia.dictionary.android.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalderia.dictionary.android.model.DictionaryModel;

import java.util.ArrayList;
import java.util.List;

public class DictionaryDAO {
	/**
	 * Sets is_favorite on the row whose word matches exactly. If the word is absent, no row
	 * changes.
	 */
	public static void updateFavorite(String lang, String word, int is_favorite) {
		SQLiteDatabase db = KamuskuDatabaseHelper.getHelper()
				.getWritableDatabase();

		String table = (lang.equals("1")) ? KamuskuDatabaseHelper.DICTIONARY_ID_TABLE
				: KamuskuDatabaseHelper.DICTIONARY_EN_TABLE;

		ContentValues cv = new ContentValues();
		cv.put("is_favorite", is_favorite);

		db.update(table, cv, "word=?", new String[] { word });
	}

	public static void delete(String lang, String word) {
		SQLiteDatabase db = KamuskuDatabaseHelper.getHelper().getWritableDatabase();

		String table = (lang.equals("1")) ? KamuskuDatabaseHelper.DICTIONARY_ID_TABLE
				: KamuskuDatabaseHelper.DICTIONARY_EN_TABLE;

		db.delete(table, "word = ?", new String[] { word });
	}

	public static void update(String lang, String word, DictionaryModel model) {
		SQLiteDatabase db = KamuskuDatabaseHelper.getHelper()
				.getWritableDatabase();

		String table = (lang.equals("1")) ? KamuskuDatabaseHelper.DICTIONARY_ID_TABLE
				: KamuskuDatabaseHelper.DICTIONARY_EN_TABLE;

		ContentValues cv = new ContentValues();
		cv.put("translation", model.translation);

		db.update(table, cv, "word=?", new String[] { word });
	}

	/**
	 * Without deleteOldValue, an existing word violates the primary key, so SQLiteDatabase.insert
	 * returns -1 and the old row stays. With deleteOldValue, the old row is replaced and its
	 * favorite flag is reset to 0.
	 */
	public static void insert(String lang, DictionaryModel model,
			boolean deleteOldValue) {
		SQLiteDatabase db = KamuskuDatabaseHelper.getHelper()
				.getWritableDatabase();

		String table = (lang.equals("1")) ? KamuskuDatabaseHelper.DICTIONARY_ID_TABLE
				: KamuskuDatabaseHelper.DICTIONARY_EN_TABLE;

		if (deleteOldValue)
			db.delete(table, "word = ?", new String[] { model.word });

		ContentValues cv = new ContentValues();
		cv.put("word", model.word);
		cv.put("translation", model.translation);
		cv.put("is_favorite", 0);

		db.insert(table, null, cv);
	}

	public static List<DictionaryModel> findAllByWord(String lang, String word) {
		SQLiteDatabase db = KamuskuDatabaseHelper.getHelper()
				.getReadableDatabase();

		String table = (lang.equals("1")) ? KamuskuDatabaseHelper.DICTIONARY_ID_TABLE
				: KamuskuDatabaseHelper.DICTIONARY_EN_TABLE;

		// Prefix match: "ap" becomes "ap%", which matches "apple" but not "map". A % or _ inside
		// word also acts as a wildcard.
		String query = word + "%";
		Cursor cursor = db.query(table, new String[] { "word", "translation", "is_favorite" },
				"word LIKE ?", new String[] { query }, null, null, null);

		int nCount = cursor.getCount();
		cursor.moveToFirst();

		List<DictionaryModel> words = new ArrayList<DictionaryModel>();

		if (nCount > 0) {
			for (int i = 0; i < nCount; i++) {
				DictionaryModel model = new DictionaryModel(
						cursor.getString(0), cursor.getString(1));
				model.is_favorite = cursor.getInt(2);
				words.add(model);
				cursor.moveToNext();
			}

		}

		cursor.close();
		return words;
	}

	/**
	 * Returns the cursor still open and positioned on its first row, so the caller must close it.
	 * The constant "0 _id" column supplies the _id column that Android cursor adapters expect.
	 */
	public static Cursor findAllCursorByWord(String lang, String word, int limit) {
		SQLiteDatabase db = KamuskuDatabaseHelper.getHelper()
				.getReadableDatabase();

		String table = (lang.equals("1")) ? KamuskuDatabaseHelper.DICTIONARY_ID_TABLE
				: KamuskuDatabaseHelper.DICTIONARY_EN_TABLE;

		// Substring match, unlike findAllByWord: "ap" becomes "%ap%" and matches "map" as well as
		// "apple". The limit argument caps the number of rows.
		String query = "%" + word + "%";
		Cursor cursor = db.query(table, new String[] { "0 _id","word", "translation", "is_favorite" },
				"word LIKE ?", new String[] { query }, null, null, null,String.valueOf(limit));
		if (cursor != null)
			cursor.moveToFirst();

		return cursor;
	}
}
