/*
 * Logs in with an email and password by POST: the base doPost sends both as form fields to the
 * login path, and a non-cancelable dialog covers the wait. The reply text goes to the listener
 * with request code 1.
 */
package com.jalderia.dictionary.android.conn;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalderia.dictionary.android.R;
import com.jalderia.dictionary.android.listener.HttpConnListener;

import java.net.URLEncoder;

public class PostLoginConn extends BaseConnection {
	
	public static final int REQUEST_CODE = 1;
	
	private String email;
	private String password;
	private MaterialDialog progressDialog;

	public PostLoginConn(Context context, String email, String password, HttpConnListener listener) {
		super(context, CONN_METHOD.POST, listener);
		this.email = email;
		this.password = password;
	}
	
	@Override  
	protected void onPreExecute() {
	 	super.onPreExecute();
	 	
	 	progressDialog = new MaterialDialog.Builder(context)
	        .content(R.string.message_authenticating)
	        .progress(true, 0)
	        .cancelable(false)
	        .show();
	 }

	@Override
	public int getRequestCode() {
		return REQUEST_CODE;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		this.progressDialog.cancel();
	}
	
	@Override
	public String getConnectionUrl() {
		StringBuilder sb = new StringBuilder();
		sb.append("https://www.dictionary.example/api/login");
		sb.append("?email=" + URLEncoder.encode(email));
		// Encoding here matches the base doPost, which adds these values to the form as already
		// encoded, so "a+b@x" arrives intact.
		sb.append("&password=" + URLEncoder.encode(password));
		return sb.toString();
	}
}
