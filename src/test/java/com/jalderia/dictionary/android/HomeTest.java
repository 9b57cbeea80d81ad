/*
 * Checks the shell of HomeActivity: the toolbar title, the two tabs, the drawer header and menu in
 * signed-in and signed-out state, the request codes used to open login and profile, and the
 * double-back exit. Several steps idle the main Looper before checking, so that work posted by tab
 * and drawer changes has run.
 */
package com.jalderia.dictionary.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.TextView;

import com.jalderia.dictionary.android.model.SettingData;
import com.jalderia.dictionary.android.ui.activity.HomeActivity;
import com.jalderia.dictionary.android.ui.activity.UserProfileActivity;
import com.jalderia.dictionary.android.ui.activity.auth.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class HomeTest extends AppTest {

    @Test
    public void homeShowsTitleTabsAndASignedOutDrawerThatOpensLogin() {
        HomeActivity home = home();
        assertEquals("Dictionary", ((Toolbar) home.findViewById(R.id.toolbar)).getTitle());
        TabLayout tabs = home.findViewById(R.id.tabs);
        assertEquals("Translate", tabs.getTabAt(0).getText());
        assertEquals("Favorite", tabs.getTabAt(1).getText());

        NavigationView drawer = home.findViewById(R.id.navigation_view);
        TextView name = drawer.getHeaderView(0).findViewById(R.id.tvFullname);
        // When signed out, the header name is empty.
        assertEquals("", name.getText().toString());
        Menu menu = drawer.getMenu();
        assertTrue(menu.findItem(R.id.nav_about_user_signin).isVisible());
        assertFalse(menu.findItem(R.id.nav_about_user_logout).isVisible());

        // The name in the header also acts as the sign-in link.
        name.performClick();
        ShadowActivity.IntentForResult login = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // Login is opened for a result under request code 101; the profile uses 100 below.
        assertEquals(101, login.requestCode);
    }

    @Test
    public void signedInDrawerShowsTheUserAndProfileEntries() {
        // Saving a non-zero user id is what puts the drawer into its signed-in state.
        SettingData settings = settings();
        settings.user_id = 3;
        settings.full_name = "Sari";
        settings.email = "sari@example.org";
        settings.save();
        HomeActivity home = home();
        NavigationView drawer = home.findViewById(R.id.navigation_view);
        assertEquals("Sari", ((TextView) drawer.getHeaderView(0).findViewById(R.id.tvFullname)).getText().toString());
        assertEquals("sari@example.org", ((TextView) drawer.getHeaderView(0).findViewById(R.id.tvEmail)).getText().toString());
        assertTrue(drawer.getMenu().findItem(R.id.nav_about_user_logout).isVisible());
        assertFalse(drawer.getMenu().findItem(R.id.nav_about_user_signin).isVisible());

        // When signed in, the header picture opens the profile instead of login.
        drawer.getHeaderView(0).findViewById(R.id.imgProfile).performClick();
        ShadowActivity.IntentForResult profile = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(UserProfileActivity.class.getName(), profile.intent.getComponent().getClassName());
        assertEquals(100, profile.requestCode);
    }

    @Test
    public void tabsAndDrawerStayInStepAndFavoritesRemindOnceToSignIn() {
        HomeActivity home = home();
        NavigationView drawer = home.findViewById(R.id.navigation_view);
        TabLayout tabs = home.findViewById(R.id.tabs);
        String reminder = home.getString(R.string.you_can_synchronize_your_favorite_by_signin);

        // Choosing favorites in the drawer switches the pager to tab 1 and checks that drawer
        // item.
        drawer.getMenu().performIdentifierAction(R.id.menu_favorites, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, tabs.getSelectedTabPosition());
        assertTrue(drawer.getMenu().findItem(R.id.menu_favorites).isChecked());
        assertFalse(drawer.getMenu().findItem(R.id.menu_home).isChecked());
        // A signed-out user gets the sync reminder the first time the favorites tab opens.
        assertNotNull(shownDialog(reminder));
        shownDialog(reminder).dismiss();

        tabs.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        // Selecting a tab moves the drawer's check mark as well, so the two stay in step.
        assertTrue(drawer.getMenu().findItem(R.id.menu_home).isChecked());
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        // Returning to favorites does not show the reminder again.
        assertNull(shownDialog(reminder));
    }

    @Test
    public void backTwiceFinishesButTheCountResetsAfterFiveSeconds() {
        HomeActivity home = home();
        // The first back press only shows a warning.
        home.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        // Once five seconds have passed, the earlier press no longer counts, so the next back
        // press warns again instead of finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        home.onBackPressed();
        assertFalse(home.isFinishing());
        // Two presses within the window finish Home.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
