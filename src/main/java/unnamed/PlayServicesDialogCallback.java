/*
 * Button handlers for a dialog about Google Play services, acting on HomeActivity.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalderia.dictionary.android.ui.activity.HomeActivity;

/**
 * Download opens Play services in the store; cancel leaves the app, which can't run without it.
 */
public final class PlayServicesDialogCallback extends MaterialDialog.ButtonCallback {
    final HomeActivity activity;

    public PlayServicesDialogCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        // If no app can handle a market: Uri, startActivity throws; the exception is ignored and
        // nothing opens.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms")));
        } catch (Exception e) {
        }
    }

    @Override
    public final void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
        // Finishes only HomeActivity; the process keeps running.
        activity.finish();
    }
}
