/*
 * Confirm callback for removing a favorite word. It deletes the word from the local favorites
 * store for the adapter's language, shows a long notice naming the word, and reloads the host
 * activity's favorite and translate lists. When the settings hold a positive user_id, it also
 * sends the delete to the server through FavoriteDeleteConn with a FavoriteDeleteListener. Without
 * one, only the local delete happens.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jalderia.dictionary.android.R;
import com.jalderia.dictionary.android.conn.FavoriteDeleteConn;
import com.jalderia.dictionary.android.dao.FavoriteDictionaryDAO;
import com.jalderia.dictionary.android.model.SettingData;
import com.jalderia.dictionary.android.ui.adapters.TranslateCursorAdapter;
import com.jalderia.dictionary.android.utils.Utils;

final class FavoriteDeleteClickListener implements MaterialDialog.SingleButtonCallback {
  FavoriteDeleteClickListener(FavoriteClickListener entry) {
    this.entry = entry;
  }


  @Override
  public final void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
    FavoriteDictionaryDAO.delete(TranslateCursorAdapter.getLanguageId(entry.adapter), entry.word);
    String messageFormat =
        TranslateCursorAdapter.getContext(entry.adapter).getResources().getString(R.string.notify_deleted);
    Utils.notifyTheUserLong(TranslateCursorAdapter.getContext(entry.adapter),
        String.format(messageFormat, entry.word));
    TranslateCursorAdapter.getActivity(entry.adapter).reloadFavorite();
    TranslateCursorAdapter.getActivity(entry.adapter).reloadTranslate();
    String languageCode;
    // Language id "1" maps to the code "id", and every other id, including "2", maps to "en".
    if (TranslateCursorAdapter.getLanguageId(entry.adapter).equals("1")) {
      languageCode = "id";
    } else {
      languageCode = "en";
    }
    SettingData settingData = TranslateCursorAdapter.getActivity(entry.adapter).getAppSetting();
    // A user_id of zero or less means there is no signed-in account, so no request is sent.
    if (settingData.user_id > 0) {
      FavoriteDeleteConn favoriteDeleteConn =
          new FavoriteDeleteConn(TranslateCursorAdapter.getActivity(entry.adapter),
          settingData.user_id, entry.word, languageCode,
          new FavoriteDeleteListener(this));
      favoriteDeleteConn.execute();
    }
  }


  final FavoriteClickListener entry;
}
