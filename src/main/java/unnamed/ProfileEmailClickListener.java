package unnamed;

import com.jalderia.dictionary.android.ui.activity.HomeActivity;

/**
 * The header's e-mail opens the profile screen as its name does.
 */
public final class ProfileEmailClickListener extends ProfileNameClickListener {
    public ProfileEmailClickListener(HomeActivity activity) {
        super(activity);
    }
}
