/*
 * Tests the update checks made when home starts. Words changed on the server since the saved
 * last_update are offered in a dialog and, once accepted, moved into both directions. A newer
 * server version is stored with its download address and ad unit, and the download is offered. A
 * failed request for changes must leave last_update as it was.
 */
package com.jalderia.dictionary.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jalderia.dictionary.android.conn.DownloadDictionaryDataUpdateConn;
import com.jalderia.dictionary.android.dao.DictionaryDAO;
import com.jalderia.dictionary.android.dao.DictionaryTempDAO;
import com.jalderia.dictionary.android.listener.HttpConnListener;
import com.jalderia.dictionary.android.model.SettingData;
import com.jalderia.dictionary.android.ui.activity.HomeActivity;

import org.junit.Test;

import java.net.InetSocketAddress;
import java.net.ProxySelector;

public class UpdateTest extends AppTest {

    @Test
    public void wordsChangedSinceTheLastUpdateAreOfferedAndSavedIntoTheDictionary() {
        SettingData settings = settings();
        // A fixed time in the past, so the changes made after it are offered; the dialog expects
        // four words.
        settings.last_update = 1_600_000_000_000L;
        settings.save();
        HomeActivity home = home();
        String question = "4 new or changed words are available. Save them to the dictionary?";
        waitFor(() -> shownDialog(question) != null);

        press(shownDialog(question), DialogAction.POSITIVE);
        // Saving passes through the temporary table, so the table must be empty and the updating
        // dialog closed before the dictionary is checked.
        waitFor(() -> DictionaryTempDAO.findAll().isEmpty() && shownDialog(home.getString(R.string.updating_dictionary)) == null);
        assertEquals("komputer", DictionaryDAO.findAllByWord("2", "computer").get(0).translation);
        assertEquals("window", DictionaryDAO.findAllByWord("1", "jendela").get(0).translation);
    }

    @Test
    public void aFailedUpdateRequestKeepsTheLastUpdateTimeForTheNextTry() {
        SettingData settings = settings();
        settings.last_update = 1_600_000_000_000L;
        settings.save();
        String[] reply = new String[1];
        ProxySelector direct = ProxySelector.getDefault();
        // Every connection made through the default selector now goes to this local proxy, so the
        // request is expected to fail; finally restores the selector for later tests.
        ProxySelector.setDefault(ProxySelector.of(new InetSocketAddress("127.0.0.1", 9)));
        try {
            new DownloadDictionaryDataUpdateConn(app(), settings.last_update, new HttpConnListener() {
                @Override
                public void onRemoteCallComplete(String response, int requestCode) {
                    // The test waits on this callback, so a failed request must still end here
                    // with a non-null response, not only in onException.
                    reply[0] = response;
                }

                @Override
                public void onException(Exception exception, int requestCode) {
                }
            }).execute();
            waitFor(() -> reply[0] != null);
        } finally {
            ProxySelector.setDefault(direct);
        }
        // last_update keeps its old value, so the next attempt asks for the same changes again.
        assertEquals(1_600_000_000_000L, settings().last_update);
    }

    @Test
    public void aNewerServerVersionOffersTheDownloadAndStoresTheAdUnit() {
        HomeActivity home = home();
        SettingData settings = settings();
        assertEquals("1.1", KamusApp.serverVersion);
        assertEquals("http://www.dictionary.example/download/dictionary.apk", settings.appDownloadUrl);
        assertEquals("ca-app-pub-0000000000000001/0000000002", settings.adUnitId);

        MaterialDialog update = shownDialog(home.getString(R.string.update_popup_message));
        press(update, DialogAction.POSITIVE);
        Intent download = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The download page opens through ACTION_VIEW on the saved address.
        assertEquals(Uri.parse(settings.appDownloadUrl), download.getData());
    }
}
