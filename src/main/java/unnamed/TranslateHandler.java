/*
 * Handler for the translate screen that acts on three message codes. A what of 0 updates the
 * app-rating counters in the stored settings and may show the rate dialog. A what of 1 shows the
 * loading overlay in the fragment's content view, and a what of 2 hides it. Any other code is
 * ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalderia.dictionary.android.R;
import com.jalderia.dictionary.android.ui.fragments.TranslateFragment;
import com.jalderia.dictionary.android.utils.Utils;

public final class TranslateHandler extends Handler {
  public TranslateHandler(TranslateFragment fragment) {
    this.fragment = fragment;
  }


  @Override
  public final void handleMessage(Message msg) {
    if (msg.what==0) {
      // App rating, counted on the stored settings so the save below keeps what others stored
      TranslateFragment.getSettings(fragment).read();
      // While rate_show is false, nothing is counted or saved.
      if (TranslateFragment.getSettings(fragment).rate_show) {
        TranslateFragment.getSettings(fragment).launch_count += 1;

        // A zero first-launch time means none has been recorded yet, so the current time starts
        // the seven-day window.
        if (TranslateFragment.getSettings(fragment).date_firstlaunch==0L) {
          TranslateFragment.getSettings(fragment).date_firstlaunch = System.currentTimeMillis();
        }

        // Elapsed whole seconds since that time. The seven-day limit below equals 604800 seconds.
        long diff = (System.currentTimeMillis() - TranslateFragment.getSettings(fragment).date_firstlaunch)/1000;

        // Show the rate dialog after 7 launches or 7 days
        if (TranslateFragment.getSettings(fragment).launch_count >= 7) {
          // The launch count is checked first. The seventh counted launch shows the dialog and
          // resets the count to 0, but it leaves the day window as it was.
          TranslateFragment.getSettings(fragment).launch_count = 0;
          Utils.showRateDialog(fragment.getActivity());
        } else if (diff >= 1L*7*24*60*60) {
          // Restarting the window puts the next day-based prompt at least seven days away, while
          // the launch count keeps rising.
          TranslateFragment.getSettings(fragment).date_firstlaunch = System.currentTimeMillis();
          Utils.showRateDialog(fragment.getActivity());
        }

        // Persist the rating counters
        TranslateFragment.getSettings(fragment).save();
      }
    } else if (msg.what==1) {
      LinearLayout progress =
          (LinearLayout) TranslateFragment.getContentView(fragment).findViewById(R.id.progress_container);
      ProgressBar progressBar = (ProgressBar) TranslateFragment.getContentView(fragment).findViewById(R.id.progress);
      TextView loadingView =
          (TextView) TranslateFragment.getContentView(fragment).findViewById(R.id.loading_view);
      // The overlay is brought to the front so it draws above the list.
      progress.bringToFront();
      progress.setVisibility(View.VISIBLE);
      progressBar.setVisibility(View.VISIBLE);
      loadingView.setVisibility(View.VISIBLE);
      loadingView.setText(fragment.getResources().getString(R.string.message_loading_file));
    } else if (msg.what==2) {
      LinearLayout progress =
          (LinearLayout) TranslateFragment.getContentView(fragment).findViewById(R.id.progress_container);
      ProgressBar progressBar = (ProgressBar) TranslateFragment.getContentView(fragment).findViewById(R.id.progress);
      TextView loadingView =
          (TextView) TranslateFragment.getContentView(fragment).findViewById(R.id.loading_view);
      progress.setVisibility(View.GONE);
      progressBar.setVisibility(View.GONE);
      loadingView.setVisibility(View.GONE);
    }
  }


  final TranslateFragment fragment;
}
