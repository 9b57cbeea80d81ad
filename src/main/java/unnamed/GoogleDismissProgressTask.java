/*
 * Hides the Google sign-in screen's progress dialog when run. It does nothing when no dialog has
 * been stored yet, so it can run before the show task ever did.
 */
package unnamed;

import com.jalderia.dictionary.android.ui.activity.auth.GoogleSignInActivity;

public final class GoogleDismissProgressTask implements Runnable {
    final GoogleSignInActivity activity;

    public GoogleDismissProgressTask(GoogleSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (GoogleSignInActivity.getProgressDialog(this.activity) != null) {
            GoogleSignInActivity.getProgressDialog(this.activity).dismiss();
        }
    }
}
