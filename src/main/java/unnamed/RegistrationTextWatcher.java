package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalderia.dictionary.android.ui.activity.UserRegistrationActivity;

/**
 * Revalidates the registration form on every text change, so validity follows each keystroke,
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
        UserRegistrationActivity.validateForm(this.activity);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
