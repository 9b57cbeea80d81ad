/*
 * Logs the user out when the confirmation dialog's positive button is pressed. The stored account
 * fields are cleared and saved, then the home activity's menu is updated from the new settings,
 * and a success notice is shown. The negative button only calls the base callback.
 */
package unnamed;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalderia.dictionary.android.KamusApp;
import com.jalderia.dictionary.android.R;
import com.jalderia.dictionary.android.model.SettingData;
import com.jalderia.dictionary.android.ui.activity.HomeActivity;
import com.jalderia.dictionary.android.utils.Utils;

public final class LogoutDialogCallback extends MaterialDialog.ButtonCallback {
    final HomeActivity activity;

    public LogoutDialogCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        // Clear the stored account data
        SettingData settings = KamusApp.getSettings(activity);
        // A user_id of 0 is what the favorite code treats as no account, so favorites stop being
        // sent to the server.
        settings.user_id = 0;
        settings.email = "";
        settings.full_name = "";
        settings.picture_url = "";
        settings.picture_local = "";
        // Saving before updateNavMenu lets the menu read the cleared values.
        settings.save();
        activity.updateNavMenu();
        Utils.notifyTheUserLong(activity, activity.getString(R.string.prompt_logout_success));
    }

    @Override
    public final void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
    }
}
