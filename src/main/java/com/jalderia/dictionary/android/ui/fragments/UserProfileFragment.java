/*
 * Shows the signed-in user's profile from the stored settings and lets the user edit fields,
 * change the password or pick a new photo. Each action opens a dialog through onClick. Profile and
 * password replies come back through onRemoteCallComplete, and photo results come back through
 * onActivityResult. A successful profile save and a newly picked photo both update appSetting,
 * save it and post a sticky StickyProfileUpdate. The photo flow runs onActivityResult, then
 * loadPickedPhoto, then saveBitmapToFile, then viewPhoto. mImageCaptureUri and the three edit
 * fields are shared between the dialog step and the later callbacks.
 */
package com.jalderia.dictionary.android.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.jalderia.dictionary.android.KamusApp;
import com.jalderia.dictionary.android.R;
import com.jalderia.dictionary.android.conn.PostChangePassword;
import com.jalderia.dictionary.android.conn.PostUserProfileConn;
import com.jalderia.dictionary.android.listener.HttpConnListener;
import com.jalderia.dictionary.android.model.SettingData;
import com.jalderia.dictionary.android.model.UserResponseModel;
import com.jalderia.dictionary.android.model.events.StickyProfileUpdate;
import com.jalderia.dictionary.android.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.ProfileSaveClickListener;
import unnamed.PasswordVisibilityListener;
import unnamed.ChangePasswordClickListener;
import unnamed.PhotoSourceChoiceListener;
import unnamed.ShowMessageDialogRunnable;
import unnamed.NotifyUserRunnable;
import unnamed.ShowTitledDialogRunnable;
import unnamed.NotifyUserAltRunnable;

/**
 * Shows the signed-in user's profile and handles edits to it: profile fields, password and photo.
 * Server replies arrive through HttpConnListener with the request code of PostUserProfileConn
 * (profile save) or PostChangePassword (password change).
 */
public class UserProfileFragment extends Fragment implements
        View.OnClickListener, HttpConnListener {

    public static final String TAG = "UserProfileFragment";
    public Activity parentActivity;
    private View rootView;
    public SettingData appSetting;
    /**
     * onActivityResult compares requestCode against these two values to choose the gallery branch
     * or the camera branch.
     */
    public static final int SELECT_PICTURE = 1889;
    public static final int CAMERA_REQUEST = 1888;
    /**
     * Longest side in pixels that loadPickedPhoto accepts before it decodes a picked photo with
     * subsampling.
     */
    private int maxImageSize = 640;
    /**
     * Uri of the photo being processed. The camera branch reads its path for EXIF data, the
     * gallery branch overwrites it with the picked Uri, and loadPickedPhoto opens it twice.
     */
    public Uri mImageCaptureUri;
    /**
     * Null until the edit-profile dialog first opens. onRemoteCallComplete reads these fields
     * after a successful save.
     */
    private EditText nameEditText;
    private EditText phoneEditText;
    private EditText addressEditText;


    /**
     * These static accessors expose the current edit-dialog fields to code that holds a fragment
     * reference. Each returns null before the dialog has been opened.
     */
    public static EditText getNameEditText(UserProfileFragment fragment) {
        return fragment.nameEditText;
    }

    public static EditText getPhoneEditText(UserProfileFragment fragment) {
        return fragment.phoneEditText;
    }

    public static EditText getAddressEditText(UserProfileFragment fragment) {
        return fragment.addressEditText;
    }

    public static UserProfileFragment newInstance() {
        return new UserProfileFragment();
    }

    public UserProfileFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof Activity) {
            // onAttach runs before onCreateView, so parentActivity is already set when the
            // settings are loaded there.
            parentActivity = activity;
        }
    }

    /**
     * Decodes a local file into a full-size ARGB_8888 bitmap with no downsampling. Returns null
     * for a null or empty path, on IOException, or when the data does not decode. The "" that
     * saveBitmapToFile returns on failure therefore ends up here as null, and the caller falls
     * back to the URL or the stub.
     */
    public static Bitmap getPhoto(final String path) {
        Bitmap bitmap = null;
        if (!(path == null || path.equals(""))) {
            File imgFile = new File(path);
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
            try {
                FileInputStream stream = new FileInputStream(imgFile);
                bitmap = BitmapFactory.decodeStream(stream, null, opt);
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.user_profile_fragment, container, false);

        // Settings are reloaded every time the view is created, so the labels show the most
        // recently saved profile.
        appSetting = KamusApp.getSettings(parentActivity);
        ((Button) rootView.findViewById(R.id.editProfileButton))
                .setOnClickListener(UserProfileFragment.this);
        ((ImageView) rootView.findViewById(R.id.changePhotoImageView))
                .setOnClickListener(UserProfileFragment.this);
        ((Button) rootView.findViewById(R.id.changePasswordButton))
                .setOnClickListener(UserProfileFragment.this);
        ((TextView) rootView.findViewById(R.id.emailTextView))
                .setText(appSetting.email);
        ((TextView) rootView.findViewById(R.id.nameTextView))
                .setText(appSetting.full_name);
        ((TextView) rootView.findViewById(R.id.phoneTextView))
                .setText(appSetting.mobile_phone);
        ((TextView) rootView.findViewById(R.id.addressTextView))
                .setText(appSetting.address);

        // The local file takes priority: viewPhoto uses picture_url only when getPhoto returns
        // null.
        viewPhoto(appSetting.user_id, getPhoto(appSetting.picture_local),
                appSetting.picture_url);

        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the ids registered in onCreateView. Each branch only builds and shows a
        // dialog and leaves the work to the listener attached to it.
        switch (v.getId()) {
            case R.id.editProfileButton:
                final MaterialDialog.Builder builder = new MaterialDialog.Builder(parentActivity);
                LayoutInflater inflater = parentActivity.getLayoutInflater();

                final View dialog = inflater.inflate(R.layout.edit_profile_fragment, null);

                // These fields are replaced each time the dialog opens. The save reply reads
                // whichever dialog was opened most recently.
                nameEditText = (EditText) dialog.findViewById(R.id.nameEditText);
                nameEditText.setText(appSetting.full_name);

                addressEditText = (EditText) dialog.findViewById(R.id.addressEditText);
                addressEditText.setText(appSetting.address);

                phoneEditText = (EditText) dialog.findViewById(R.id.phoneEditText);
                phoneEditText.setText(appSetting.mobile_phone);

                // Only the positive button gets a callback, and the fragment is passed to it.
                // Cancel has no listener here.
                builder.customView(dialog, true)
                        .negativeText(R.string.cancel)
                        .onPositive(new ProfileSaveClickListener(this))
                        .positiveText(R.string.menu_save)
                        .show();
                break;
            case R.id.changePasswordButton:

                final MaterialDialog.Builder dialogEdit = new MaterialDialog.Builder(parentActivity);
                LayoutInflater inflaterEdit = parentActivity.getLayoutInflater();

                final View dialogEditView = inflaterEdit.inflate(R.layout.change_password_fragment, null);

                EditText oldPasswordEditText = (EditText) dialogEditView.findViewById(R.id.oldPasswordEditText);
                EditText passwordEditText = (EditText) dialogEditView.findViewById(R.id.passwordEditText);
                EditText passwordConfirmationEditText = (EditText) dialogEditView.findViewById(R.id.passwordConfirmEditText);

                CheckBox showPasswordCheckBox = (CheckBox) dialogEditView.findViewById(R.id.showPasswordCheckBox);
                // A single listener receives all three password fields together with the fragment.
                showPasswordCheckBox.setOnCheckedChangeListener(new PasswordVisibilityListener(this, oldPasswordEditText, passwordEditText, passwordConfirmationEditText));



                dialogEdit.customView(dialogEditView, true);

                // The change request is attached to the negative button, which carries the
                // change-password label. The positive button, labelled save, gets no callback
                // here.
                dialogEdit.negativeText(R.string.change_password)
                        .onNegative(new ChangePasswordClickListener(this, passwordEditText, passwordConfirmationEditText, oldPasswordEditText))
                        .positiveText(R.string.menu_save);

                dialogEdit.show();
                break;
            case R.id.changePhotoImageView:
                // Single-choice list with no item preselected (-1). The chosen index goes to
                // PhotoSourceChoiceListener.
                new MaterialDialog.Builder(getActivity())
                        .title("Select")
                        .items(getString(R.string.camera), getString(R.string.photos))
                        .itemsCallbackSingleChoice(-1, new PhotoSourceChoiceListener(this))
                        .show();
            default:
                break;
        }
    }


    /**
     * Uses the first available source: the in-memory bitmap, then picture_url loaded by Universal
     * Image Loader, then the stub drawable. Does nothing before the view exists.
     */
    public void viewPhoto(int userId, final Bitmap bmp, final String pictUrl) {
        if (rootView != null) {
            CircleImageView civ = (CircleImageView) rootView
                    .findViewById(R.id.userPhotoImageView);

            if (bmp != null) {
                civ.setImageBitmap(bmp);
            } else if (!(pictUrl == null || pictUrl.equals(""))) {
                String URL = pictUrl;
                // Any value that does not contain "http" anywhere is treated as a bare file name.
                // It is placed under a folder named by userId on the app's host, so "me.jpg" for
                // user 7 ends in "/7/me.jpg".
                if (pictUrl.indexOf("http") < 0) {
                    URL = "http://www.dictionary.example/assets/img/user/" + userId + "/"
                            + pictUrl;
                }

                ImageLoader.getInstance().displayImage(URL, civ);

            } else {
                civ.setImageResource(R.drawable.stub);
            }
        }
    }

    @Override
    public void onRemoteCallComplete(final String jsonFromNet, int reqCode) {
        if (reqCode == PostUserProfileConn.REQUEST_CODE) {

            if (!parentActivity.isFinishing()) {
                try {
                    // Any exception from here on, such as malformed JSON, goes to the catch block
                    // and shows the generic notice instead of the server message.
                    UserResponseModel rm = (new Gson()).fromJson(jsonFromNet,
                            UserResponseModel.class);
                    // Status 0 counts as success. The typed dialog values are stored first and are
                    // then overwritten by the server copy when data is present, so the server
                    // values win. picture_uploaded is set to true on every success.
                    if (rm.status == 0) {
                        appSetting = KamusApp.getSettings(getActivity());
                        appSetting.full_name = nameEditText.getText().toString();
                        appSetting.address = addressEditText.getText().toString();
                        appSetting.mobile_phone = phoneEditText.getText().toString();
                        if (rm.data != null) {
                            appSetting.full_name = rm.data.name;
                            appSetting.mobile_phone = rm.data.mobile_number;
                            appSetting.address = rm.data.address;
                            appSetting.picture_url = rm.data.picture_url;
                        }
                        appSetting.picture_uploaded = true;
                        appSetting.save();
                        // Posted as sticky so subscribers that register after this point still
                        // receive the latest update.
                        EventBus.getDefault().postSticky(new StickyProfileUpdate(1));

                        if (rootView != null) {
                            ((TextView) rootView.findViewById(R.id.emailTextView))
                                    .setText(appSetting.email);
                            ((TextView) rootView.findViewById(R.id.nameTextView))
                                    .setText(appSetting.full_name);
                            ((TextView) rootView
                                    .findViewById(R.id.phoneTextView))
                                    .setText(appSetting.mobile_phone);
                            ((TextView) rootView
                                    .findViewById(R.id.addressTextView))
                                    .setText(appSetting.address);
                        }
                    }

                    // The server message is shown after both success and failure. It is posted
                    // with runOnUiThread so it appears on the UI thread whichever thread delivered
                    // the reply.
                    if (rm.message != null) {
                        final String szMessage = rm.message;
                        parentActivity.runOnUiThread(new ShowMessageDialogRunnable(this, szMessage));
                    }
                } catch (Exception ex) {
                    parentActivity.runOnUiThread(new NotifyUserRunnable(this));
                }
            }
        } else if (reqCode == PostChangePassword.REQUEST_CODE) {
            if (!parentActivity.isFinishing()) {
                try {
                    // Only the message is displayed. A reply without a "message" key shows
                    // nothing, and a body that is not a JSON object triggers the alternate notice.
                    JSONObject jobj = new JSONObject(jsonFromNet);
                    if (jobj.has("message")) {
                        if (jobj.has("status")) {
                            int status = jobj.getInt("status");
                        }
                        final String szMessage = jobj.getString("message");
                        parentActivity.runOnUiThread(new ShowTitledDialogRunnable(this, szMessage));
                    }
                } catch (Exception ex) {
                    parentActivity.runOnUiThread(new NotifyUserAltRunnable(this));
                }
            }
        }
    }

    @Override
    public void onException(Exception ex, int reqCode) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancel, are ignored for both request codes.
        if (requestCode == CAMERA_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                // The camera branch relies on mImageCaptureUri already pointing at the captured
                // file, because its path is passed to ExifInterface.
                String path = mImageCaptureUri.getPath();
                // Get exif rotation
                int rotate = 0;
                try {
                    ExifInterface exif = new ExifInterface(path);
                    int exifOrientation = exif
                            .getAttributeInt(
                                    ExifInterface.TAG_ORIENTATION,
                                    ExifInterface.ORIENTATION_NORMAL);

                    // Maps EXIF orientation tags to clockwise degrees. Normal, flip and unknown
                    // values, as well as any read failure, leave rotate at 0, so no rotation is
                    // applied.
                    switch (exifOrientation) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            rotate = 90;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            rotate = 180;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            rotate = 270;
                            break;
                    }
                } catch (Exception ex) {
                }
                loadPickedPhoto(rotate);
            }
        } else if (requestCode == SELECT_PICTURE) {
            if (resultCode == Activity.RESULT_OK) {
                // A gallery result replaces the stored Uri so that loadPickedPhoto opens the
                // picked image. Its orientation comes from Utils.getOrientation instead of EXIF.
                mImageCaptureUri = data.getData();
                final int rotate = Utils.getOrientation(parentActivity,
                        mImageCaptureUri);
                loadPickedPhoto(rotate);
            }
        }
    }

    /**
     * Decodes mImageCaptureUri in two passes, first the bounds only and then the pixels with a
     * sample size. It rotates the result, saves it as the local profile photo and shows it. Any
     * exception prints the trace and shows a general error notice.
     */
    private void loadPickedPhoto(final int orientation) {
        Bitmap bmp = null;
        int bmpWidth = 0;
        int bmpHeight = 0;
        try {
            // create thumbnail
            InputStream is = parentActivity.getContentResolver().openInputStream(
                    mImageCaptureUri);
            BitmapFactory.Options o = new BitmapFactory.Options();
            // A bounds-only decode reads the dimensions without allocating pixels. It consumes the
            // stream, which is why the stream is reopened below.
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(is, null, o);
            is.close();

            // For 90 and 270 degrees the width and height are swapped, so the size limit applies
            // to the image as it will be shown.
            if (orientation == 90
                    || orientation == 270) {
                bmpWidth = o.outHeight;
                bmpHeight = o.outWidth;
            } else {
                bmpWidth = o.outWidth;
                bmpHeight = o.outHeight;
            }

            // scaling
            is = parentActivity.getContentResolver().openInputStream(
                    mImageCaptureUri);

            if (bmpWidth <= maxImageSize && bmpHeight <= maxImageSize) {
                bmp = BitmapFactory.decodeStream(is);
            } else {
                // The larger overshoot decides the factor, and the cast truncates it. Example: a
                // 3000x2000 photo rotated 90 becomes 2000x3000, and scale = max(3.125, 4.6875) =
                // 4.6875. inSampleSize is then 4, so about 750x500 is decoded before rotation. The
                // result can stay above maxImageSize because of the truncation.
                float scale = Math.max((float) bmpWidth
                        / maxImageSize, (float) bmpHeight
                        / maxImageSize);

                o = new BitmapFactory.Options();
                o.inSampleSize = (int) scale;
                bmp = BitmapFactory.decodeStream(is, null, o);
            }

            is.close();

            // Rotation builds a new filtered bitmap. Orientation 0 skips this step.
            if (orientation > 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(orientation);

                bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
                        bmp.getHeight(), matrix, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Utils.notifyTheUser(parentActivity, getString(R.string.prompt_general_error));
        }

        // Only a decoded bitmap is persisted. The saved path replaces picture_local, picture_url
        // is cleared and picture_uploaded is set to false. onCreateView then shows this local
        // file.
        if (bmp != null) {
            appSetting.picture_local = saveBitmapToFile(bmp,
                    "photo_profile.jpg");
            appSetting.picture_url = "";
            appSetting.picture_uploaded = false;
            appSetting.save();
            viewPhoto(appSetting.user_id, bmp, appSetting.picture_url);
            EventBus.getDefault().postSticky(
                    new StickyProfileUpdate(1));
        }
    }

    /**
     * Writes bmp as a JPEG at quality 80 under a fixed file name. The folder is on external
     * storage when it is mounted and the app cache directory otherwise, so each save overwrites
     * the previous one. Returns the file path, or "" if the file cannot be opened or written.
     */
    private String saveBitmapToFile(Bitmap bmp, String filename) {
        File directory;
        String storageState = Environment
                .getExternalStorageState();
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            File path = Environment
                    .getExternalStorageDirectory();
            directory = new File(path, "JaldeRiaIndonesia");
        } else {
            directory = parentActivity.getCacheDir();
        }

        // Create the directory if it doesn't exist
        if (!directory.exists())
            directory.mkdirs();

        // open a file to write bmp into
        File file = new File(directory.getPath() + File.separator + filename);
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG,
                    80, fos);
            fos.close();
            return file.getPath();
        } catch (FileNotFoundException e) {
            Log.d(TAG,
                    "File not found: "
                            + e.getMessage());
        } catch (IOException e) {
            Log.d(TAG,
                    "Error accessing file: "
                            + e.getMessage());
        }
        return "";
    }
}
