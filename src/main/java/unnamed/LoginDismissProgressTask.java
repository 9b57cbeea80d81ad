/*
 * Hides the login screen's progress dialog when run. It does nothing when no dialog has been
 * stored yet, so it can run before the show task ever did.
 */
package unnamed;

import com.jalderia.dictionary.android.ui.activity.auth.LoginActivity;

public final class LoginDismissProgressTask implements Runnable {
    final LoginActivity activity;

    public LoginDismissProgressTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (LoginActivity.getProgressDialog(this.activity) != null) {
            LoginActivity.getProgressDialog(this.activity).dismiss();
        }
    }
}
