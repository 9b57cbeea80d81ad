/*
 * Opens the home screen from the splash screen when run, reaching the activity through the handler
 * that scheduled it.
 */
package unnamed;

import com.jalderia.dictionary.android.ui.activity.SplashScreenActivity;

final class SplashNavigateTask implements Runnable {
    final SplashHandler handler;

    SplashNavigateTask(SplashHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        SplashScreenActivity.navigateToHome(handler.activity);
    }
}
