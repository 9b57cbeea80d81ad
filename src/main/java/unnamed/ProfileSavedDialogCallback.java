/*
 * Closes the profile screen after the user confirms the saved notice. The base callback runs
 * first, then RESULT_OK is set and the activity finishes.
 */
package unnamed;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalderia.dictionary.android.ui.activity.UserProfileActivity;

public final class ProfileSavedDialogCallback extends MaterialDialog.ButtonCallback {
    final UserProfileActivity activity;

    public ProfileSavedDialogCallback(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        // Tells the caller the profile was saved before this screen finishes.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
