/*
 * Keeps the home screen's tabs, drawer menu and view pager in step when a tab is chosen. Tab
 * position 1 checks the favorites menu item and may first send message code 2 to the home handler.
 * Any other position checks the home item. The pager then follows the tab, and unselect and
 * reselect events do nothing.
 */
package unnamed;

import android.support.design.widget.TabLayout;

import com.jalderia.dictionary.android.KamusApp;
import com.jalderia.dictionary.android.R;
import com.jalderia.dictionary.android.ui.activity.HomeActivity;

public final class HomeTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final HomeActivity activity;

    public HomeTabSelectedListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        if(tab.getPosition() == 1) {
            // Remind a user without an e-mail once per session
            if((HomeActivity.getSettings(activity).email.equals("") || HomeActivity.getSettings(activity).email.equals("null")) && !KamusApp.isRemindLater) {
                KamusApp.isRemindLater = true;
                HomeActivity.getHandler(activity).sendMessage(HomeActivity.getHandler(activity).obtainMessage(2));
            }

            HomeActivity.getNavigationView(activity).getMenu().findItem(R.id.menu_favorites).setChecked(true);
            HomeActivity.getNavigationView(activity).getMenu().findItem(R.id.menu_home).setChecked(false);
        } else {
            HomeActivity.getNavigationView(activity).getMenu().findItem(R.id.menu_home).setChecked(true);
            HomeActivity.getNavigationView(activity).getMenu().findItem(R.id.menu_favorites).setChecked(false);
        }

        // The call is skipped when the pager already shows the tab's page.
        if(HomeActivity.getViewPager(activity).getCurrentItem() != tab.getPosition()) {
            HomeActivity.getViewPager(activity).setCurrentItem(tab.getPosition());
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
