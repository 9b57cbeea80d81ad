/*
 * Click handler for the about screen: a press shows, through Utils.showMaterialDialog, a dialog
 * titled about_kamusku with the application description and an okay button.
 */
package unnamed;

import android.view.View;

import com.jalderia.dictionary.android.R;
import com.jalderia.dictionary.android.ui.activity.AboutActivity;
import com.jalderia.dictionary.android.utils.Utils;

/**
 * The about screen's help button: tells what the application does.
 */
public final class AboutClickListener implements View.OnClickListener {
    /**
     * Used as the dialog's context and for looking up the string resources.
     */
    final AboutActivity activity;

    public AboutClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Utils.showMaterialDialog(activity, activity.getString(R.string.about_kamusku),
                activity.getString(R.string.application_description));
    }
}
