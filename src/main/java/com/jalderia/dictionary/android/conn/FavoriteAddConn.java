/*
 * Asks the server, by GET, to add a word and its translation to a user's favourites; the base
 * class delivers the reply.
 */
package com.jalderia.dictionary.android.conn;

import android.content.Context;

import com.jalderia.dictionary.android.listener.HttpConnListener;

import java.net.URLEncoder;

public class FavoriteAddConn extends BaseConnection {
	
	public static final int REQUEST_CODE = 3;
	
	private int userId;
	private String word;
	private String translation;
	private String lang;

	public FavoriteAddConn(Context context, int userId, String word, String translation, String lang, HttpConnListener listener) {
		super(context, CONN_METHOD.GET, listener);
		this.userId = userId;
		this.word = word;
		this.translation = translation;
		this.lang = lang;
	}

	@Override
	public int getRequestCode() {
		return REQUEST_CODE;
	}

	@Override
	public String getConnectionUrl() {
		StringBuilder sb = new StringBuilder();
		sb.append("http://www.dictionary.example/api/favorite_add");
		sb.append("?user_id=" + userId);
		// Word and translation are URL-encoded, so "ice cream" goes as "ice+cream"; lang and
		// user_id are appended as they are.
		sb.append("&word=" + URLEncoder.encode(word));
		sb.append("&translation=" + URLEncoder.encode(translation));
		sb.append("&lang=" + lang);
		
		return sb.toString();
	}
}
