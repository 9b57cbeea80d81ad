/*
 * Shows a "please wait" dialog with an indeterminate spinner on the Google sign-in screen and
 * stores it in the activity, where the dismiss task finds it. Because it is not cancelable, only a
 * dismiss call closes it.
 */
package unnamed;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalderia.dictionary.android.R;
import com.jalderia.dictionary.android.ui.activity.auth.GoogleSignInActivity;

public final class GoogleShowProgressTask implements Runnable {
    final GoogleSignInActivity activity;

    public GoogleShowProgressTask(GoogleSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        GoogleSignInActivity.setProgressDialog(this.activity, (new MaterialDialog.Builder(this.activity)).content(R.string.prompt_please_wait).progress(true, 0).cancelable(false).show());
    }
}
