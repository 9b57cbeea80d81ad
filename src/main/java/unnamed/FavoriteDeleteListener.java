/*
 * Receives the server's reply to the remote favorite delete started by
 * FavoriteDeleteClickListener, and holds that click listener.
 */
package unnamed;

import com.jalderia.dictionary.android.listener.HttpConnListener;

final class FavoriteDeleteListener implements HttpConnListener {
  FavoriteDeleteListener(FavoriteDeleteClickListener clickListener) {
    this.clickListener = clickListener;
  }


  @Override
  public final void onRemoteCallComplete(String jsonObj, int what) {
  }


  @Override
  public final void onException(Exception e, int what) {
  }


  final FavoriteDeleteClickListener clickListener;
}
