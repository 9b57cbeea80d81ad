/*
 * Downloads the dictionary entries changed between a given time and now, writes them into the
 * dictionary_temp table by language, and records the time of this update in settings. The fetch
 * happens in the base class's GET path; parsing and database writes run in onPostExecute on the
 * main thread. The listener gets "OK" once everything is written, otherwise the raw reply.
 */
package com.jalderia.dictionary.android.conn;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.jalderia.dictionary.android.KamusApp;
import com.jalderia.dictionary.android.dao.KamuskuDatabaseHelper;
import com.jalderia.dictionary.android.listener.HttpConnListener;
import com.jalderia.dictionary.android.model.DictionaryModel;
import com.jalderia.dictionary.android.model.DictionaryResponseModel;
import com.jalderia.dictionary.android.model.SettingData;

public class DownloadDictionaryDataUpdateConn extends BaseConnection {
	
	public static final int REQUEST_CODE = 2;
	/**
	 * Milliseconds; the URL sends it in seconds.
	 */
	private long fromTimestamp;

	public DownloadDictionaryDataUpdateConn(Context context, long fromTimestamp, HttpConnListener listener) {
		super(context, CONN_METHOD.GET, listener);
		this.fromTimestamp = fromTimestamp;
	}

	@Override
	public int getRequestCode() {
		return REQUEST_CODE;
	}

	@Override
	public String getConnectionUrl() {
		// Both bounds are whole seconds: a fromTimestamp of 90500 ms gives timestamp_from=90.
		int start = (int) (this.fromTimestamp / 1000);
		long end = System.currentTimeMillis() / 1000;
		
		StringBuilder sb = new StringBuilder();
		sb.append("http://www.dictionary.example/api/dictionary_data_update");
		sb.append("?timestamp_from=" + start);
		sb.append("&timestamp_to=" + end);
		
		return sb.toString();
	}
	
	@Override  
	protected void onPostExecute(String result) {
		
		try {
			final Gson gson = new Gson();
			// An empty result from a failed fetch parses to null, so nothing is written and the
			// listener gets "".
			final DictionaryResponseModel response = gson.fromJson(result, DictionaryResponseModel.class);
			if (response != null) {
				SQLiteDatabase db = KamuskuDatabaseHelper.getHelper().getWritableDatabase();
				
				try {
										
					//update english
					if (response.en != null) {
						for (DictionaryModel en : response.en) {
							ContentValues values = new ContentValues();
							values.put("lang", "en");
							values.put("word", en.word);
							values.put("translation", en.translation);
							// Deleting the matching lang and word first keeps one row per pair,
							// with the newest translation winning.
							db.delete("dictionary_temp", "lang = ? AND word = ?", new String [] {"en", en.word});
							db.insert("dictionary_temp", null, values);
						}
					}
					
					//update indonesian
					if (response.id != null) {
						for (DictionaryModel id : response.id) {
							ContentValues values = new ContentValues();
							values.put("lang", "id");
							values.put("word", id.word);
							values.put("translation", id.translation);
							db.delete("dictionary_temp", "lang = ? AND word = ?", new String [] {"id", id.word});
							db.insert("dictionary_temp", null, values);
						}
					}
					
					// the update time moves on only once every word is applied
					result = "OK";
					SettingData settings = KamusApp.getSettings(context);
					settings.last_update = System.currentTimeMillis();
					settings.save();
				} catch (Exception exp) {}
			}
			
		} catch (Exception exp) {}
		
		listener.onRemoteCallComplete(result, REQUEST_CODE);
	}
}
