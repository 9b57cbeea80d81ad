/*
 * Uploads the user's profile as a multipart form, with an optional JPEG photo, and shows a loading
 * dialog until the reply arrives. doPost is overridden and builds the request from the UserModel
 * directly, so getConnectionUrl is never read and returns null. The reply text goes to the
 * listener through the base onPostExecute.
 */
package com.jalderia.dictionary.android.conn;

import android.content.Context;
import android.graphics.Bitmap;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalderia.dictionary.android.KamusApp;
import com.jalderia.dictionary.android.R;
import com.jalderia.dictionary.android.listener.HttpConnListener;
import com.jalderia.dictionary.android.model.SettingData;
import com.jalderia.dictionary.android.model.UserModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PostUserProfileConn extends BaseConnection {
	
	public static final int REQUEST_CODE = 125;

	private UserModel user;
	private MaterialDialog progressDialog;
	private Bitmap photo = null;
	
	public PostUserProfileConn(Context context, UserModel user, Bitmap photo, HttpConnListener listener) {
		super(context, CONN_METHOD.POST, listener);
		this.user = user;
		this.photo = photo;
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
	public String doPost(String gwUrl) throws IOException {
		
		byte[] buffer = null;
		// The bitmap is compressed at JPEG quality 80 on the background thread, before any
		// connection is made.
		if (photo != null) {
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			photo.compress(Bitmap.CompressFormat.JPEG, 80, stream);
			buffer = stream.toByteArray();
		}
		
		// Fixed 120-second timeouts are used here, so setTimeout has no effect on this request.
		client = new OkHttpClient.Builder()
				.connectTimeout(120, TimeUnit.SECONDS)
			    .readTimeout(120, TimeUnit.SECONDS)
			    .build();

		// Null text fields are replaced by "" so every form part gets a string; this changes the
		// caller's UserModel as well.
		if (user.username == null) user.username = "";
		if (user.name == null) user.name = "";
		if (user.mobile_number == null) user.mobile_number = "";
		if (user.birthday == null) user.birthday = "";
		if (user.address == null) user.address = "";
		
		MultipartBody.Builder body = new MultipartBody.Builder()
		        .setType(MultipartBody.FORM)
		        .addFormDataPart("user_id", String.valueOf(user.user_id))
		        .addFormDataPart("username", user.username)
		        .addFormDataPart("name", user.name)
		        .addFormDataPart("birthday", user.birthday)
		        .addFormDataPart("gender_id", String.valueOf(user.gender_id))
		        .addFormDataPart("address", String.valueOf(user.address))
		        .addFormDataPart("mobile_number", String.valueOf(user.mobile_number));
		
		SettingData settings = KamusApp.getSettings(context);
		// The photo part is added only while settings say no picture has been uploaded yet, even
		// if a bitmap was given.
		if (buffer != null && !settings.picture_uploaded) {
			body.addFormDataPart("photo", "photo.jpg", RequestBody.create(MediaType.parse("image/jpeg"), buffer));
		}
				
		RequestBody requestBody = body.build();
			
		Request request = new Request.Builder()
				.url("http://www.dictionary.example/api/profile_edit")
				.post(requestBody)
				.build();
		
		Response response = client.newCall(request).execute();
		if (!response.isSuccessful()) {
			response.close();
			throw new IOException("Unexpected code " + response);
		}
		
		return response.body().string();
	}
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		this.progressDialog.cancel();
	}
	
	@Override
	public String getConnectionUrl() {
		return null;
	}

	@Override
	public int getRequestCode() {
		return REQUEST_CODE;
	}
}
