package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jalderia.dictionary.android.KamusApp;
import com.jalderia.dictionary.android.model.SettingData;

public final class RateAppClickListener implements MaterialDialog.SingleButtonCallback {
  public RateAppClickListener(Context context) {
    this.context = context;
  }


  @Override
  public final void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
    SettingData settingData = KamusApp.getSettings(context);
    settingData.read();
    settingData.rate_show = false;
    settingData.save();
    // The setting is saved before the intent starts, so the prompt stays off even if starting the
    // store page throws.
    context.startActivity(new Intent(Intent.ACTION_VIEW,
        Uri.parse("market://details?id=" + context.getApplicationContext()
            .getPackageName())));
  }


  final Context context;
}
