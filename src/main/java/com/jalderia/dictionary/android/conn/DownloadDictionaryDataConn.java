/*
 * Fetches the full word list in one HTTP GET on the background thread and parses the JSON with
 * Gson into the English and Indonesian lists. Both lists are written in a single database
 * transaction. onPostExecute then reports on the main thread: onRemoteCallComplete with "OK", or
 * onException with whatever was caught anywhere in doInBackground.
 */
package com.jalderia.dictionary.android.conn;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.jalderia.dictionary.android.dao.KamuskuDatabaseHelper;
import com.jalderia.dictionary.android.listener.HttpConnListener;
import com.jalderia.dictionary.android.model.DictionaryModel;
import com.jalderia.dictionary.android.model.DictionaryResponseModel;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the whole dictionary on first start and stores it in dictionary_en and dictionary_id.
 * A failure reaches the listener's onException.
 */
public class DownloadDictionaryDataConn extends AsyncTask<String, Integer, String> {

	public static final int REQUEST_CODE = 9;

	private HttpConnListener listener;
	private Exception exception;

	/**
	 * Only the listener is kept; the context is not stored.
	 */
	public DownloadDictionaryDataConn(Context context, HttpConnListener listener) {
		this.listener = listener;
	}

	public String getConnectionUrl() {
		return "http://www.dictionary.example/api/dictionary_data";
	}

	@Override
	protected String doInBackground(String... params) {
		try {
			// 60-second limits, longer than OkHttp's 10-second defaults, because the whole
			// dictionary comes in one response.
			OkHttpClient client = new OkHttpClient.Builder()
					.connectTimeout(60, TimeUnit.SECONDS)
					.readTimeout(60, TimeUnit.SECONDS)
					.build();
			Response response = client.newCall(new Request.Builder().url(getConnectionUrl()).build()).execute();
			// A non-2xx status is turned into an exception, so it takes the same path as a network
			// failure.
			if (!response.isSuccessful()) throw new java.io.IOException("Unexpected code " + response);

			DictionaryResponseModel data = new Gson().fromJson(response.body().charStream(), DictionaryResponseModel.class);
			response.close();

			SQLiteDatabase db = KamuskuDatabaseHelper.getHelper().getWritableDatabase();
			// One transaction for both tables: if any insert throws, endTransaction runs without
			// setTransactionSuccessful and every row is rolled back.
			db.beginTransaction();
			try {
				store(db, KamuskuDatabaseHelper.DICTIONARY_EN_TABLE, data.en);
				store(db, KamuskuDatabaseHelper.DICTIONARY_ID_TABLE, data.id);
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
			// The success result; "" goes with the exception path, where onPostExecute calls
			// onException instead.
			return "OK";
		} catch (Exception e) {
			exception = e;
			return "";
		}
	}

	private static void store(SQLiteDatabase db, String table, List<DictionaryModel> words) {
		// A list missing from the JSON stores nothing for that table.
		if (words == null) return;
		for (DictionaryModel model : words) {
			ContentValues values = new ContentValues();
			values.put("word", model.word);
			values.put("translation", model.translation);
			values.put("is_favorite", 0);
			// CONFLICT_REPLACE swaps out a row that breaks a constraint instead of failing the
			// whole batch, and its is_favorite goes back to 0.
			db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
		}
	}

	@Override
	protected void onPostExecute(String result) {
		// With no listener, the outcome is dropped.
		if (listener == null) return;
		if (exception != null) {
			listener.onException(exception, REQUEST_CODE);
		} else {
			listener.onRemoteCallComplete(result, REQUEST_CODE);
		}
	}
}
