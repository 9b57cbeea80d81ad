/*
 * Checkbox listener that shows or masks the profile screen's three password fields together. When
 * checked, the fields switch to plain text input; when unchecked, they go back to password input.
 * After each input type change, the cursor is placed back at the end of the field's text.
 */
package unnamed;

import android.text.InputType;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.jalderia.dictionary.android.ui.fragments.UserProfileFragment;

public final class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
  public PasswordVisibilityListener(UserProfileFragment fragment, EditText newPassword,
                                    EditText confirmPassword, EditText oldPassword) {
    this.fragment = fragment;
    this.newPassword = newPassword;
    this.confirmPassword = confirmPassword;
    this.oldPassword = oldPassword;
  }


  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (isChecked) {
      // Plain TYPE_CLASS_TEXT with no variation shows the characters as they were typed.
      newPassword.setInputType(InputType.TYPE_CLASS_TEXT);
      // Moves the cursor after the last character, which is position 3 for "abc", so typing
      // carries on at the end after the switch.
      newPassword.setSelection(newPassword.getText().length());
      confirmPassword.setInputType(InputType.TYPE_CLASS_TEXT);
      confirmPassword.setSelection(confirmPassword.getText().length());
      oldPassword.setInputType(InputType.TYPE_CLASS_TEXT);
      oldPassword.setSelection(oldPassword.getText().length());
    } else {
      // Adding the password variation to the text class makes the field mask its characters again.
      newPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
      newPassword.setSelection(newPassword.getText().length());
      confirmPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
      confirmPassword.setSelection(confirmPassword.getText().length());
      oldPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
      oldPassword.setSelection(oldPassword.getText().length());
    }
  }


  final EditText newPassword;
  final EditText confirmPassword;
  final EditText oldPassword;
  final UserProfileFragment fragment;
}
