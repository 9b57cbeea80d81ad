/*
 * Runnable that shows the message given at construction in a dialog titled with the
 * change-password string, over the profile fragment's parent activity.
 */
package unnamed;

import com.jalderia.dictionary.android.R;
import com.jalderia.dictionary.android.ui.fragments.UserProfileFragment;
import com.jalderia.dictionary.android.utils.Utils;

public final class ShowTitledDialogRunnable implements Runnable {
  public ShowTitledDialogRunnable(UserProfileFragment fragment, String message) {
    this.fragment = fragment;
    this.message = message;
  }


  @Override
  public final void run() {
    Utils.showMaterialDialog(fragment.parentActivity,
        fragment.parentActivity.getString(R.string.title_change_password), message);
  }


  final String message;
  final UserProfileFragment fragment;
}
