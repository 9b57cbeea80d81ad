package com.jalderia.dictionary.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.auth.FirebaseAuth;
import com.jalderia.dictionary.android.dao.KamuskuDatabaseHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Shared set-up: the stand-in server up, the app's process-wide state as on a fresh start. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void freshProcess() throws Exception {
        StubServer.start();
        KamusApp.isRunning = false;
        KamusApp.isRemindLater = false;
        KamusApp.serverVersion = "";
        Field helper = KamuskuDatabaseHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        helper.set(null, null);
        EventBus.getDefault().removeAllStickyEvents();
        FirebaseAuth.getInstance().signOut();
    }

    /** Runs the main looper until the condition holds, as background requests finish. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.nanoTime() + 15_000_000_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.nanoTime() > end) throw new AssertionError("condition not reached in time");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static MaterialDialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof MaterialDialog ? (MaterialDialog) dialog : null;
    }

    public static void press(MaterialDialog dialog, DialogAction action) {
        dialog.getActionButton(action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
