/*
 * Opens the app download page when the user accepts an update prompt on the home screen. The
 * positive button builds a view intent from the download URL in the settings and starts it in a
 * new task. The negative button only defers to the base callback.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalderia.dictionary.android.ui.activity.HomeActivity;

public final class AppUpdateDialogCallback extends MaterialDialog.ButtonCallback {
    final HomeActivity activity;

    public AppUpdateDialogCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPositive(MaterialDialog dialog) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(HomeActivity.getSettings(activity).appDownloadUrl));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.activity.startActivity(intent);
        } catch (Exception e) {
        }
        super.onPositive(dialog);
    }

    @Override
    public final void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
    }
}
