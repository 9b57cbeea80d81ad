package unnamed;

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
        // -1 is RESULT_OK, which tells the caller the profile was saved before this screen
        // finishes.
        activity.setResult(-1);
        activity.finish();
    }
}
