/*
 * Static helpers the screens share: stream copying, image display, clipboard, version lookup,
 * photo rotation, the TTS audio cache, ending the process, toasts and MaterialDialog prompts. The
 * class has no fields. The dialog helpers only build and show their dialogs and leave button
 * handling to the listener classes.
 */
package com.jalderia.dictionary.android.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalderia.dictionary.android.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.ClearRateClickListener;
import unnamed.ExitDialogCallback;
import unnamed.RateAppClickListener;

public class Utils {

    /**
     * Copies to end of stream in 8 KB chunks; neither stream is flushed or closed, so the caller
     * owns both.
     */
    public static void CopyStream(InputStream is, OutputStream os) throws IOException {
        byte[] bytes = new byte[8192];
        int count;
        while ((count = is.read(bytes)) != -1) {
            os.write(bytes, 0, count);
        }
    }

    /**
     * Relies on the ImageLoader singleton having been initialised, as KamusApp.onCreate does, and
     * on its caching.
     */
    public static void LoadUserProfilePicture(Context context, ImageView imageView, String url) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text doubles as the clip's label.
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
    }

    /**
     * The manifest's versionName, or "" when the package can't be read.
     */
    public static String getAppVersion(Context context) {
        try {
            // Flags 0 ask for no extra package details; any failure, such as a missing package,
            // falls to the catch and gives "".
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Rotation in degrees that the media store records for the image, 0 when it records none.
     */
    public static int getOrientation(Context context, Uri photoUri) {
        Cursor cursor = null;
        try {
            // Only the orientation column is requested. A null cursor, an empty cursor or any
            // exception all end at return 0, and finally closes the cursor on every path.
            cursor = context.getContentResolver().query(photoUri,
                    new String[] { MediaStore.Images.ImageColumns.ORIENTATION }, null, null, null);
            if (cursor != null && cursor.moveToFirst()) return cursor.getInt(0);
        } catch (Exception e) {
        } finally {
            if (cursor != null) cursor.close();
        }
        return 0;
    }

    public static File getTTSCacheDir(Context context) {
        // A "tts" folder under the app's private cache directory, created on first use so callers
        // can write into it directly.
        File dir = new File(context.getCacheDir(), "tts");
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    // Same name GetTTSConn gives the downloaded audio: the text's hash code
    public static File getTTSFile(Context context, String text) {
        // The name depends only on the text's hash code, so equal texts always map to the same
        // file; the folder is created if needed.
        return new File(getTTSCacheDir(context), String.valueOf(text.hashCode()));
    }

    public static void killApp(boolean killApp) {
        // Killing its own pid ends the process at once without finishing activities; false does
        // nothing.
        if (killApp) android.os.Process.killProcess(android.os.Process.myPid());
    }

    // Positive keeps the app open, negative exits (ExitDialogCallback)
    public static void killAppWithDialog(Activity activity, boolean killApp) {
        // The killApp flag is only handed on to ExitDialogCallback, which acts on the pressed
        // button.
        new MaterialDialog.Builder(activity)
                .title(R.string.exit_application)
                .content(R.string.exit_application_message)
                .positiveText(R.string.cancel)
                .negativeText(R.string.exit_application)
                .callback(new ExitDialogCallback(killApp))
                .show();
    }

    public static void notifyTheUser(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void notifyTheUserLong(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showAlertMessage(Context context, String title, String message) {
        // Shows the message under the given title, with a single okay button.
        showMaterialDialog(context, title, message);
    }

    public static void showMaterialDialog(Context context, String message) {
        // An empty title means no title line, because of the check in the overload below.
        showMaterialDialog(context, "", message);
    }

    public static void showMaterialDialog(Context context, String title, String message) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .content(message)
                .positiveText(R.string.label_okay);
        // An empty title is skipped, so the dialog shows only the message.
        if (!title.equals("")) builder.title(title);
        builder.show();
    }

    public static void showRateDialog(Context context) {
        // Rate now goes to RateAppClickListener and no thanks to ClearRateClickListener; later
        // gets no callback here.
        new MaterialDialog.Builder(context)
                .title(R.string.rate_app)
                .content(R.string.rate_app_description)
                .positiveText(R.string.rate_now)
                .negativeText(R.string.no_thanks)
                .neutralText(R.string.later)
                .onPositive(new RateAppClickListener(context))
                .onNegative(new ClearRateClickListener(context))
                .show();
    }
}
