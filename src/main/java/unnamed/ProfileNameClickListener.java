/*
 * Shared click handler for the drawer header's name, and, through its subclasses, its e-mail and
 * picture.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalderia.dictionary.android.ui.activity.HomeActivity;
import com.jalderia.dictionary.android.ui.activity.UserProfileActivity;

/**
 * Opens the profile screen from the drawer header; HomeActivity gets the result with request code
 * 100.
 */
public class ProfileNameClickListener implements View.OnClickListener {
    final HomeActivity activity;

    public ProfileNameClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Closes the drawer first so it isn't open when the user comes back.
        HomeActivity.getDrawerLayout(activity).closeDrawers();
        Intent intent = new Intent(activity, UserProfileActivity.class);
        // Opens the profile screen without a transition animation.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivityForResult(intent, 100);
    }
}
