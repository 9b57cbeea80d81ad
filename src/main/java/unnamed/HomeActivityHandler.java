/*
 * Lets HomeActivity queue UI work by message number. Each case reaches the activity through
 * HomeActivity's static accessors (getNavigationView, getDialog, setDialog, getSettings), and any
 * other message number is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jalderia.dictionary.android.R;
import com.jalderia.dictionary.android.conn.CheckUpdateConn;
import com.jalderia.dictionary.android.conn.DownloadDictionaryDataUpdateConn;
import com.jalderia.dictionary.android.ui.activity.HomeActivity;

/**
 * HomeActivity's messages: 2 sign-in reminder, 9 update dialog, 11 and 12 the progress dialog of
 * the dictionary update, 99 the checks that run once setup is done.
 */
public final class HomeActivityHandler extends Handler {
    final HomeActivity activity;

    public HomeActivityHandler(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                // Only sign in has a callback; remind me later sets none here.
                new MaterialDialog.Builder(activity)
                        .content(R.string.you_can_synchronize_your_favorite_by_signin)
                        .positiveText(R.string.sign_in)
                        .negativeText(R.string.remind_me_later)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // Runs the drawer's sign-in item through the same path as a drawer
                                // tap, but with a null title, where NavigationItemListener passes
                                // the item's title.
                                HomeActivity.executeNavigationMenu(HomeActivity.getNavigationView(activity).getMenu()
                                        .findItem(R.id.nav_about_user_signin), activity, null);
                            }
                        })
                        .show();
                break;
            case 9:
                HomeActivity.showUpdateDialog(activity);
                break;
            case 11:
                // Stored through setDialog so that message 12 can dismiss this same dialog; it
                // cannot be cancelled and its progress is indeterminate (true, 0).
                HomeActivity.setDialog(activity, new MaterialDialog.Builder(activity)
                        .content(R.string.updating_dictionary)
                        .progress(true, 0)
                        .cancelable(false)
                        .show());
                break;
            case 12:
                // The null check covers a 12 that arrives without an earlier 11.
                if (HomeActivity.getDialog(activity) != null) HomeActivity.getDialog(activity).dismiss();
                // Reloads the results so the list shows the updated words.
                activity.reloadTranslate();
                break;
            case 99:
                // Both requests start at once and run on their own, with the activity as context
                // and as listener of each; the update request gets the stored last_update.
                new DownloadDictionaryDataUpdateConn(activity, HomeActivity.getSettings(activity).last_update, activity).execute();
                new CheckUpdateConn(activity, activity).execute();
                break;
        }
    }
}
