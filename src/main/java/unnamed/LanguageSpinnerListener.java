package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.jalderia.dictionary.android.ui.fragments.TranslateFragment;

public final class LanguageSpinnerListener implements AdapterView.OnItemSelectedListener {
  public LanguageSpinnerListener(TranslateFragment fragment, ImageView icon) {
    this.fragment = fragment;
    this.icon = icon;
  }


  /**
   * Keeps the target spinner opposite the source. Position 0 selects language id "2" and shows the
   * speak icon for the English source; any other position selects "1" and hides it.
   */
  @Override
  public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    // Saved below on the stored settings, so what other screens stored since is kept
    TranslateFragment.getSettings(fragment).read();
    if (position==0) {
      // Moving the other spinner fires its own listener, so it is moved only when it differs; the
      // equality guard below stops that from redoing the work.
      if (TranslateFragment.getTargetSpinner(fragment).getSelectedItemPosition() != 1) TranslateFragment.getTargetSpinner(fragment).setSelection(1);
      icon.setVisibility(View.VISIBLE);
      // Only process these code if the language really changed
      if (!TranslateFragment.getSettings(fragment).language_id_translate.equals("2")) {
        TranslateFragment.getSettings(fragment).language_id_translate = "2";
        TranslateFragment.getSettings(fragment).save();
        // The query is reread from the input, untrimmed, and refiltered so the results match the
        // new language.
        TranslateFragment.setQuery(fragment, TranslateFragment.getSearchInput(fragment).getText().toString());
        TranslateFragment.getTranslateAdapter(fragment).setLanguageId(TranslateFragment.getSettings(fragment).language_id_translate);
        TranslateFragment.getTranslateAdapter(fragment).getFilter().filter(TranslateFragment.getQuery(fragment));
        // Favorites are reloaded as well, because they are queried by language_id_translate.
        TranslateFragment.getHostActivity(fragment).reloadFavorite();
      }
    } else {
      if (TranslateFragment.getTargetSpinner(fragment).getSelectedItemPosition() != 0) TranslateFragment.getTargetSpinner(fragment).setSelection(0);
      icon.setVisibility(View.GONE);
      // Only process these code if the language really changed
      if (!TranslateFragment.getSettings(fragment).language_id_translate.equals("1")) {
        TranslateFragment.getSettings(fragment).language_id_translate = "1";
        TranslateFragment.getSettings(fragment).save();
        TranslateFragment.setQuery(fragment, TranslateFragment.getSearchInput(fragment).getText().toString());
        TranslateFragment.getTranslateAdapter(fragment).setLanguageId(TranslateFragment.getSettings(fragment).language_id_translate);
        TranslateFragment.getTranslateAdapter(fragment).getFilter().filter(TranslateFragment.getQuery(fragment));
        TranslateFragment.getHostActivity(fragment).reloadFavorite();
      }
    }
  }


  @Override public final void onNothingSelected(AdapterView<?> parent) {}


  final ImageView icon;
  final TranslateFragment fragment;
}
