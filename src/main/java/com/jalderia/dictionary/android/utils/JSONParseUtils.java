/*
 * Parses server JSON replies. One method extracts the "message" field, returning "" for null
 * input, invalid JSON or a missing key. The other maps a reply onto UserModel with Gson.
 */
package com.jalderia.dictionary.android.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.jalderia.dictionary.android.R;
import com.jalderia.dictionary.android.model.UserModel;

import org.json.JSONObject;

public class JSONParseUtils {

    public static String parseMessage(final Context context, final String jsonData) {
        if (jsonData == null) {
            return "";
        }

        try {
            JSONObject jresult = new JSONObject(jsonData);
            if (jresult.has("message")) {
                return jresult.getString("message");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return "";
    }

    /**
     * Returns null when Gson throws. The error notice is shown only when showMessage is true.
     */
    public static UserModel parseJSONUserModel(final Context context, final String jsonData, final boolean showMessage) {
        UserModel userModel = null;
        try {
            final Gson gson = new Gson();
            userModel = gson.fromJson(jsonData, UserModel.class);
        } catch (Exception e) {
            if (showMessage) {
                Utils.notifyTheUserLong(context, context.getString(R.string.msg_gson_exception));
            }
            return null;
        }
        return userModel;
    }

}
