package unnamed;

import com.jalderia.dictionary.android.ui.activity.HomeActivity;

/**
 * Lets resetBackPressCount run wherever a Runnable is accepted.
 */
public final class HomeRefreshTask implements Runnable {
    final HomeActivity activity;

    public HomeRefreshTask(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        HomeActivity.resetBackPressCount(activity);
    }
}
