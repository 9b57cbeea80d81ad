/*
 * TranslateCursorAdapter builds one for each row, with the row's word and translation fixed at
 * construction. A click opens a MaterialDialog titled with the word and showing the translation,
 * with speak and close buttons; close has no callback.
 */
package unnamed;

import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jalderia.dictionary.android.R;
import com.jalderia.dictionary.android.ui.adapters.TranslateCursorAdapter;

/**
 * Shows the row's word and translation; Speak reads the translation aloud.
 */
public final class ShowDetailClickListener implements View.OnClickListener {
    /**
     * The adapter is kept so the activity and the language id can be looked up through its static
     * accessors when clicked.
     */
    final TranslateCursorAdapter adapter;
    final String word;
    final String translation;

    public ShowDetailClickListener(TranslateCursorAdapter adapter, String word, String translation) {
        this.adapter = adapter;
        this.word = word;
        this.translation = translation;
    }

    @Override
    public final void onClick(View view) {
        // The activity is fetched from the adapter on each click, not stored here.
        new MaterialDialog.Builder(TranslateCursorAdapter.getActivity(adapter))
                .title(word)
                .content(translation)
                .positiveText(R.string.speak)
                .negativeText(R.string.close)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // The translation is in the other language than the searched word
                        TranslateCursorAdapter.getActivity(adapter).speak(TranslateCursorAdapter.getLanguageId(adapter), translation);
                    }
                })
                .show();
    }
}
