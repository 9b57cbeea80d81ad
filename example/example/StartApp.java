/*
 * Drives a launch the way a device would, with StubServer answering the app's requests. It builds
 * the splash activity, prints it and accepts its first MaterialDialog, if there is one. Then it
 * takes the host's side in a polling loop: it runs posted main-thread work, answers permission
 * requests in place, and builds and prints each activity the current one starts. It stops when a
 * HomeActivity is current or 30 seconds have passed, whichever comes first. Nothing is asserted,
 * so the outcome is read from the printed screens.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jalderia.dictionary.android.ui.activity.HomeActivity;
import com.jalderia.dictionary.android.ui.activity.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * The README's start: Robolectric, as Android, starts the launcher activity with the stand-in
 * server up. This does the host's part (the permission dialog's OK, granting the permissions,
 * starting each activity the app starts) and prints each screen until Home lists the words.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Started before any activity exists, so requests made during setup get an answer.
        StubServer.start();
        // setup() runs create, start, resume and visible, so the window is laid out and can be
        // printed.
        Activity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        print(activity);
        // Only the newest dialog is looked at; if it is not a MaterialDialog, or there is none,
        // this step is skipped.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof MaterialDialog) {
            System.out.println("  dialog: " + ((MaterialDialog) dialog).getContentView().getText());
            ((MaterialDialog) dialog).getActionButton(DialogAction.POSITIVE).performClick();
        }
        // The deadline is wall-clock time, 30000 ms from now, and the check on activity ends the
        // loop even while more starts are queued.
        for (long end = System.currentTimeMillis() + 30000; !(activity instanceof HomeActivity) && System.currentTimeMillis() < end; ) {
            // Runs posted main-thread work first, such as the results of background requests,
            // which may be what starts the next activity.
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity consumes the intent, so each started intent is handled once.
            Intent next = shadowOf(activity).getNextStartedActivity();
            // A permission request appears as a started intent with this action; it is answered on
            // the current activity instead of being built.
            if (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                String[] permissions = next.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
                System.out.println("  host grants " + String.join(", ", permissions));
                // Granted in the shadow application before the callback, so any permission check
                // made inside onRequestPermissionsResult already passes.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
                // A new int array is all zeros, which is PERMISSION_GRANTED, so there is one grant
                // result for each name.
                activity.onRequestPermissionsResult(107, permissions, new int[permissions.length]);
            } else if (next != null) {
                // The class comes from the intent's explicit component, so any activity the app
                // starts can be built.
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // Passing the intent lets the new activity read the extras its starter set.
                activity = Robolectric.buildActivity(cls, next).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
                print(activity);
            } else {
                // Nothing was started yet; the short sleep gives background threads time before
                // the next idle.
                Thread.sleep(50);
            }
        }
    }

    /**
     * Heads each screen with its class name and title, then walks its decor view.
     */
    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
        print(activity.getWindow().getDecorView(), "  ");
    }

    /**
     * Depth-first walk: a view that isn't shown cuts off its whole subtree, and every TextView
     * with text prints one line at the same indent.
     */
    private static void print(View view, String indent) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent);
        }
    }
}
