/*
 * Runnable that, when run, shows a long notice with the notify_update string. The profile
 * fragment's parent activity serves as both the context and the source of the string.
 */
package unnamed;

import com.jalderia.dictionary.android.R;
import com.jalderia.dictionary.android.ui.fragments.UserProfileFragment;
import com.jalderia.dictionary.android.utils.Utils;

public final class NotifyUserAltRunnable implements Runnable {
  public NotifyUserAltRunnable(UserProfileFragment fragment) {
    this.fragment = fragment;
  }


  @Override
  public final void run() {
    Utils.notifyTheUserLong(fragment.parentActivity,
        fragment.parentActivity.getString(R.string.notify_update));
  }


  final UserProfileFragment fragment;
}
