/*
 * Hides the Facebook login screen's progress dialog when run. It does nothing when no dialog has
 * been stored yet, so it can run before the show task ever did.
 */
package unnamed;

import com.jalderia.dictionary.android.ui.activity.auth.FacebookLoginActivity;

public final class FacebookDismissProgressTask implements Runnable {
    final FacebookLoginActivity activity;

    public FacebookDismissProgressTask(FacebookLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (FacebookLoginActivity.getProgressDialog(this.activity) != null) {
            FacebookLoginActivity.getProgressDialog(this.activity).dismiss();
        }
    }
}
