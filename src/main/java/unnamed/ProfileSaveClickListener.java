/*
 * Save-button callback for the user profile. Name and phone must not be empty. Each empty one gets
 * an error mark on its field, and its label is listed in an error dialog. Only when both are
 * filled does it load the local photo and build a UserModel from the stored user_id and the phone,
 * name and address fields. It then sends them with PostUserProfileConn, with the fragment as its
 * listener.
 */
package unnamed;

import android.graphics.Bitmap;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jalderia.dictionary.android.R;
import com.jalderia.dictionary.android.conn.PostUserProfileConn;
import com.jalderia.dictionary.android.model.UserModel;
import com.jalderia.dictionary.android.ui.fragments.UserProfileFragment;
import com.jalderia.dictionary.android.utils.Utils;

public final class ProfileSaveClickListener implements MaterialDialog.SingleButtonCallback {
  public ProfileSaveClickListener(UserProfileFragment fragment) {
    this.fragment = fragment;
  }


  @Override
  public final void onClick(MaterialDialog dialog, DialogAction which) {
    boolean complete = true;
    // Grows by " - " plus a label for each empty field. Both checks always run, so when both
    // fields are empty every problem is reported at once.
    String missingFields = "";
    // Only text that is exactly empty fails, so a field holding only spaces counts as filled.
    if (UserProfileFragment.getNameEditText(fragment).getText().toString().equals("")) {
      complete = false;
      UserProfileFragment.getNameEditText(fragment).setError(fragment.getString(R.string.hint_wajib_diisi));
      missingFields += " - " + fragment.getString(R.string.hint_nama);
    }
    if (UserProfileFragment.getPhoneEditText(fragment).getText().toString().equals("")) {
      complete = false;
      UserProfileFragment.getPhoneEditText(fragment).setError(fragment.getString(R.string.hint_wajib_diisi));
      missingFields += " - " + fragment.getString(R.string.hint_handphone);
    }

    if (!complete) {
      String message = fragment.getString(R.string.hint_informasi_tidak_lengkap) + missingFields;
      Utils.showMaterialDialog(fragment.parentActivity, fragment.getString(R.string.message_error),
          message);
    } else {
      Bitmap photo = UserProfileFragment.getPhoto(fragment.appSetting.picture_local);
      UserModel user = new UserModel();
      user.user_id = fragment.appSetting.user_id;
      user.mobile_number = UserProfileFragment.getPhoneEditText(fragment).getText().toString();
      user.name = UserProfileFragment.getNameEditText(fragment).getText().toString();
      // The address is optional and is sent as typed, even when it is empty.
      user.address = UserProfileFragment.getAddressEditText(fragment).getText().toString();

      PostUserProfileConn conn =
          new PostUserProfileConn(fragment.parentActivity, user, photo,
          fragment);
      conn.execute();
    }
  }


  final UserProfileFragment fragment;
}
