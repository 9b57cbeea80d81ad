/*
 * Handler that shows or hides the favorites screen's loading overlay by message code. A what of 1
 * brings the progress container forward and shows it with its spinner and loading text. A what of
 * 2 hides all three views, and any other code is ignored. The views are looked up in the
 * fragment's content view on every message, so that view and its ids must exist whenever a message
 * arrives.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalderia.dictionary.android.R;
import com.jalderia.dictionary.android.ui.fragments.FavoriteFragment;

public final class FavoriteHandler extends Handler {
  public FavoriteHandler(FavoriteFragment fragment) {
    this.fragment = fragment;
  }


  @Override
  public final void handleMessage(Message msg) {
    if (msg.what==1) {
      LinearLayout progress =
          (LinearLayout) FavoriteFragment.getContentView(fragment).findViewById(R.id.progress_container);
      ProgressBar progressBar = (ProgressBar) FavoriteFragment.getContentView(fragment).findViewById(R.id.progress);
      TextView loadingView =
          (TextView) FavoriteFragment.getContentView(fragment).findViewById(R.id.loading_view);
      // The container is brought to the front so it draws above its sibling views in the same
      // parent.
      progress.bringToFront();
      progress.setVisibility(View.VISIBLE);
      progressBar.setVisibility(View.VISIBLE);
      loadingView.setVisibility(View.VISIBLE);
      loadingView.setText(fragment.getResources().getString(R.string.message_loading_file));
    } else if (msg.what==2) {
      LinearLayout progress =
          (LinearLayout) FavoriteFragment.getContentView(fragment).findViewById(R.id.progress_container);
      ProgressBar progressBar = (ProgressBar) FavoriteFragment.getContentView(fragment).findViewById(R.id.progress);
      TextView loadingView =
          (TextView) FavoriteFragment.getContentView(fragment).findViewById(R.id.loading_view);
      // GONE is used, so the hidden overlay takes no layout space.
      progress.setVisibility(View.GONE);
      progressBar.setVisibility(View.GONE);
      loadingView.setVisibility(View.GONE);
    }
  }


  final FavoriteFragment fragment;
}
