/*
 * Decides at launch how to reach the home screen, first getting the storage and network-state
 * permissions on API 23 and above. On first launch a dialog explains the request and hands over to
 * its dismiss listener; later launches request directly. Default SharedPreferences track, per
 * permission name, whether it has been requested before (true means never). Once all are granted,
 * isFirstLaunch is cleared and proceedAfterSplash runs; any refusal shows a toast and closes the
 * activity. As an HttpConnListener, it goes home after a remote call whether it succeeds or fails,
 * and stamps last_update only on success.
 */
package com.jalderia.dictionary.android.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalderia.dictionary.android.KamusApp;
import com.jalderia.dictionary.android.R;
import com.jalderia.dictionary.android.listener.HttpConnListener;
import com.jalderia.dictionary.android.model.SettingData;
import com.jalderia.dictionary.android.utils.ImageUtils;
import com.jalderia.dictionary.android.utils.Utils;

import java.util.ArrayList;

import unnamed.PermissionRequestDismissListener;
import unnamed.SplashHandler;

public class SplashScreenActivity extends AppCompatActivity implements HttpConnListener {

    private SettingData settings;
    /**
     * proceedAfterSplash sends message 0 to this handler, which is given this activity.
     */
    private Handler splashHandler = new SplashHandler(this);

    private SharedPreferences prefs;
    private ArrayList<String> requestedPermissions, deniedPermissions;

    /**
     * Static bridges let helper classes outside this type read the settings and call the private
     * navigateToHome.
     */
    public static SettingData getSettings(SplashScreenActivity activity) {
        return activity.settings;
    }

    public static void navigateToHome(SplashScreenActivity activity) {
        activity.navigateToHome();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_splash_screen);

        settings = KamusApp.getSettings(getApplicationContext());
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // On API 22 and below, permissions are granted at install, so launch goes straight on.
        if (needsRuntimePermissions()) {
            if (settings.isFirstLaunch)
                new MaterialDialog.Builder(this)
                        .title(R.string.label_permission)
                        .iconRes(R.drawable.ic_info_outline_white_24dp)
                        .content(R.string.msg_dialog_permission)
                        .positiveText(R.string.label_okay)
                        .dismissListener(new PermissionRequestDismissListener(this))
                        .show();
            else
                requestAllPermissions();
        } else {
            proceedAfterSplash();
        }
    }

    private void proceedAfterSplash() {
        // navigateToHome sets isRunning, so a later launch while the app is running skips the
        // handler and opens home at once.
        if (KamusApp.isRunning) {
            finish();
            startActivity(new Intent(this, HomeActivity.class));
        } else {
            splashHandler.sendMessage(splashHandler.obtainMessage(0));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The screen is kept awake only while the splash is visible; onStop clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onStop() {
        super.onStop();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onRemoteCallComplete(String response, int requestCode) {
        // Saving and navigating are skipped if the activity is already finishing; the exception
        // path has no such check.
        if (!isFinishing()) {
            settings.last_update = System.currentTimeMillis();
            settings.save();

            navigateToHome();
        }
    }

    @Override
    public void onException(Exception exception, int requestCode) {
        navigateToHome();
    }

    @Override
    protected void onDestroy() {
        try {
            View view = findViewById(android.R.id.content);
            if (view != null) {
                // Failures while releasing drawables are swallowed, so teardown always reaches
                // super.onDestroy.
                ImageUtils.nullViewDrawablesRecursive(view);
                ImageUtils.unbindDrawables(view);
            }
        } catch (Exception ignored) {}

        super.onDestroy();
    }

    private void navigateToHome() {
        Intent i = new Intent(this, HomeActivity.class);
        startActivity(i);
        finish();

        // Read by proceedAfterSplash on later launches.
        KamusApp.isRunning = true;
    }

    @TargetApi(23)
    public void requestAllPermissions() {
        ArrayList<String> permissions = new ArrayList<>();

        permissions.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        permissions.add(android.Manifest.permission.ACCESS_NETWORK_STATE);

        /* Ask permission if necessary */
        requestedPermissions = getPermissionsToRequest(permissions);
        // Together with the line above, this splits the permissions not yet granted by whether
        // their stored flag says they were requested before.
        deniedPermissions = getPreviouslyDeniedPermissions(permissions);

        // New requests come first; previously denied ones are asked again only when nothing is
        // new. If both lists are empty, every permission is already granted.
        if (requestedPermissions.size() > 0) {
            // 107 is the request code, which onRequestPermissionsResult doesn't check. Each
            // requested permission is then stored as false, so a later launch classes it as
            // previously denied.
            requestPermissions(requestedPermissions.toArray(new String[requestedPermissions.size()]), 107);

            /* Mark permissions as already requested */
            for (String p : requestedPermissions) prefs.edit().putBoolean(p, false).apply();
        } else if (deniedPermissions.size() > 0) {
            /* Request previously denied permissions again */
            for (String p : deniedPermissions) {
                // Writing true resets the flag to never requested. A permission refused on launch
                // 1 is re-asked from the denied list on launch 2, and if refused again, from the
                // new list on launch 3.
                prefs.edit().putBoolean(p, true).apply();
                // requestedPermissions is empty here, since this branch runs only when it had no
                // entries.
                requestedPermissions.add(p);
            }

            deniedPermissions.clear();

            requestPermissions(requestedPermissions.toArray(new String[requestedPermissions.size()]), 107);
        } else {
            /* Mark app is already launch once */
            settings.isFirstLaunch = false;
            settings.save();

            proceedAfterSplash();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults is ignored. Each requested permission is re-checked with
        // checkSelfPermission instead. The permissions are taken from the result, and the denied
        // list is made anew, as an activity recreated while the request was showing holds neither.
        boolean allGranted = true;

        deniedPermissions = new ArrayList<>();

        for (String permission : permissions) {
            if (!isPermissionGranted(permission)) {
                deniedPermissions.add(permission);
                allGranted = false;
            }
        }

        if (allGranted || deniedPermissions.size() <= 0) {
            /* Mark app is already launch once */
            settings.isFirstLaunch = false;
            settings.save();

            proceedAfterSplash();
        } else {
            // isFirstLaunch stays true on refusal, so the explanation dialog appears again on the
            // next launch.
            Utils.notifyTheUserLong(this, getString(R.string.msg_toast_permission_denied));
            finish();
        }
    }

    @TargetApi(23)
    private boolean isPermissionGranted(String permission) {
        // Below API 23 every permission counts as granted.
        return !needsRuntimePermissions() || checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /* True until the permission has been requested */
    private boolean isPermissionNeverRequested(String permission) {
        // Permissions never written default to true.
        return prefs.getBoolean(permission, true);
    }

    private ArrayList<String> getPermissionsToRequest(ArrayList<String> permissions) {
        ArrayList<String> permissionsToRequest = new ArrayList<>();

        for (final String permission : permissions) {
            if (!isPermissionGranted(permission) && isPermissionNeverRequested(permission))
                permissionsToRequest.add(permission);
        }

        return permissionsToRequest;
    }

    private ArrayList<String> getPreviouslyDeniedPermissions(ArrayList<String> permissions) {
        ArrayList<String> deniedPermissions = new ArrayList<>();

        for (final String permission : permissions) {
            /* Add not granted permission that was already requested */
            if (!isPermissionGranted(permission) && !isPermissionNeverRequested(permission))
                deniedPermissions.add(permission);
        }

        return deniedPermissions;
    }

    private static boolean needsRuntimePermissions() {
        // Runtime permissions start at API 23.
        return Build.VERSION.SDK_INT > 22;
    }
}
