/*
 * Drives the splash screen from messages sent to it. Message code 0 either starts the dictionary
 * download or schedules navigation to the home screen, and any other code is ignored. The
 * scheduled task reaches the activity through this handler's field.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.jalderia.dictionary.android.conn.DownloadDictionaryDataConn;
import com.jalderia.dictionary.android.ui.activity.SplashScreenActivity;

public final class SplashHandler extends Handler {

    final SplashScreenActivity activity;

    public SplashHandler(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        if(message.what == 0) {
            // Download the dictionary data on first start, otherwise continue after a short delay
            if(SplashScreenActivity.getSettings(activity).last_update == 0L) {
                new DownloadDictionaryDataConn(activity, activity).execute();
            } else {
                // The delay is in milliseconds, so home opens about two seconds later.
                this.postDelayed(new SplashNavigateTask(this), 2000L);
            }
        }

    }

}
