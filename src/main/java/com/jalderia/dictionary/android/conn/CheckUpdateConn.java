/*
 * Fetches the update descriptor by GET and stores parts of its pipe-separated reply in app state
 * and settings, then passes the raw reply to the listener.
 */
package com.jalderia.dictionary.android.conn;

import android.content.Context;

import com.jalderia.dictionary.android.KamusApp;
import com.jalderia.dictionary.android.listener.HttpConnListener;
import com.jalderia.dictionary.android.model.SettingData;
import com.jalderia.dictionary.android.utils.StringUtils;

public class CheckUpdateConn extends BaseConnection {
	
	public static final int REQUEST_CODE = 102;

	public CheckUpdateConn(Context context, HttpConnListener listener) {
		super(context, CONN_METHOD.GET, listener);
	}

	@Override
	public int getRequestCode() {
		return REQUEST_CODE;
	}

	@Override
	public String getConnectionUrl() {
		return "https://updates.dictionary.example/api/com.jalderia.dictionary.android";
	}
	
	@Override  
	protected void onPostExecute(String result) {
		// Example: "2.1|a|dl|b|unit" sets serverVersion "2.1", saves appDownloadUrl "dl" (needs 3
		// or more fields) and adUnitId "unit" (needs 5 or more, non-empty and changed); fields 1
		// and 3 are not read.
		if (result != null && !result.equals("")) {
			String[] param = StringUtils.split(result, "|");
			KamusApp.serverVersion = param[0];
			
			SettingData settings = KamusApp.getSettings(context);
			if (param.length > 2) {
				settings.appDownloadUrl = param[2];
				settings.save();
			}
			
			if (param.length >= 5) {
				if (!param[4].equals("") && !settings.adUnitId.equals(param[4])) {
					settings.adUnitId = param[4];
					settings.save();
				}
			}
		}
		
		// Unlike the base class, this runs even for an empty reply and without the finishing or
		// cancelled checks.
		if (listener != null) listener.onRemoteCallComplete(result, REQUEST_CODE);
	}
}
