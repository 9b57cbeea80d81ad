/*
 * Stores favorite words in two per-language tables (lang "1" selects FAVORITE_ID_TABLE, anything
 * else FAVORITE_EN_TABLE). It also keeps the matching dictionary row's is_favorite flag in step
 * through DictionaryDAO.updateFavorite: delete sets the flag to 0, while update and insert set it
 * to 1. Each favorite row records whether it is synced and when it was last written. Lookups
 * return either a list built with toDictionaryModel or an open cursor that the caller must close.
 */
package com.jalderia.dictionary.android.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalderia.dictionary.android.model.DictionaryModel;

import java.util.ArrayList;
import java.util.List;

public class FavoriteDictionaryDAO {
	public static void delete(String lang, String word) {
		SQLiteDatabase db = KamuskuDatabaseHelper.getHelper()
				.getWritableDatabase();
		String table = (lang.equals("1")) ? KamuskuDatabaseHelper.FAVORITE_ID_TABLE
				: KamuskuDatabaseHelper.FAVORITE_EN_TABLE;
		db.delete(table, "word = ?", new String[] { word });

		// Clears the dictionary flag after the favorite row is removed, so the dictionary no
		// longer marks the word.
		DictionaryDAO.updateFavorite(lang, word, 0);
	}

	public static void update(String lang, String word, String translation,
			boolean isSync) {
		SQLiteDatabase db = KamuskuDatabaseHelper.getHelper()
				.getWritableDatabase();
		String table = (lang.equals("1")) ? KamuskuDatabaseHelper.FAVORITE_ID_TABLE
				: KamuskuDatabaseHelper.FAVORITE_EN_TABLE;

		ContentValues cv = new ContentValues();
		cv.put("translation", translation);
		// The boolean is bound as 1 or 0, the same values that findAllByIsSync queries for.
		cv.put("is_sync", isSync);
		// created is set to the current time in milliseconds on every update, not only on insert.
		cv.put("created", System.currentTimeMillis());
		db.update(table, cv, "word=?", new String[] { word });

		DictionaryDAO.updateFavorite(lang, word, 1);
	}

	public static void insert(String lang, String word, String translation,
			boolean isSync, boolean deleteOldValue) {
		SQLiteDatabase db = KamuskuDatabaseHelper.getHelper()
				.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("word", word);
		cv.put("translation", translation);
		cv.put("is_sync", isSync);
		cv.put("created", System.currentTimeMillis());
		String table = (lang.equals("1")) ? KamuskuDatabaseHelper.FAVORITE_ID_TABLE
				: KamuskuDatabaseHelper.FAVORITE_EN_TABLE;

		// Without deleteOldValue, an existing word violates the primary key and
		// SQLiteDatabase.insert returns -1. The dictionary flag below is set to 1 either way.
		if (deleteOldValue)
			db.delete(table, "word = ?", new String[] { word });

		db.insert(table, null, cv);

		DictionaryDAO.updateFavorite(lang, word, 1);
	}

	public static List<DictionaryModel> findAllByWord(String lang, String word) {
		SQLiteDatabase db = KamuskuDatabaseHelper.getHelper()
				.getReadableDatabase();
		String table = (lang.equals("1")) ? KamuskuDatabaseHelper.FAVORITE_ID_TABLE
				: KamuskuDatabaseHelper.FAVORITE_EN_TABLE;

		// Prefix match: "ap" becomes "ap%", which matches "apple" but not "map".
		String query = word + "%";
		Cursor cursor = db.query(table, new String[] { "word", "translation" },
				"word LIKE ?", new String[] { query }, null, null, null);

		int nCount = cursor.getCount();
		cursor.moveToFirst();

		List<DictionaryModel> words = new ArrayList<DictionaryModel>();

		if (nCount > 0) {
			for (int i = 0; i < nCount; i++) {
				words.add(toDictionaryModel(cursor));
				cursor.moveToNext();
			}

		}

		cursor.close();
		return words;
	}

	public static Cursor findAllCursorByWord(String lang, String word, int limit) {
		SQLiteDatabase db = KamuskuDatabaseHelper.getHelper()
				.getReadableDatabase();

		String table = (lang.equals("1")) ? KamuskuDatabaseHelper.FAVORITE_ID_TABLE
				: KamuskuDatabaseHelper.FAVORITE_EN_TABLE;

		// Prefix match like findAllByWord, capped at limit rows. The constant "0 _id" column
		// supplies the _id column that cursor adapters expect, and the cursor is returned open on
		// its first row.
		String query = word + "%";
		Cursor cursor = db.query(table, new String[] { "0 _id", "word",
				"translation" }, "word LIKE ?", new String[] { query }, null,
				null, null, String.valueOf(limit));
		if (cursor != null)
			cursor.moveToFirst();

		return cursor;
	}

	public static List<DictionaryModel> findAllByIsSync(String lang,
			boolean isSync) {
		SQLiteDatabase db = KamuskuDatabaseHelper.getHelper()
				.getReadableDatabase();
		String table = (lang.equals("1")) ? KamuskuDatabaseHelper.FAVORITE_ID_TABLE
				: KamuskuDatabaseHelper.FAVORITE_EN_TABLE;
		// is_sync was stored from a boolean as 1 or 0, so the flag is converted the same way and
		// passed as a string argument. For example, isSync false returns only rows whose is_sync
		// is 0.
		int nIs_sync = (isSync) ? 1 : 0;
		Cursor cursor = db.query(table, new String[] {
				"word", "translation" }, "is_sync = ?",
				new String[] { String.valueOf(nIs_sync) }, null, null, null);

		int nCount = cursor.getCount();
		cursor.moveToFirst();

		List<DictionaryModel> words = new ArrayList<DictionaryModel>();

		if (nCount > 0) {
			for (int i = 0; i < nCount; i++) {
				words.add(toDictionaryModel(cursor));
				cursor.moveToNext();
			}

		}

		cursor.close();
		return words;
	}

	// Expects the word in column 0 and the translation in column 1
	private static DictionaryModel toDictionaryModel(Cursor cursor) {
		return new DictionaryModel(cursor.getString(0), cursor.getString(1));

	}
}
