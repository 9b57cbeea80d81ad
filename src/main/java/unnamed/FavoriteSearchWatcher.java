/*
 * Text watcher for the favorites search box that stores the typed text as the fragment's query and
 * re-filters the list on each change.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalderia.dictionary.android.ui.fragments.FavoriteFragment;

public final class FavoriteSearchWatcher implements TextWatcher {
  public FavoriteSearchWatcher(FavoriteFragment fragment) {
    this.fragment = fragment;
  }


  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }


  @Override public final void onTextChanged(CharSequence s, int start, int before,
                                            int count) {
    // The text is stored untrimmed, unlike in the translate search, so spaces are part of the
    // filter text.
    FavoriteFragment.setQuery(fragment, s.toString());
    // The list scrolls back to the top so new results start in view. This is skipped while the
    // list view does not exist.
    if (FavoriteFragment.getListView(fragment)!=null) {
      FavoriteFragment.getListView(fragment).setSelection(0);
    }
    FavoriteFragment.getTranslateAdapter(fragment).getFilter().filter(FavoriteFragment.getQuery(fragment));
  }


  @Override
  public final void afterTextChanged(Editable s) {
  }


  final FavoriteFragment fragment;
}
