/*
 * Tests the Favorite tab of Home against both the local DAOs and the server's favorite list. Tests
 * seed local rows and server entries, then drive the page's search box, its delete button and the
 * confirmation dialog. Another test instead posts the sticky bookmark event that makes the page
 * resync after a sign-in.
 */
package com.jalderia.dictionary.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jalderia.dictionary.android.dao.DictionaryDAO;
import com.jalderia.dictionary.android.dao.FavoriteDictionaryDAO;
import com.jalderia.dictionary.android.model.SettingData;
import com.jalderia.dictionary.android.model.events.StickyBookmarkUpdate;
import com.jalderia.dictionary.android.ui.activity.HomeActivity;
import com.jalderia.dictionary.android.ui.fragments.FavoriteFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.util.List;

public class FavoriteTest extends AppTest {

    private View page;

    /**
     * Marks the user as signed in locally only; the get calls address the server account by the
     * same id.
     */
    private void signIn(int userId) {
        SettingData settings = settings();
        settings.user_id = userId;
        settings.email = "fav" + userId + "@example.org";
        settings.save();
    }

    @Test
    public void theFavoritePageListsFiltersAndDeletesAfterConfirmation() throws Exception {
        signIn(11);
        seed("2", "book", "buku", "apple", "apel");
        FavoriteDictionaryDAO.insert("2", "book", "buku", true, true);
        FavoriteDictionaryDAO.insert("2", "apple", "apel", true, true);
        // A favorite under language 1, which the page does not list alongside the two language 2
        // entries.
        FavoriteDictionaryDAO.insert("1", "buku", "book", true, true);
        get("/api/favorite_add?user_id=11&word=book&translation=buku&lang=en");
        HomeActivity home = home();
        page = fragment(home, FavoriteFragment.class).getView();
        assertEquals(List.of("book", "apple"), words(page));

        ((TextView) page.findViewById(R.id.search_input)).setText("bo");
        // Typing filters the list, so "bo" keeps only book.
        waitFor(() -> words(page).equals(List.of("book")));
        page.findViewById(R.id.clear).performClick();
        // Clear empties the search, and both entries come back.
        waitFor(() -> words(page).size() == 2);

        ListView list = page.findViewById(R.id.android_list);
        // Clicking the star on the first row, book, asks for confirmation before deleting.
        list.getAdapter().getView(0, null, list).findViewById(R.id.favorite).performClick();
        MaterialDialog confirm = latestDialog();
        assertEquals("Delete book from favorites?", confirm.getContentView().getText().toString());
        press(confirm, DialogAction.POSITIVE);
        waitFor(() -> words(page).equals(List.of("apple")));
        // Deleting also clears the favorite flag on the dictionary row itself.
        assertEquals(0, DictionaryDAO.findAllByWord("2", "book").get(0).is_favorite);
        // The server list is updated asynchronously. Because get throws checked exceptions, which
        // this lambda cannot, they are rethrown as AssertionError.
        waitFor(() -> {
            try {
                return !get("/api/favorite_list?user_id=11").contains("book");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void signingInReplacesTheLocalFavoritesWithTheServersList() throws Exception {
        FavoriteDictionaryDAO.insert("2", "stale", "basi", false, true);
        get("/api/favorite_add?user_id=12&word=tree&translation=pohon&lang=en");
        get("/api/favorite_add?user_id=12&word=pohon&translation=tree&lang=id");
        HomeActivity home = home();
        page = fragment(home, FavoriteFragment.class).getView();
        // Signed in while Home runs
        signIn(12);
        // The sticky event reaches the page that is already running, which replaces the local
        // favorites with user 12's server list.
        EventBus.getDefault().postSticky(new StickyBookmarkUpdate(1));
        // Only the en entry, tree, is shown, and the stale local row is gone.
        waitFor(() -> words(page).equals(List.of("tree")));
        // The server's id entry is stored under language 1.
        assertEquals("pohon", FavoriteDictionaryDAO.findAllByWord("1", "pohon").get(0).word);
        assertTrue(FavoriteDictionaryDAO.findAllByIsSync("2", false).isEmpty());
        // The page removes the sticky event after handling it, so the event does not replay.
        assertFalse(EventBus.getDefault().getStickyEvent(StickyBookmarkUpdate.class) != null);
    }
}
