package unnamed;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalderia.dictionary.android.ui.fragments.UserProfileFragment;

import java.io.File;

/**
 * Camera (0) captures into a file whose Uri the fragment keeps for the result; photos (1) picks an
 * image from the gallery.
 */
public final class PhotoSourceChoiceListener implements MaterialDialog.ListCallbackSingleChoice {
    final UserProfileFragment fragment;

    public PhotoSourceChoiceListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        if (which == 0) {
            File file = new File(fragment.parentActivity.getExternalCacheDir(), "camera_photo.jpg");
            fragment.mImageCaptureUri = Uri.fromFile(file);
            // The camera gets a content Uri of the file: from Android 7 a file Uri throws on leaving the app
            Uri output = FileProvider.getUriForFile(fragment.parentActivity, "com.jalderia.dictionary.android.fileprovider", file);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            intent.setClipData(ClipData.newRawUri("", output));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            fragment.startActivityForResult(intent, UserProfileFragment.CAMERA_REQUEST);
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            fragment.startActivityForResult(intent, UserProfileFragment.SELECT_PICTURE);
        }
        return true;
    }
}
