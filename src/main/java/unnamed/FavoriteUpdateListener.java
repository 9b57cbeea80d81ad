/*
 * HTTP listener for a remote favorite update. On success, it writes the entry's word and
 * translation, with a true flag, into the local favorites store for the adapter's language.
 */
package unnamed;

import com.jalderia.dictionary.android.dao.FavoriteDictionaryDAO;
import com.jalderia.dictionary.android.listener.HttpConnListener;
import com.jalderia.dictionary.android.ui.adapters.TranslateCursorAdapter;

final class FavoriteUpdateListener implements HttpConnListener {
  FavoriteUpdateListener(FavoriteClickListener entry) {
    this.entry = entry;
  }


  @Override public final void onRemoteCallComplete(String jsonObj, int what) {
    try {
      String languageId = TranslateCursorAdapter.getLanguageId(entry.adapter);
      FavoriteDictionaryDAO.update(languageId, entry.word, entry.translation, true);
    } catch (Exception e) {}
  }


  @Override public final void onException(Exception e, int what) {}


  final FavoriteClickListener entry;
}
