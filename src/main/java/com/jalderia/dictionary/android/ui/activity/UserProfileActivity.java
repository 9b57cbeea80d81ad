/*
 * Shows the signed-in user's name, email and picture from SettingData and offers three actions.
 * Tapping the picture opens an image chooser. Logout clears the user fields, posts a sticky
 * StickyProfileUpdate and shows a dialog. Close finishes with RESULT_CANCELED. A picked image is
 * copied to a cache file, decoded down-sampled if larger than maxImageSize, rotated upright by its
 * stored orientation and shown. Settings are saved only when that decoding produced a bitmap.
 */
package com.jalderia.dictionary.android.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalderia.dictionary.android.KamusApp;
import com.jalderia.dictionary.android.R;
import com.jalderia.dictionary.android.model.SettingData;
import com.jalderia.dictionary.android.model.events.StickyProfileUpdate;
import com.jalderia.dictionary.android.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.greenrobot.eventbus.EventBus;

import unnamed.ProfileSavedDialogCallback;

public class UserProfileActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView nameView, emailView;
    private ImageView pictureView;
    private AppCompatButton logoutButton;

    private Uri pictureUri;
    /**
     * Longest side, in pixels, above which a picked image is decoded down-sampled.
     */
    private int maxImageSize = 640;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        // The result is taken at finish, so it is set before any way out; close replaces it
        setResult(RESULT_OK);

        nameView = (TextView) findViewById(R.id.view_user_profile_name);
        emailView = (TextView) findViewById(R.id.view_user_profile_email);
        pictureView = (ImageView) findViewById(R.id.view_user_profile_picture);
        pictureView.setOnClickListener(this);
        logoutButton = (AppCompatButton) findViewById(R.id.button_user_profile_logout);
        logoutButton.setOnClickListener(this);

        AppCompatButton closeButton = (AppCompatButton) findViewById(R.id.button_user_profile_close);
        closeButton.setOnClickListener(this);

        /* Populate data */
        SettingData settings = KamusApp.getSettings(this);

        nameView.setText(settings.full_name);
        emailView.setText(settings.email);

        // With no stored URL, the picture view keeps whatever the layout gives it.
        if (settings.picture_url != null && !settings.picture_url.equals(""))
            Utils.LoadUserProfilePicture(this, pictureView, settings.picture_url);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_user_profile_picture:
                Intent intent = new Intent();

                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // 1234 is the request code matched in onActivityResult.
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1234);

                break;
            case R.id.button_user_profile_logout:
                // Clear user data
                SettingData settings = KamusApp.getSettings(this);

                // A zero id and empty strings mark the user as logged out;
                // SettingActivity.onResume treats the empty email as not logged in.
                settings.user_id = 0;
                settings.full_name = "";
                settings.email = "";
                settings.picture_url = "";
                settings.picture_local = "";
                settings.save();

                // Posted sticky, so a subscriber that registers later still receives the latest
                // update.
                EventBus.getDefault().postSticky(new StickyProfileUpdate(1));

                new MaterialDialog.Builder(this)
                        .content(R.string.msg_logout_dialog)
                        .positiveText("OK")
                        .callback(new ProfileSavedDialogCallback(this))
                        .show();

                break;
            case R.id.button_user_profile_close:
                setResult(RESULT_CANCELED);
                finish();

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1234 && resultCode == RESULT_OK) {
            Bitmap selectedImage = null;

            pictureUri = data.getData();

            // Read before decoding so that the bounds can be swapped for 90 and 270 degree images.
            int orientation = Utils.getOrientation(this, pictureUri);

            SettingData settings = KamusApp.getSettings(this);

            try {
                InputStream stream = getContentResolver().openInputStream(pictureUri);

                // picture_url is set to a fixed string, so the cache file name (its hashCode as
                // text) is the same for every pick, and each copy overwrites the last.
                settings.picture_url = "new_photo";

                /* Copy image */
                String filename = String.valueOf(settings.picture_url.hashCode());
                File storageDir;

                // Uses a "cache" folder on external storage when it is mounted, otherwise the
                // app's own cache directory.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
                    storageDir = new File(Environment.getExternalStorageDirectory(), "cache");
                else
                    storageDir = getCacheDir();

                if (!storageDir.exists()) storageDir.mkdirs();

                final File file = new File(storageDir, filename);
                try {
                    OutputStream output = new FileOutputStream(file);
                    try {
                        Utils.CopyStream(stream, output);
                    } finally {
                        output.close();
                    }
                } catch (Exception ignored) {}

                /* The copy consumed the stream, so reopen it to read the bounds */
                stream.close();
                stream = getContentResolver().openInputStream(pictureUri);

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;

                BitmapFactory.decodeStream(stream, null, options);
                stream.close();

                int width, height;

                // The bounds are swapped so that width and height describe the image as displayed.
                // For example, a 3000x4000 image stored at 90 degrees gives width 4000 and height
                // 3000.
                if (orientation == 90 || orientation == 270) {
                    width = options.outHeight;
                    height = options.outWidth;
                } else {
                    width = options.outWidth;
                    height = options.outHeight;
                }

                InputStream stream2 = getContentResolver().openInputStream(pictureUri);

                // Example: 4000x3000 gives scales 6.25 and 4.6875, the larger of which truncates
                // to inSampleSize 6. The decoder rounds that down to a power of two, 4, giving
                // 1000x750.
                if (width > maxImageSize || height > maxImageSize) {
                    float imageScaleWidth = (float)width / (float)maxImageSize;
                    float imageScaleHeight = (float)height / (float)maxImageSize;
                    float imageScale = Math.max(imageScaleWidth, imageScaleHeight);

                    BitmapFactory.Options options2 = new BitmapFactory.Options();
                    options2.inSampleSize = (int)imageScale;

                    selectedImage = BitmapFactory.decodeStream(stream2, null, options2);
                } else {
                    // When both sides fit within maxImageSize, the image is decoded at full size.
                    selectedImage = BitmapFactory.decodeStream(stream2);
                }

                stream2.close();

                if (orientation > 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(orientation);

                    // Rotates the decoded bitmap with filtering; orientation 0 skips this.
                    selectedImage = Bitmap.createBitmap(selectedImage, 0, 0, selectedImage.getWidth(),
                            selectedImage.getHeight(), matrix, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure in the block shows one general error, and selectedImage then stays
                // null unless decoding had already succeeded.
                Utils.notifyTheUser(this, getString(R.string.prompt_general_error));
            }

            // Only when a bitmap was produced are the settings saved, persisting picture_url.
            if (selectedImage != null) {
                pictureView.setImageBitmap(selectedImage); // Set new image

                // Save settings
                settings.save();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
