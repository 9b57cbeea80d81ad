/*
 * Imports temporary dictionary data when a dialog on the home screen is confirmed. The given
 * models go to the activity's sync routine, and the favorites list is reloaded once that call
 * returns. The pressed action is not read, so this runs for whatever button it is attached to.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jalderia.dictionary.android.ui.activity.HomeActivity;

import java.util.List;

public final class ImportDictionaryCallback implements MaterialDialog.SingleButtonCallback {
    final HomeActivity activity;
    final List models;

    public ImportDictionaryCallback(HomeActivity activity, List models) {
        this.activity = activity;
        this.models = models;
    }

    @Override
    public final void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction action) {
        HomeActivity.syncTempData(activity, models);
        activity.reloadFavorite();
    }
}
