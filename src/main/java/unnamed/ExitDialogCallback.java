/*
 * Exit-confirmation dialog callback. The positive button only runs the default handling, while the
 * negative button passes the flag given at construction to Utils.killApp.
 */
package unnamed;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalderia.dictionary.android.utils.Utils;

public final class ExitDialogCallback extends MaterialDialog.ButtonCallback
{
    public ExitDialogCallback(boolean killApp) {
        this.killApp = killApp;
    }

    @Override
    public final void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
    }

    @Override
    public final void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);

        Utils.killApp(killApp);
    }

    final boolean killApp;
}
