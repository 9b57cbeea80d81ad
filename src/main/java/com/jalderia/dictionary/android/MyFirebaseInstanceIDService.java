/*
 * Posts the push token together with the stored user_id, both carried in the URL query.
 * BaseConnection runs the request; this anonymous subclass supplies only the URL and the request
 * code.
 */
package com.jalderia.dictionary.android;

import android.content.Context;

import com.jalderia.dictionary.android.conn.BaseConnection;
import com.jalderia.dictionary.android.model.SettingData;

/**
 * Keeps the server told of this install's push token for the signed-in user.
 */
public class MyFirebaseInstanceIDService {

	public static final int REQUEST_CODE = 8;

	public static void sendRegistrationToServer(Context context, final String token) {
		final SettingData settings = KamusApp.getSettings(context);

		new BaseConnection(context, BaseConnection.CONN_METHOD.POST, null) {
			@Override
			public String getConnectionUrl() {
				return "http://www.dictionary.example/api/push_token?user_id=" + settings.user_id
						+ "&token=" + token;
			}

			@Override
			public int getRequestCode() {
				// Tags this request's results; no listener is passed here (null).
				return REQUEST_CODE;
			}
		}.execute();
	}
}
