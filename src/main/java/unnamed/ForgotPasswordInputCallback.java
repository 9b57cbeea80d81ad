/*
 * Sends a password reset request when the user submits the input dialog on the login screen. The
 * typed text is passed as a plain string, and the activity fills both the first and the third
 * constructor argument.
 */
package unnamed;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalderia.dictionary.android.conn.PostForgotPasswordConn;
import com.jalderia.dictionary.android.ui.activity.auth.LoginActivity;

public final class ForgotPasswordInputCallback implements MaterialDialog.InputCallback {
    final LoginActivity activity;

    public ForgotPasswordInputCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInput(MaterialDialog dialog, CharSequence input) {
        new PostForgotPasswordConn(activity, input.toString(), activity).execute();
    }
}
