/*
 * Tests UserProfileActivity and the drawer's logout against the server. Each test registers a real
 * account with signIn, opens the profile screen, and drives its dialogs for editing, changing the
 * photo and changing the password. Photos come from picture(), a small PNG in the cache directory,
 * returned as the result of the camera, gallery or chooser request the screen started. Results are
 * read from the stored SettingData, from follow-up dialogs found by their text, and from the
 * server through get, where the upload and the new password can be seen.
 */
package com.jalderia.dictionary.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonParser;
import com.jalderia.dictionary.android.model.SettingData;
import com.jalderia.dictionary.android.model.events.StickyProfileUpdate;
import com.jalderia.dictionary.android.ui.activity.HomeActivity;
import com.jalderia.dictionary.android.ui.activity.UserProfileActivity;
import com.jalderia.dictionary.android.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class ProfileTest extends AppTest {

    /** Registers an account on the server and stores it as the signed-in user. */
    private static int signIn(String email, String name) throws Exception {
        // Every account gets password lama and phone 0811; the password test uses lama as the old
        // password.
        String reply = get("/api/register?source=api&username=" + email + "&password=lama&name=" + name
                + "&mobile_number=0811");
        // The id is read from data.user_id in the JSON reply, so local settings and the server
        // agree on the user.
        int id = JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data").get("user_id").getAsInt();
        SettingData settings = settings();
        settings.user_id = id;
        settings.email = email;
        settings.full_name = name;
        settings.mobile_phone = "0811";
        // Only settings are written and no login request is made, so the session exists as stored
        // data alone.
        settings.save();
        return id;
    }

    private static Uri picture() throws Exception {
        // Each call uses the same file name, so a later call overwrites the earlier picture.
        File file = new File(app().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 40 by 30 image; the photo test later checks that its width is still 40 after
            // passing through the app.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void theProfileShowsTheUserTakesAPictureAndLogsOut() throws Exception {
        // A launch after the first: shared storage is there and granted
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Storage state and permission are set first; then the image loader is destroyed and the
        // application's onCreate is rerun so that its setup sees them.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ImageLoader.getInstance().destroy();
        app().onCreate();
        signIn("eka@example.org", "Eka");
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        assertEquals("Eka", ((TextView) profile.findViewById(R.id.view_user_profile_name)).getText().toString());
        assertEquals("eka@example.org", ((TextView) profile.findViewById(R.id.view_user_profile_email)).getText().toString());

        // Tapping the picture starts a chooser, and answering it with the file Uri sets the
        // picture.
        profile.findViewById(R.id.view_user_profile_picture).performClick();
        Intent chooser = shadowOf(profile).getNextStartedActivity();
        shadowOf(profile).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picture()));
        assertNotNull(((ImageView) profile.findViewById(R.id.view_user_profile_picture)).getDrawable());
        assertEquals("new_photo", settings().picture_url);
        // A new profile screen loads the picture asynchronously, and the wait ends once its
        // drawable is no longer the default account icon.
        ImageView shownAgain = Robolectric.buildActivity(UserProfileActivity.class).setup().get().findViewById(R.id.view_user_profile_picture);
        waitFor(() -> shadowOf(shownAgain.getDrawable()).getCreatedFromResId() != R.drawable.ic_account_circle_login);

        // The logout button signs out at once, before its dialog is answered.
        profile.findViewById(R.id.button_user_profile_logout).performClick();
        assertEquals(0, settings().user_id);
        assertEquals("", settings().email);
        // Confirming the dialog closes the screen with RESULT_OK.
        press(latestDialog(), DialogAction.POSITIVE);
        assertTrue(profile.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());
    }

    @Test
    public void logoutFromTheDrawerAsksThenSignsOut() throws Exception {
        signIn("fajar@example.org", "Fajar");
        HomeActivity home = home();
        NavigationView drawer = home.findViewById(R.id.navigation_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_about_user_logout, 0);
        // The confirmation dialog is found by its text from the string resource.
        press(shownDialog(home.getString(R.string.signout_popup_message)), DialogAction.POSITIVE);
        assertEquals(0, settings().user_id);
        // Signing out empties the header and switches the menu back to the signed-out entries.
        assertEquals("", ((TextView) drawer.getHeaderView(0).findViewById(R.id.tvFullname)).getText().toString());
        assertTrue(drawer.getMenu().findItem(R.id.nav_about_user_signin).isVisible());
        assertFalse(drawer.getMenu().findItem(R.id.nav_about_user_profile).isVisible());
        assertEquals("You are signed out", ShadowToast.getTextOfLatestToast());
    }

    private UserProfileActivity profile;

    /**
     * Opens the edit dialog, fills in the given name and phone plus a fixed address, and confirms.
     * Any reply appears later as a new dialog.
     */
    private MaterialDialog editProfile(String name, String phone) {
        profile.findViewById(R.id.editProfileButton).performClick();
        MaterialDialog edit = latestDialog();
        ((EditText) edit.getCustomView().findViewById(R.id.nameEditText)).setText(name);
        ((EditText) edit.getCustomView().findViewById(R.id.phoneEditText)).setText(phone);
        ((EditText) edit.getCustomView().findViewById(R.id.addressEditText)).setText("Jl. Merdeka 1");
        press(edit, DialogAction.POSITIVE);
        return edit;
    }

    @Test
    public void editingTheProfileChecksNameAndPhoneThenSavesOnTheServer() throws Exception {
        signIn("gita@example.org", "Gita");
        profile = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        // With both fields empty, the check dialog lists each missing field in one message.
        editProfile("", "");
        assertEquals("Incomplete information: - Name - Mobile phone", latestDialog().getContentView().getText().toString());

        editProfile("Gita Sari", "0812");
        // Saving goes through the server, so the reply dialog appears later.
        waitFor(() -> shownDialog("Profile saved") != null);
        assertEquals("Gita Sari", settings().full_name);
        assertEquals("Jl. Merdeka 1", settings().address);
        assertEquals("Gita Sari", ((TextView) profile.findViewById(R.id.nameTextView)).getText().toString());
        // A sticky profile event stays on the bus for subscribers that register later.
        assertNotNull(EventBus.getDefault().getStickyEvent(StickyProfileUpdate.class));
        profile.findViewById(R.id.editProfileButton).performClick();
        // The dialog reopens filled with the saved values.
        assertEquals("Gita Sari", ((EditText) latestDialog().getCustomView().findViewById(R.id.nameEditText)).getText().toString());
    }

    /** Change photo, then the source's row in the dialog: 0 camera, 1 gallery. */
    private ShadowActivity.IntentForResult choosePhotoSource(int row) {
        profile.findViewById(R.id.changePhotoImageView).performClick();
        RecyclerView items = latestDialog().getRecyclerView();
        // RecyclerView creates its rows only during layout, so the list is measured at 600 wide
        // and up to 800 high and laid out before a row can be clicked.
        items.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        items.layout(0, 0, 600, 800);
        items.getChildAt(row).performClick();
        return shadowOf(profile).getNextStartedActivityForResult();
    }

    @Test
    public void aNewPhotoIsShownSavedAndUploadedWithTheNextProfileUpdate() throws Exception {
        int id = signIn("hadi@example.org", "Hadi");
        profile = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        // The camera gets a content Uri of its output file
        ShadowActivity.IntentForResult camera = choosePhotoSource(0);
        // The camera is told to write to a content Uri, not a file Uri.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        // Writes the picture to where that Uri points, the external cache file named by its last
        // path segment, as the camera would.
        try (InputStream in = app().getContentResolver().openInputStream(picture());
             FileOutputStream out = new FileOutputStream(new File(profile.getExternalCacheDir(), output.getLastPathSegment()))) {
            Utils.CopyStream(in, out);
        }
        // The camera's result carries no data, so the screen reads the file it asked the camera to
        // fill.
        shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        // The saved local file decodes to the 40 pixel wide picture.
        assertEquals(40, BitmapFactory.decodeFile(settings().picture_local).getWidth());

        ShadowActivity.IntentForResult gallery = choosePhotoSource(1);
        // The gallery row asks for any content through GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        shadowOf(profile).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picture()));
        assertTrue(new File(settings().picture_local).exists());
        // The photo is saved locally but not uploaded yet.
        assertFalse(settings().picture_uploaded);

        // The next profile save also uploads the pending photo.
        editProfile("Hadi", "0813");
        waitFor(() -> settings().picture_uploaded);
        String url = settings().picture_url;
        // The uploaded url lies under the user's own image folder, named by the id returned from
        // signIn.
        assertTrue(url, url.startsWith("http://www.dictionary.example/assets/img/user/" + id + "/"));
        // Fetching the url's path from the server returns the stored image.
        assertFalse(get(url.substring("http://www.dictionary.example".length())).isEmpty());
    }

    @Test
    public void changingThePasswordNeedsAMatchingConfirmation() throws Exception {
        signIn("indah@example.org", "Indah");
        profile = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        // The first attempt uses a mismatched confirmation and the second a matching one.
        for (String confirmation : new String[] {"beda", "baru"}) {
            profile.findViewById(R.id.changePasswordButton).performClick();
            MaterialDialog change = latestDialog();
            ((EditText) change.getCustomView().findViewById(R.id.oldPasswordEditText)).setText("lama");
            ((EditText) change.getCustomView().findViewById(R.id.passwordEditText)).setText("baru");
            ((EditText) change.getCustomView().findViewById(R.id.passwordConfirmEditText)).setText(confirmation);
            // In this dialog, the negative button is the one that submits the change.
            press(change, DialogAction.NEGATIVE);
        }
        // The mismatch was refused with its own dialog before the second attempt.
        assertNotNull(shownDialog("The passwords do not match"));
        waitFor(() -> shownDialog("The password has been changed") != null);
        // Logging in with the new password succeeds on the server.
        assertTrue(get("/api/login?email=indah@example.org&password=baru").contains("\"status\":0"));
    }
}
