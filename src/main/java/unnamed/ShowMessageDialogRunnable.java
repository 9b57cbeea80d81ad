/*
 * Runnable that shows the message given at construction over the profile fragment's parent
 * activity. It uses the two-argument Utils.showMaterialDialog, so no title is passed.
 */
package unnamed;

import com.jalderia.dictionary.android.ui.fragments.UserProfileFragment;
import com.jalderia.dictionary.android.utils.Utils;

public final class ShowMessageDialogRunnable implements Runnable {
  public ShowMessageDialogRunnable(UserProfileFragment fragment, String message) {
    this.fragment = fragment;
    this.message = message;
  }


  @Override
  public final void run() {
    Utils.showMaterialDialog(fragment.parentActivity, message);
  }


  final String message;
  final UserProfileFragment fragment;
}
