/*
 * Sends a password change by POST and shows a non-cancelable loading dialog while it runs. The
 * base doPost turns the URL's query into form fields, so the language, username and both passwords
 * travel in the request body to the change_password path.
 */
package com.jalderia.dictionary.android.conn;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalderia.dictionary.android.KamusApp;
import com.jalderia.dictionary.android.R;
import com.jalderia.dictionary.android.listener.HttpConnListener;

import java.net.URLEncoder;

public class PostChangePassword extends BaseConnection {
	
	public static final int REQUEST_CODE = 126;

	private String username;
	private String oldPassword;
	private String newPassword;
	private MaterialDialog progressDialog;
	
	public PostChangePassword(Context context, String username, String oldPassword, String newPassword, HttpConnListener listener) {
		super(context, CONN_METHOD.POST, listener);
		this.username = username;
		this.newPassword = newPassword;
		this.oldPassword = oldPassword;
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
	public String getConnectionUrl() {
		StringBuilder sb = new StringBuilder();
		sb.append("https://www.dictionary.example/api/change_password");
		// The language id is read from settings when the URL is built in the background, not at
		// construction.
		sb.append("?language_id=" + KamusApp.getSettings(context).language_id);
		sb.append("&username=" + URLEncoder.encode(username));
		sb.append("&old_password=" + URLEncoder.encode(oldPassword));
		sb.append("&new_password=" + URLEncoder.encode(newPassword));
		
		return sb.toString();
	}
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// Runs after the base class has notified the listener, so the dialog is still up during
		// the callback.
		this.progressDialog.cancel();
	}
}
