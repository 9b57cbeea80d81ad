/*
 * Follows the splash screen through first and later launches. On a first launch, a dialog leads to
 * a permission request, and granting all three permissions starts the dictionary download. After
 * the download, home opens, both directions hold words and last_update is set. A denial instead
 * shows a toast and finishes the activity with isFirstLaunch still true. A later launch, with
 * permissions held and isFirstLaunch false, opens home only after the main looper has run for two
 * seconds.
 */
package com.jalderia.dictionary.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.afollestad.materialdialogs.DialogAction;
import com.jalderia.dictionary.android.dao.DictionaryDAO;
import com.jalderia.dictionary.android.model.SettingData;
import com.jalderia.dictionary.android.ui.activity.HomeActivity;
import com.jalderia.dictionary.android.ui.activity.SplashScreenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class StartTest extends AppTest {

    /**
     * This order must match the grant arrays below, which give one result per entry.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE};

    @Test
    public void firstLaunchAsksPermissionsDownloadsTheDictionaryAndOpensHome() {
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        press(latestDialog(), DialogAction.POSITIVE);
        // Robolectric records a permission request as a started intent with
        // ACTION_REQUEST_PERMISSIONS, so this checks that the dialog's positive button asked for
        // them.
        Intent request = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());

        // The permissions are granted in the shadow application before the callback is called, so
        // the app's later permission checks agree with the granted result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        splash.get().onRequestPermissionsResult(107, PERMISSIONS, new int[] {PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        // The download runs in the background; peek leaves the intent queued, so the get below
        // still finds it.
        waitFor(() -> shadowOf(splash.get()).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // As these lookups show, direction "2" looks up English words and direction "1" Indonesian
        // ones.
        assertEquals("apel", DictionaryDAO.findAllByWord("2", "apple").get(0).translation);
        assertEquals("apple", DictionaryDAO.findAllByWord("1", "apel").get(0).translation);
        assertTrue(KamusApp.getSettings(splash.get()).last_update > 0);
    }

    @Test
    public void aSplashRecreatedWhileThePermissionsAreAskedTakesTheirResult() {
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        press(latestDialog(), DialogAction.POSITIVE);
        // Recreating while the request is open delivers the result to a new activity instance,
        // which splash.get() now returns.
        splash.recreate();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        splash.get().onRequestPermissionsResult(107, PERMISSIONS, new int[] {PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        waitFor(() -> splash.get().isFinishing());
        assertFalse(settings().isFirstLaunch);
    }

    @Test
    public void aDeniedPermissionToastsAndClosesTheApp() {
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        press(latestDialog(), DialogAction.POSITIVE);
        splash.get().onRequestPermissionsResult(107, PERMISSIONS, new int[] {PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(splash.get().getString(R.string.msg_toast_permission_denied), ShadowToast.getTextOfLatestToast());
        assertTrue(splash.get().isFinishing());
        // A denial does not clear isFirstLaunch, unlike the granted path above.
        assertTrue(settings().isFirstLaunch);
    }

    @Test
    public void laterLaunchesOpenHomeAfterTwoSeconds() {
        SettingData settings = settings();
        settings.isFirstLaunch = false;
        settings.last_update = System.currentTimeMillis();
        settings.save();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // The main looper advances only when the test moves it, so the home intent appears after
        // two seconds of looper time and not before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
