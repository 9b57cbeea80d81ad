/*
 * Gives the favorites list filter a cursor of favorite entries that match the typed text.
 */
package unnamed;

import android.database.Cursor;
import android.widget.FilterQueryProvider;

import com.jalderia.dictionary.android.dao.FavoriteDictionaryDAO;
import com.jalderia.dictionary.android.ui.fragments.FavoriteFragment;

public final class FavoriteFilterQueryProvider implements FilterQueryProvider {
  public FavoriteFilterQueryProvider(FavoriteFragment fragment) {
    this.fragment = fragment;
  }


  @Override
  public final Cursor runQuery(CharSequence queryString) {
    // The language and page size are read from the settings on every query, so a language change
    // applies to the next filter run.
    return FavoriteDictionaryDAO.findAllCursorByWord(FavoriteFragment.getSettings(fragment).language_id_translate,
        queryString.toString(),
        FavoriteFragment.getSettings(fragment).page_size);
  }


  final FavoriteFragment fragment;
}
