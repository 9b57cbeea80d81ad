/*
 * Only onTextChanged acts; the before and after hooks stay empty, so each text change makes
 * exactly one call to the activity.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalderia.dictionary.android.ui.activity.UserRegistrationActivity;

/**
 * Marks the registration form as edited on every text change: each keystroke,
 * paste or deletion.
 */
public final class RegistrationTextWatcher implements TextWatcher {

    final UserRegistrationActivity activity;

    public RegistrationTextWatcher(UserRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        // The watcher keeps no state of its own and sets the flag through the activity's static
        // helper.
        UserRegistrationActivity.markFormEdited(this.activity);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
