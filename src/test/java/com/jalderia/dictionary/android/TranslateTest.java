/*
 * Exercises the home screen's translate page against a seeded dictionary: filtering as text is
 * typed, the page limit, swapping direction, online translation with saving, copying, the detail
 * dialog, speech and favourites. The helpers seed both directions and open the fragment, type text
 * and wait for the list, and bind a single row through the list's adapter so its buttons can be
 * clicked. The speech tests read HomeActivity's private fields by reflection to reach its music
 * player and download connection.
 */
package com.jalderia.dictionary.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jalderia.dictionary.android.dao.DictionaryDAO;
import com.jalderia.dictionary.android.dao.FavoriteDictionaryDAO;
import com.jalderia.dictionary.android.model.SettingData;
import com.jalderia.dictionary.android.ui.Music;
import com.jalderia.dictionary.android.ui.activity.HomeActivity;
import com.jalderia.dictionary.android.ui.adapters.TranslateCursorAdapter;
import com.jalderia.dictionary.android.ui.fragments.FavoriteFragment;
import com.jalderia.dictionary.android.ui.fragments.TranslateFragment;
import com.jalderia.dictionary.android.utils.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Locale;

public class TranslateTest extends AppTest {

    private HomeActivity home;
    private View page;

    /**
     * Direction "2" holds English words with Indonesian translations and direction "1" the
     * reverse; the "1" rows are the ones shown after a swap.
     */
    private void open() {
        seed("2", "apple", "apel", "pineapple", "nanas", "book", "buku");
        seed("1", "apel", "apple", "buku", "book");
        home = home();
        page = fragment(home, TranslateFragment.class).getView();
    }

    private void type(String text) {
        ((TextView) page.findViewById(R.id.search_input)).setText(text);
        // allMatch is true on an empty list, so this also returns when nothing matches, as with
        // "computer" and "qwerty" below, which have no seeded rows.
        waitFor(() -> words(page).stream().allMatch(w -> w.contains(text)));
    }

    /** The row view of a word, bound as the list binds it. */
    private View row(String word) {
        ListView list = page.findViewById(R.id.android_list);
        int position = words(page).indexOf(word);
        // Passing null as the recycled view makes the adapter inflate and bind a fresh row,
        // independent of what the ListView has laid out.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void typingFiltersTheCurrentDirectionByWordPart() {
        open();
        // "pp" is found inside "pineapple" as well as in "apple"; "book" and the rows of direction
        // "1" are left out.
        type("pp");
        assertEquals(List.of("apple", "pineapple"), words(page));
        assertEquals("apel", ((TextView) row("apple").findViewById(R.id.translation)).getText().toString());
    }

    @Test
    public void aSearchListsAtMostOnePageOfRows() {
        for (int i = 0; i < 15; i++) seed("2", "word" + i, "kata" + i);
        open();
        type("word");
        // Fifteen matches are seeded, but with the default settings the list stops at ten rows.
        assertEquals(10, words(page).size());
    }

    @Test
    public void swapTogglesTheDirectionSavesItAndHidesTheSpeakIconForIndonesian() {
        open();
        SettingData account = settings();
        // Saving the email here checks that storing the new direction keeps the other setting
        // fields; full_name is checked the same way below.
        account.email = "swap@example.org";
        account.save();
        page.findViewById(R.id.swap).performClick();
        type("ap");
        assertEquals("1", settings().language_id_translate);
        assertEquals("swap@example.org", settings().email);
        assertEquals(List.of("apel"), words(page));
        assertEquals(View.GONE, page.findViewById(R.id.language).getVisibility());
        assertEquals(1, ((Spinner) page.findViewById(R.id.source_spinner)).getSelectedItemPosition());
        // The favourites fragment's adapter follows the same direction, so the swap reaches it as
        // well.
        assertEquals("1", TranslateCursorAdapter.getLanguageId(FavoriteFragment.getTranslateAdapter(fragment(home, FavoriteFragment.class))));

        account.full_name = "Swap";
        account.save();
        ((Spinner) page.findViewById(R.id.source_spinner)).setSelection(0);
        // The spinner's selection listener runs through the main looper, so the looper is idled
        // before the saved direction is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", settings().language_id_translate);
        assertEquals("Swap", settings().full_name);
        assertEquals(1, ((Spinner) page.findViewById(R.id.target_spinner)).getSelectedItemPosition());
        assertEquals(View.VISIBLE, page.findViewById(R.id.language).getVisibility());
    }

    @Test
    public void anUnknownWordIsTranslatedOnlineAndSavedForTheNextSearch() {
        open();
        type("computer");
        page.findViewById(R.id.btn_translate).performClick();
        TextView result = page.findViewById(R.id.translation_result);
        // The online lookup is asynchronous; the result view becomes visible holding the word, a
        // newline and the translation.
        waitFor(() -> result.getVisibility() == View.VISIBLE);
        assertEquals("computer\nkomputer", result.getText().toString());
        page.findViewById(R.id.btn_save).performClick();
        // Saving writes the online result into direction "2", so a later search finds "computer"
        // without going online.
        assertEquals("komputer", DictionaryDAO.findAllByWord("2", "computer").get(0).translation);

        type("qwerty");
        page.findViewById(R.id.btn_translate).performClick();
        waitFor(() -> result.getText().toString().startsWith("qwerty"));
        assertEquals("qwerty\nNo results", result.getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.btn_save).getVisibility());

        // Indonesian to English asks for English
        page.findViewById(R.id.swap).performClick();
        type("sepeda");
        page.findViewById(R.id.btn_translate).performClick();
        waitFor(() -> result.getText().toString().startsWith("sepeda"));
        assertEquals("sepeda\nbicycle", result.getText().toString());
    }

    @Test
    public void copyPutsTheTranslationOnTheClipboard() {
        open();
        row("book").findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("buku", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Translation of book copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailShowsTheWordAndSpeaksItsTranslation() {
        // Making id-ID available lets text-to-speech speak Indonesian, which the detail's positive
        // button uses for "buku".
        ShadowTextToSpeech.addLanguageAvailability(new Locale("id", "ID"));
        open();
        row("book").findViewById(R.id.detail).performClick();
        MaterialDialog detail = latestDialog();
        assertEquals("book", detail.getTitleView().getText().toString());
        assertEquals("buku", detail.getContentView().getText().toString());
        press(detail, DialogAction.POSITIVE);
        assertEquals("buku", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }

    @Test
    public void speechWithoutAVoiceIsDownloadedPlayedAndThenPlayedFromTheCache() throws Exception {
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        // Returning a default MediaInfo for any source lets the shadow player accept whatever
        // audio file the app sets.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo());
        open();
        type("apple");
        page.findViewById(R.id.language).performClick();
        assertEquals("apple", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        File audio = Utils.getTTSFile(home, "apel");
        // Only Locale.US has a voice, so the Indonesian word's audio is fetched into the cache
        // file and played through Music.
        home.speak("2", "apel");
        waitFor(() -> music() != null && music().isPlaying());
        assertTrue(audio.length() > 44);
        Object download = field(home, "ttsConn");
        music().stop();

        home.speak("2", "apel");
        waitFor(() -> music().isPlaying());
        // The connection field still holds the same object after the second call, showing that no
        // new download started and the cached file was played.
        assertTrue(download == field(home, "ttsConn"));

        // A clip that has played to its end plays again, with calls a device refuses refused
        shadowOf((MediaPlayer) field(music(), "player")).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(music().isPlaying());
        music().play();
        assertTrue(music().isPlaying());
    }

    @Test
    public void theStarAddsAFavoriteAndSyncsItForASignedInUser() throws Exception {
        SettingData settings = settings();
        // A user id together with an email counts as signed in, so the favourite is also sent to
        // the server.
        settings.user_id = 42;
        settings.email = "star@example.org";
        settings.save();
        open();
        row("book").findViewById(R.id.favorite).performClick();
        assertEquals("book added to favorites", ShadowToast.getTextOfLatestToast());
        waitFor(() -> FavoriteDictionaryDAO.findAllByIsSync("2", true).size() == 1);
        assertEquals(1, DictionaryDAO.findAllByWord("2", "book").get(0).is_favorite);
        ImageView star = row("book").findViewById(R.id.favorite);
        assertEquals(R.drawable.ic_action_favorite, shadowOf(star.getDrawable()).getCreatedFromResId());
        // get reads the server's favourite list for user 42, which must now contain the word.
        assertTrue(get("/api/favorite_list?user_id=42").contains("\"word\":\"book\""));
    }

    @Test
    public void aSignedOutFavoriteStaysLocalAndUnsynced() {
        open();
        row("apple").findViewById(R.id.favorite).performClick();
        // Without a signed-in user, the favourite is stored with is_sync false.
        assertEquals(1, FavoriteDictionaryDAO.findAllByIsSync("2", false).size());
        assertEquals(R.drawable.ic_action_favorite, shadowOf(((ImageView) row("apple").findViewById(R.id.favorite)).getDrawable()).getCreatedFromResId());
    }

    /**
     * Reads HomeActivity's private music field and turns reflection errors into AssertionError, so
     * the waitFor lambdas above can call it without checked exceptions.
     */
    private Music music() {
        try {
            return (Music) field(home, "music");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * getDeclaredField looks only at the owner's runtime class, not its superclasses, so the field
     * must be declared directly there; setAccessible opens private fields.
     */
    static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

}
