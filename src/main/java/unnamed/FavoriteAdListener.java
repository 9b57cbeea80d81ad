/*
 * Ad listener for the favorites screen that puts the banner into its container once an ad has
 * loaded.
 */
package unnamed;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.jalderia.dictionary.android.ui.fragments.FavoriteFragment;

public final class FavoriteAdListener extends AdListener {
  public FavoriteAdListener(FavoriteFragment fragment, AdView adView,
                            LinearLayout adContainer) {
    this.fragment = fragment;
    this.adView = adView;
    this.adContainer = adContainer;
  }


  @Override public final void onAdLoaded() {
    super.onAdLoaded();
    // Android throws IllegalStateException when a view that already has a parent is added again,
    // so later loads leave the banner where it is.
    if (adView.getParent()==null) {
      adContainer.addView(adView);
    }
  }


  final FavoriteFragment fragment;
  final AdView adView;
  final LinearLayout adContainer;
}
