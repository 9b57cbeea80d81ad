/*
 * Base class for Robolectric tests of the app. Before each test it resets static state that a new
 * process would start without, because one JVM runs every test and KamusApp's fields, the database
 * helper and EventBus's default bus would otherwise carry over. Its helpers seed words, call the
 * server directly, start HomeActivity past first launch, read list rows and find fragments and
 * dialogs. Asynchronous work is waited for by polling: waitFor idles the main looper between short
 * sleeps until a condition holds or 15 seconds pass.
 */
package com.jalderia.dictionary.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.auth.FirebaseAuth;
import com.jalderia.dictionary.android.dao.DictionaryDAO;
import com.jalderia.dictionary.android.dao.KamuskuDatabaseHelper;
import com.jalderia.dictionary.android.model.DictionaryModel;
import com.jalderia.dictionary.android.model.SettingData;
import com.jalderia.dictionary.android.ui.activity.HomeActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.StubServer;

/** Shared set-up: the stand-in server up, the app's process-wide state as on a fresh start. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void freshProcess() throws Exception {
        // Started before anything below or in the test can send a request.
        StubServer.start();
        KamusApp.isRunning = false;
        KamusApp.isRemindLater = false;
        // Must be emptied because home() waits for it to become non-empty, and an earlier test's
        // value would end that wait at once.
        KamusApp.serverVersion = "";
        Field helper = KamuskuDatabaseHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        // Clears the helper's static instance field by reflection, so no helper held from an
        // earlier test stays there.
        helper.set(null, null);
        // A new process has a new bus: activities of earlier tests must not take its events
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // Signs out so no Firebase user from an earlier test is current.
        FirebaseAuth.getInstance().signOut();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static SettingData settings() {
        return KamusApp.getSettings(app());
    }

    /** Stores words in a direction ("1" Indonesian words, "2" English words): word, translation, … */
    public static void seed(String lang, String... pairs) {
        // Reads the arguments two at a time and needs an even count: seed("2", "cat", "kucing",
        // "dog", "anjing") stores cat→kucing and dog→anjing.
        for (int i = 0; i < pairs.length; i += 2) DictionaryDAO.insert(lang, new DictionaryModel(pairs[i], pairs[i + 1]), true);
    }

    /** A GET to the stand-in server, as the app's requests reach it. */
    public static String get(String path) throws Exception {
        // Uses a fresh client for each call; the status isn't checked, so an error response comes
        // back as its body text.
        Response response = new OkHttpClient().newCall(new Request.Builder()
                .url("http://www.dictionary.example" + path).build()).execute();
        return response.body().string();
    }

    /** Starts Home as after an earlier launch and waits for its setup requests (message 99). */
    public static HomeActivity home() {
        SettingData settings = settings();
        // Keeps an existing last_update; zero is replaced with now, and that value is what message
        // 99 hands to the update request.
        if (settings.last_update == 0) settings.last_update = System.currentTimeMillis();
        settings.isFirstLaunch = false;
        // Saved before the activity is built so that it reads these values.
        settings.save();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Returns only after serverVersion has been filled, which means a server response has been
        // handled on the main thread.
        waitFor(() -> !KamusApp.serverVersion.isEmpty());
        return home;
    }

    /** The words a page's list shows, in order. */
    public static List<String> words(View page) {
        ListAdapter adapter = ((ListView) page.findViewById(R.id.android_list)).getAdapter();
        List<String> words = new ArrayList<>();
        // Reads column 1 of each row's cursor, the one right after the _id column a CursorAdapter
        // needs.
        for (int i = 0; i < adapter.getCount(); i++) words.add(((Cursor) adapter.getItem(i)).getString(1));
        return words;
    }

    @SuppressWarnings("unchecked")
    public static <T> T fragment(FragmentActivity activity, Class<T> type) {
        // The first fragment of the type wins; if none matches, an AssertionError names the type.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Runs the main looper until the condition holds, as background requests finish. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline uses nanoTime, so wall-clock changes don't affect it: 15 s from now.
        long end = System.nanoTime() + 15_000_000_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            // Checked before the deadline, so a condition that holds on the last poll still
            // passes.
            if (condition.getAsBoolean()) return;
            if (System.nanoTime() > end) throw new AssertionError("condition not reached in time");
            try {
                // Sleeping 20 ms between polls gives background threads time to post their
                // results.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static MaterialDialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when there is no dialog yet or the newest one is not a MaterialDialog.
        return dialog instanceof MaterialDialog ? (MaterialDialog) dialog : null;
    }

    /** The showing dialog whose text is the given one, or null. */
    public static MaterialDialog shownDialog(String content) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Matches only dialogs still showing whose content text equals the given string
            // exactly; dialogs without a content view are skipped.
            if (d instanceof MaterialDialog && d.isShowing() && ((MaterialDialog) d).getContentView() != null
                    && String.valueOf(((MaterialDialog) d).getContentView().getText()).equals(content)) {
                return (MaterialDialog) d;
            }
        }
        return null;
    }

    public static void press(MaterialDialog dialog, DialogAction action) {
        dialog.getActionButton(action).performClick();
        // Idles after the click so whatever the button posts has run before the test checks.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
