/*
 * Runs the translate list's filter query. It fetches a cursor of dictionary words that match the
 * typed text, for the current translate language, limited by page_size from the settings.
 */
package unnamed;

import android.database.Cursor;
import android.widget.FilterQueryProvider;

import com.jalderia.dictionary.android.dao.DictionaryDAO;
import com.jalderia.dictionary.android.ui.fragments.TranslateFragment;

public final class TranslateFilterQueryProvider implements FilterQueryProvider {
  public TranslateFilterQueryProvider(TranslateFragment fragment) {
    this.fragment = fragment;
  }


  @Override
  public final Cursor runQuery(CharSequence queryString) {
    Cursor cursor = DictionaryDAO.findAllCursorByWord(TranslateFragment.getSettings(fragment).language_id_translate,
        queryString.toString(),
        TranslateFragment.getSettings(fragment).page_size);
    // Runs after the query and before the cursor goes back to the filter, so the empty state is
    // refreshed on every filter pass.
    TranslateFragment.showEmptyState(fragment);
    return cursor;
  }


  final TranslateFragment fragment;
}
