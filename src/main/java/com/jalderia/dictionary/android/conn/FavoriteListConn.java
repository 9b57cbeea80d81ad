/*
 * Fetches a user's favourite words and rewrites the local favourite tables from them while the
 * response streams in. doGet is overridden so the JSON is read token by token and written to the
 * database on the background thread, returning only "OK". The base doInBackground still catches
 * failures and reports them through the handler. Unless silent, a progress dialog is shown before
 * the request and dismissed when the task finishes or is cancelled.
 */
package com.jalderia.dictionary.android.conn;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.jalderia.dictionary.android.R;
import com.jalderia.dictionary.android.dao.KamuskuDatabaseHelper;
import com.jalderia.dictionary.android.listener.HttpConnListener;
import com.jalderia.dictionary.android.model.DictionaryModel;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FavoriteListConn extends BaseConnection {
	
	public static final int REQUEST_CODE = 5;
	
	private int userId;
	/**
	 * When true, no progress dialog is created and progressDialog stays null.
	 */
	private boolean silent;
	private MaterialDialog progressDialog;

	public FavoriteListConn(Context context, int userId, boolean silent, HttpConnListener listener) {
		super(context, CONN_METHOD.GET, listener);
		this.userId = userId;
		this.silent = silent;
	}

	@Override
	public int getRequestCode() {
		return REQUEST_CODE;
	}

	@Override
	public String getConnectionUrl() {
		return "http://www.dictionary.example/api/favorite_list?user_id=" + userId;
	}
	
	@Override  
	protected void onPreExecute() {
		super.onPreExecute();
	 	if (!silent) {
		 	progressDialog = new MaterialDialog.Builder(context)
	         .cancelable(false)
	         .content(R.string.synchronizing_bookmark)
	         .progress(true, 0)
	         .show();
	 	}
	}
	
	@Override
	public String doGet(String uri) throws IOException {
		client = new OkHttpClient.Builder()
				.connectTimeout(defaultTimeout, TimeUnit.SECONDS)
			    .readTimeout(defaultTimeout, TimeUnit.SECONDS)
			    .build();

	
		Request request = new Request.Builder()
				.url(uri)
				.build();

		call = client.newCall(request);
		Response response = call.execute();
		if (!response.isSuccessful()) {
			response.close();
			throw new IOException("Unexpected code " + response);
		}
		
		JsonReader reader = new JsonReader(new InputStreamReader(response.body().byteStream(), "UTF-8"));
		
		final Gson gson = new Gson();
		SQLiteDatabase db = KamuskuDatabaseHelper.getHelper().getWritableDatabase();
		
		// the server's lists replace the stored favourites whole, or not at all
		db.beginTransaction();
		try {
			reader.beginObject();
			while (reader.hasNext()) {
				String name = reader.nextName();
				String table = null;
				// Only the top-level keys "en" and "id" are read, into favorite_en and
				// favorite_id. A list's table is cleared just before its entries are inserted, and
				// a table whose key is absent keeps its rows.
				if (name.equals("id") || name.equals("en")) {
					if (name.equals("en")) {
						table = "favorite_en";
					} else {
						table = "favorite_id";
					}
					db.delete(table, null, null);
					
					reader.beginArray();
					while (reader.hasNext()) {
						// Each entry is marked as synced and stamped with the insert time in
						// milliseconds.
						DictionaryModel dict = gson.fromJson(reader, DictionaryModel.class);
						if (dict != null) {
							ContentValues values = new ContentValues();
							values.put("word", dict.word);
							values.put("translation", dict.translation);
							values.put("is_sync", true);
							values.put("created", System.currentTimeMillis());
							db.insert(table, null, values);
						}
					}
					reader.endArray();
					
				} else {
					// Unknown keys are skipped so the reader stays positioned at the next name.
					reader.skipValue();
				}
			}
			reader.endObject();
			db.setTransactionSuccessful();
		} finally {
			// Runs even on a parse or network error; that rolls back the whole sync and closes the
			// stream, and the exception still reaches doInBackground.
			db.endTransaction();
			reader.close();
			response.body().close();
		}
		return "OK";
	}
	
	@Override
	protected void onCancelled() {
		if (!silent) progressDialog.dismiss();
	}
	
	@Override  
	protected void onPostExecute(String result) {
		// Overrides the base delivery without its finishing or cancelled checks.
		if (!silent) progressDialog.dismiss();
		if (listener != null) listener.onRemoteCallComplete(result, REQUEST_CODE);
	}
}
