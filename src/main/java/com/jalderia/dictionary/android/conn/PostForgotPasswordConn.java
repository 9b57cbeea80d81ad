/*
 * Sends a forgot-password request for a username by POST, with the username moved into the form
 * body by the base doPost, and shows a loading dialog until the reply arrives.
 */
package com.jalderia.dictionary.android.conn;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalderia.dictionary.android.R;
import com.jalderia.dictionary.android.listener.HttpConnListener;

import java.net.URLEncoder;

public class PostForgotPasswordConn extends BaseConnection {
	
	public static final int REQUEST_CODE = 600;
	
	private String username;
	private MaterialDialog progressDialog;

	public PostForgotPasswordConn(Context context, String username, HttpConnListener listener) {
		super(context, CONN_METHOD.POST, listener);
		this.username = username;
	}
	
	@Override  
	protected void onPreExecute() {
	 	super.onPreExecute();
	 	
	 	progressDialog = new MaterialDialog.Builder(context)
	        .title(R.string.dialog_loading_title)
	        .content(R.string.message_loading)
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
		// Closed only after the base class has called the listener.
		this.progressDialog.cancel();
	}
	
	@Override
	public String getConnectionUrl() {
		StringBuilder sb = new StringBuilder();
		sb.append("http://www.dictionary.example/api/forgot_password");
		// Encoded here because the base doPost adds query values as already-encoded form fields.
		sb.append("?username=" + URLEncoder.encode(username));
		return sb.toString();
	}
}
