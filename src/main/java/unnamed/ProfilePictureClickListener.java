package unnamed;

import com.jalderia.dictionary.android.ui.activity.HomeActivity;

/**
 * The header's picture opens the profile screen as its name does.
 */
public final class ProfilePictureClickListener extends ProfileNameClickListener {
    public ProfilePictureClickListener(HomeActivity activity) {
        super(activity);
    }
}
