/*
 * Asks for all of the splash screen's permissions once the dialog closes, whichever way it was
 * closed, since a dismiss listener also fires for back presses, outside taps and dismiss() calls.
 */
package unnamed;

import android.content.DialogInterface;

import com.jalderia.dictionary.android.ui.activity.SplashScreenActivity;

public final class PermissionRequestDismissListener implements DialogInterface.OnDismissListener {
    final SplashScreenActivity activity;

    public PermissionRequestDismissListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        activity.requestAllPermissions();
    }
}
