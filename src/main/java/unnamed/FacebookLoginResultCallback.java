/*
 * Handles the result of the Facebook login step. Success hands the access token to the activity
 * and does not dismiss the progress dialog here. Cancel and error both dismiss the dialog and
 * close the screen, and only an error also tells the user that the connection failed.
 */
package unnamed;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.jalderia.dictionary.android.R;
import com.jalderia.dictionary.android.ui.activity.auth.FacebookLoginActivity;
import com.jalderia.dictionary.android.utils.Utils;

public final class FacebookLoginResultCallback implements FacebookCallback<LoginResult> {
    final FacebookLoginActivity activity;

    public FacebookLoginResultCallback(FacebookLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(LoginResult result) {
        FacebookLoginActivity.handleFacebookAccessToken(this.activity, result.getAccessToken());
    }

    @Override
    public final void onCancel() {
        FacebookLoginActivity.dismissProgressDialog(this.activity);
        this.activity.finish();
    }

    @Override
    public final void onError(FacebookException exception) {
        FacebookLoginActivity.dismissProgressDialog(this.activity);
        Utils.notifyTheUserLong(this.activity, this.activity.getString(R.string.facebook_connection_failed));
        this.activity.finish();
    }
}
