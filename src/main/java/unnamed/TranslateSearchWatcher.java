/*
 * Text watcher for the translate search box. On each change, it stores the trimmed text as the
 * query, refreshes the empty state, scrolls to the top and re-runs the adapter filter.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalderia.dictionary.android.ui.fragments.TranslateFragment;

public final class TranslateSearchWatcher implements TextWatcher {
  public TranslateSearchWatcher(TranslateFragment fragment) {
    this.fragment = fragment;
  }


  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }


  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {
    // The text is trimmed, so "  cat " filters as "cat" and text of only spaces gives an empty
    // query.
    TranslateFragment.setQuery(fragment, s.toString().trim());
    TranslateFragment.showEmptyState(fragment);
    // Skipped while the list view has not been created yet.
    if (TranslateFragment.getListView(fragment)!=null) {
      TranslateFragment.getListView(fragment).setSelection(0);
    }
    TranslateFragment.getTranslateAdapter(fragment).getFilter().filter(TranslateFragment.getQuery(fragment));
  }


  @Override
  public final void afterTextChanged(Editable s) {
  }


  final TranslateFragment fragment;
}
