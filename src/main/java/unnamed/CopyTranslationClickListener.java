/*
 * Copies a translation to the clipboard when its view is clicked, then tells the user with a long
 * notice. The adapter supplies the context for both steps. The text field is what gets copied,
 * while label only fills the placeholder in the confirmation string.
 */
package unnamed;

import android.view.View;

import com.jalderia.dictionary.android.R;
import com.jalderia.dictionary.android.ui.adapters.TranslateCursorAdapter;
import com.jalderia.dictionary.android.utils.Utils;

public final class CopyTranslationClickListener implements View.OnClickListener {
    final TranslateCursorAdapter adapter;
    final String text;
    final String label;

    public CopyTranslationClickListener(TranslateCursorAdapter adapter, String text, String label) {
        this.adapter = adapter;
        this.text = text;
        this.label = label;
    }

    @Override
    public final void onClick(View view) {
        Utils.copyToClipboard(TranslateCursorAdapter.getContext(adapter), text);
        String message = String.format(TranslateCursorAdapter.getContext(adapter).getResources().getString(R.string.prompt_translation_copied), label);
        Utils.notifyTheUserLong(TranslateCursorAdapter.getContext(adapter), message);
    }
}
