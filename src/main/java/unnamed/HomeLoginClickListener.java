/*
 * Opens the login screen from the home screen's navigation drawer. The drawer is closed first,
 * then LoginActivity starts without a transition animation. It is started for a result under
 * request code 101, which comes back to the home activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalderia.dictionary.android.ui.activity.HomeActivity;
import com.jalderia.dictionary.android.ui.activity.auth.LoginActivity;

public final class HomeLoginClickListener implements View.OnClickListener {
    final HomeActivity activity;

    public HomeLoginClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity.getDrawerLayout(activity).closeDrawers();

        Intent intent = new Intent(activity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivityForResult(intent, 101);
    }
}
