/*
 * Opens the app's SQLite database kamusku_db through one lazily created, shared helper, which the
 * DAO classes reach with getHelper. onCreate builds all five tables on a fresh install. onUpgrade
 * runs when DATABASE_VERSION exceeds the stored version and drops and rebuilds only the two
 * dictionary tables. Their rows and is_favorite flags are lost, while the favorite and temp rows
 * are kept.
 */
package com.jalderia.dictionary.android.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalderia.dictionary.android.KamusApp;

public class KamuskuDatabaseHelper extends SQLiteOpenHelper {
	public static final String DICTIONARY_ID_TABLE = "dictionary_id";
	public static final String DICTIONARY_EN_TABLE = "dictionary_en";
	public static final String FAVORITE_ID_TABLE = "favorite_id";
	public static final String FAVORITE_EN_TABLE = "favorite_en";
	public static final String DICTIONARY_TEMP_TABLE = "dictionary_temp";

	protected static final String DATABASE_NAME = "kamusku_db";
	/**
	 * Raising this number makes existing installs run onUpgrade the next time the database is
	 * opened.
	 */
	protected static final int DATABASE_VERSION = 3;
	protected Context context = null;

	private static KamuskuDatabaseHelper instance = null;

	public KamuskuDatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	// Creation SQL statement
	@Override
	public void onCreate(SQLiteDatabase db) {
		String q = "";

		// word is the primary key in the dictionary and favorite tables, so each of those tables
		// holds at most one row per word. The temp table created below has no key.
		q = "create table if not exists " + DICTIONARY_ID_TABLE + " ( "
				+ "word TEXT PRIMARY KEY, " + "translation TEXT, "
				+ "is_favorite INTEGER)";
		db.execSQL(q);

		q = "create table if not exists " + DICTIONARY_EN_TABLE + " ( "
				+ "word TEXT PRIMARY KEY, " + "translation TEXT, "
				+ "is_favorite INTEGER)";
		db.execSQL(q);

		q = "create table if not exists " + FAVORITE_ID_TABLE + " ( "
				+ "word TEXT PRIMARY KEY, " + "translation TEXT, "
				+ "is_sync INTEGER, " + "created INTEGER" + ")";
		db.execSQL(q);

		q = "create table if not exists " + FAVORITE_EN_TABLE + " ( "
				+ "word TEXT PRIMARY KEY, " + "translation TEXT, "
				+ "is_sync INTEGER, " + "created INTEGER" + ")";
		db.execSQL(q);

		q = "create table if not exists " + DICTIONARY_TEMP_TABLE + " ( "
				+ "lang TEXT, " + "word TEXT, " + "translation TEXT)";

		db.execSQL(q);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		String q = "";


	   db.execSQL("DROP TABLE IF EXISTS " + DICTIONARY_ID_TABLE);
       db.execSQL("DROP TABLE IF EXISTS " + DICTIONARY_EN_TABLE);

       q = "create table if not exists " + DICTIONARY_ID_TABLE + " ( "
         + "word TEXT PRIMARY KEY, " + "translation TEXT, "
         + "is_favorite INTEGER)";
       db.execSQL(q);

       q = "create table if not exists " + DICTIONARY_EN_TABLE + " ( "
         + "word TEXT PRIMARY KEY, " + "translation TEXT, "
         + "is_favorite INTEGER)";
       db.execSQL(q);


	}

	/**
	 * Builds the helper from KamusApp's application context on first use. If that throws, the
	 * exception is discarded, null is returned, and the next call tries again.
	 */
	public static KamuskuDatabaseHelper getHelper() {
		if (instance == null)
			try {
				Context context = KamusApp.getInstance()
						.getApplicationContext();
				instance = new KamuskuDatabaseHelper(context);
			} catch (Exception e) {

			}
		return instance;
	}
}
