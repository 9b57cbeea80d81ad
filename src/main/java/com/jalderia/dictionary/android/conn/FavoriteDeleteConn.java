/*
 * Asks the server, by GET, to remove a user's favourite word in one language; the base class
 * delivers the reply to the listener.
 */
package com.jalderia.dictionary.android.conn;

import android.content.Context;

import com.jalderia.dictionary.android.listener.HttpConnListener;

import java.net.URLEncoder;

public class FavoriteDeleteConn extends BaseConnection {
	
	public static final int REQUEST_CODE = 4;
	
	private int userId;
	private String word;
	private String lang;

	public FavoriteDeleteConn(Context context, int userId, String word, String lang, HttpConnListener listener) {
		super(context, CONN_METHOD.GET, listener);
		this.userId = userId;
		this.word = word;
		this.lang = lang;
	}

	@Override
	public int getRequestCode() {
		return REQUEST_CODE;
	}

	@Override
	public String getConnectionUrl() {
		StringBuilder sb = new StringBuilder();
		sb.append("http://www.dictionary.example/api/favorite_delete");
		sb.append("?user_id=" + userId);
		// Only the word is URL-encoded; lang is appended as given, so it must already be URL-safe.
		sb.append("&word=" + URLEncoder.encode(word));
		sb.append("&lang=" + lang);
		
		return sb.toString();
	}
}
