/*
 * Each run calls HomeActivity's static resetBackPressCount for the activity given at construction,
 * and holds that activity until the task is dropped.
 */
package unnamed;

import com.jalderia.dictionary.android.ui.activity.HomeActivity;

/**
 * Lets resetBackPressCount run wherever a Runnable is accepted.
 */
public final class ResetBackPressTask implements Runnable {
    final HomeActivity activity;

    public ResetBackPressTask(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        HomeActivity.resetBackPressCount(activity);
    }
}
