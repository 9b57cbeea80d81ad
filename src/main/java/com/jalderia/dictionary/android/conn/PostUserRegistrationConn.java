/*
 * Builds the registration request for a user: getConnectionUrl packs the source and the user's
 * fields into URL query parameters, and onPreExecute and onPostExecute wrap the request in a
 * blocking progress dialog. The dialog is created in onPreExecute and cancelled in onPostExecute,
 * so onPostExecute depends on onPreExecute having run first.
 */
package com.jalderia.dictionary.android.conn;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalderia.dictionary.android.R;
import com.jalderia.dictionary.android.listener.HttpConnListener;
import com.jalderia.dictionary.android.model.UserModel;

import java.net.URLEncoder;

public class PostUserRegistrationConn extends BaseConnection {
    /**
     * Returned by getRequestCode to tag results of this connection with the value 2.
     */
    public static final int REQUEST_CODE = 2;

    private UserModel user;
    private String source;

    private MaterialDialog progressDialog;

    public PostUserRegistrationConn(Context context, String source, UserModel user, HttpConnListener listener) {
        super(context, CONN_METHOD.POST, listener);
        this.context = context;
        this.user = user;
        this.source = source;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // Shows an indeterminate spinner (progress(true, 0)) that the user cannot cancel, so it
        // stays until onPostExecute closes it.
        progressDialog = new MaterialDialog.Builder(context)
                .content(R.string.processing)
                .progress(true, 0)
                .cancelable(false)
                .show();
    }

    @Override
    public int getRequestCode() {
        return REQUEST_CODE;
    }

    @Override
    protected void onPostExecute(String data) {
        super.onPostExecute(data);

        progressDialog.cancel();
    }

    @Override
    public String getConnectionUrl() {
        // Source and username are always sent. For source "app" and username "a b" the query
        // begins "?source=app&username=a+b", because URLEncoder turns spaces into plus signs.
        String connStr = "https://www.dictionary-app.example/api/register?source=" + URLEncoder.encode(this.source)
                + "&username=" + URLEncoder.encode(this.user.username);

        // Each optional field is appended only when it is non-null, so a null field is left out of
        // the query rather than sent empty.
        if (user.password != null)
            connStr += "&password=" + URLEncoder.encode(this.user.password);

        if (user.name != null)
            connStr += "&name=" + URLEncoder.encode(this.user.name);

        if (user.mobile_number != null)
            connStr += "&mobile_number=" + URLEncoder.encode(this.user.mobile_number);

        // gender_id is always appended, converted with String.valueOf and not encoded.
        connStr += "&gender_id=" + String.valueOf(this.user.gender_id);

        if (user.birthday != null)
            connStr += "&birthday=" + URLEncoder.encode(this.user.birthday);

        if (user.fb_userid != null)
            connStr += "&fb_userid=" + URLEncoder.encode(this.user.fb_userid);

        if (user.address != null)
            connStr += "&address=" + URLEncoder.encode(this.user.address);
        if (user.picture_url != null) {
            // Encodes with an explicit UTF-8 charset. If that throws, the one-argument encode is
            // used instead, so the picture URL is still sent.
            try {
                connStr += "&picture_url="
                        + URLEncoder.encode(this.user.picture_url, "UTF-8");
            } catch (Exception e) {
                connStr += "&picture_url="
                        + URLEncoder.encode(this.user.picture_url);
            }
        }
        return connStr;
    }
}
