/*
 * Runnable that shows a long notice with the notify_update text. Both the notice and the string
 * lookup go through the profile fragment's parent activity.
 */
package unnamed;

import com.jalderia.dictionary.android.R;
import com.jalderia.dictionary.android.ui.fragments.UserProfileFragment;
import com.jalderia.dictionary.android.utils.Utils;

public final class NotifyUserRunnable implements Runnable {
  public NotifyUserRunnable(UserProfileFragment fragment) {
    this.fragment = fragment;
  }


  @Override
  public final void run() {
    Utils.notifyTheUserLong(fragment.parentActivity,
        fragment.parentActivity.getString(R.string.notify_update));
  }


  final UserProfileFragment fragment;
}
