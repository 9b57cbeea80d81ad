/*
 * Handles the confirm button of a change-password dialog. It compares the new password with its
 * confirmation. Only when they match does it start a PostChangePassword request, built from the
 * fragment's parent activity, the stored email and both passwords, with the fragment passed in as
 * the request's listener. Otherwise it shows a mismatch dialog and sends nothing.
 */
package unnamed;

import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jalderia.dictionary.android.R;
import com.jalderia.dictionary.android.conn.PostChangePassword;
import com.jalderia.dictionary.android.ui.fragments.UserProfileFragment;
import com.jalderia.dictionary.android.utils.Utils;

public final class ChangePasswordClickListener implements MaterialDialog.SingleButtonCallback {
  public ChangePasswordClickListener(UserProfileFragment fragment, EditText newPassword,
                                     EditText confirmPassword, EditText oldPassword) {
    this.fragment = fragment;
    this.newPassword = newPassword;
    this.confirmPassword = confirmPassword;
    this.oldPassword = oldPassword;
  }


  @Override
  public final void onClick(MaterialDialog dialog, DialogAction which) {
    // The two strings are compared exactly, so case and spaces count, and two empty fields count
    // as a match.
    if (newPassword.getText().toString().equals(confirmPassword.getText().toString())) {
      PostChangePassword conn =
          new PostChangePassword(fragment.parentActivity, fragment.appSetting.email,
          oldPassword.getText().toString(), newPassword.getText().toString(),
          fragment);
      conn.execute();
    } else {
      Utils.showMaterialDialog(fragment.parentActivity, fragment.getString(R.string.title_change_password),
          fragment.getString(R.string.password_not_match));
    }
  }


  final EditText newPassword;
  final EditText confirmPassword;
  final EditText oldPassword;
  final UserProfileFragment fragment;
}
