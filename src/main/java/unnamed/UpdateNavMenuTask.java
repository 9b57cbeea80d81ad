/*
 * Calls the home activity's updateNavMenu when run, so that refresh can be posted or scheduled as
 * a Runnable.
 */
package unnamed;

import com.jalderia.dictionary.android.ui.activity.HomeActivity;

public final class UpdateNavMenuTask implements Runnable {

    final HomeActivity activity;

    public UpdateNavMenuTask(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.updateNavMenu();
    }
}
