/*
 * Drawer item taps: each item goes to HomeActivity.executeNavigationMenu with its title as text,
 * and then the drawer closes.
 */
package unnamed;

import android.support.design.widget.NavigationView;
import android.view.MenuItem;

import com.jalderia.dictionary.android.ui.activity.HomeActivity;

public final class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {
    final HomeActivity activity;

    public NavigationItemListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        HomeActivity.executeNavigationMenu(item, activity, String.valueOf(item.getTitle()));
        HomeActivity.getDrawerLayout(activity).closeDrawers();
        // Returning true shows the tapped item as the selected one.
        return true;
    }
}
