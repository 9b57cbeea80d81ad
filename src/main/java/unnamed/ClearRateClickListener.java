/*
 * Dialog button callback that turns off the app-rating prompt by clearing rate_show in the stored
 * settings.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jalderia.dictionary.android.KamusApp;
import com.jalderia.dictionary.android.model.SettingData;

public final class ClearRateClickListener implements MaterialDialog.SingleButtonCallback {
  public ClearRateClickListener(Context context) {
    this.context = context;
  }


  @Override
  public final void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
    SettingData settingData = KamusApp.getSettings(context);
    // The settings are read again before one flag changes, so the save writes back the latest
    // stored values.
    settingData.read();
    settingData.rate_show = false;
    settingData.save();
  }


  final Context context;
}
