/*
 * Handles a click on a translation's favorite control, with the behavior chosen by the adapter's
 * translate mode. In mode 0 the word is stored locally as a favorite, the user is told, and both
 * the favorite and translate lists on the home activity are reloaded. A logged-in user's favorite
 * is also sent to the server with a language code. In any other mode the click asks for
 * confirmation and leaves the deletion to the dialog's positive callback.
 */
package unnamed;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalderia.dictionary.android.R;
import com.jalderia.dictionary.android.conn.FavoriteAddConn;
import com.jalderia.dictionary.android.dao.FavoriteDictionaryDAO;
import com.jalderia.dictionary.android.model.SettingData;
import com.jalderia.dictionary.android.ui.adapters.TranslateCursorAdapter;
import com.jalderia.dictionary.android.utils.Utils;

public final class FavoriteClickListener implements View.OnClickListener {
    final TranslateCursorAdapter adapter;
    final String word;
    final String translation;

    public FavoriteClickListener(TranslateCursorAdapter adapter, String word, String translation) {
        this.adapter = adapter;
        this.word = word;
        this.translation = translation;
    }

    @Override
    public final void onClick(View view) {
        if (TranslateCursorAdapter.getTranslateMode(adapter) == 0) {
            // The local insert runs first and unconditionally, so the reloads below already see it
            // whether or not a server call follows.
            FavoriteDictionaryDAO.insert(TranslateCursorAdapter.getLanguageId(adapter), word, translation, false, true);
            // Language id "1" is Indonesian, anything else English
            String lang = "id";
            if (!TranslateCursorAdapter.getLanguageId(adapter).equals("1")) {
                lang = "en";
            }

            String message = String.format(TranslateCursorAdapter.getContext(adapter).getResources().getString(R.string.prompt_success_add_favorite), word);
            Utils.notifyTheUserLong(TranslateCursorAdapter.getContext(adapter), message);
            TranslateCursorAdapter.getActivity(adapter).reloadFavorite();
            TranslateCursorAdapter.getActivity(adapter).reloadTranslate();
            SettingData settings = TranslateCursorAdapter.getActivity(adapter).getAppSetting();
            // Sync the new favorite for a logged-in user
            if (settings.user_id > 0) {
                new FavoriteAddConn(TranslateCursorAdapter.getActivity(adapter),
                        settings.user_id,
                        word,
                        translation,
                        lang,
                        new FavoriteUpdateListener(this)
                ).execute();
            }
        } else {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(TranslateCursorAdapter.getContext(adapter));
            builder.title(R.string.prompt_delete_favorite);
            builder.content(String.format(TranslateCursorAdapter.getContext(adapter).getResources().getString(R.string.prompt_delete_favorite_message), word));
            // The delete callback also receives this listener, giving it the same word and
            // translation.
            builder.positiveText(R.string.prompt_yes).negativeText(R.string.prompt_no).onPositive(new FavoriteDeleteClickListener(this));
            builder.show();
        }

    }
}
