/*
 * Handles the server reply to a registration request. The JSON reply is parsed into a user
 * response. Status 0 stores the new account in the settings, sends the push token to the server,
 * posts a sticky profile update event and closes the screen with an OK result. Whatever the
 * status, the server's message is then shown to the user. Connection errors reported through
 * onException show a general error instead.
 */
package unnamed;

import android.app.Activity;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.jalderia.dictionary.android.KamusApp;
import com.jalderia.dictionary.android.MyFirebaseInstanceIDService;
import com.jalderia.dictionary.android.R;
import com.jalderia.dictionary.android.listener.HttpConnListener;
import com.jalderia.dictionary.android.model.SettingData;
import com.jalderia.dictionary.android.model.UserResponseModel;
import com.jalderia.dictionary.android.model.events.StickyProfileUpdate;
import com.jalderia.dictionary.android.ui.activity.UserRegistrationActivity;
import com.jalderia.dictionary.android.utils.Utils;

import org.greenrobot.eventbus.EventBus;

public final class RegistrationResponseListener implements HttpConnListener {
    final UserRegistrationActivity activity;

    public RegistrationResponseListener(UserRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRemoteCallComplete(String response, int requestCode) {
        // A reply that fails to parse, or parses to null, shows the general error; an empty one is
        // a failed request, which onException has already reported.
        try {
            UserResponseModel model = (new Gson()).fromJson(response, UserResponseModel.class);
            // Example: status 0 with no data still posts the event, sets RESULT_OK and finishes,
            // but stores nothing. Any other status skips this block and only shows the message,
            // leaving the form open.
            if (model.status == 0) {
                if (model.data != null) {
                    // Store the registered user and register the push token
                    SettingData settings = KamusApp.getSettings(activity);
                    settings.user_id = model.data.user_id;
                    settings.email = model.data.username;
                    settings.full_name = model.data.name;
                    settings.address = model.data.address;
                    settings.mobile_phone = model.data.mobile_number;
                    settings.picture_url = model.data.picture_url;
                    settings.save();
                    String token = FirebaseInstanceId.getInstance().getToken();
                    MyFirebaseInstanceIDService.sendRegistrationToServer(activity.getApplicationContext(), token);
                }

                // Posting it as sticky lets an EventBus subscriber that registers after this point
                // still receive the latest update.
                EventBus.getDefault().postSticky(new StickyProfileUpdate(1));
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }

            Utils.notifyTheUserLong(activity, model.message);
        } catch (Exception e) {
            if (!response.equals("")) onException(e, requestCode);
        }
    }

    @Override
    public final void onException(Exception exception, int requestCode) {
        Utils.notifyTheUserLong(activity, activity.getString(R.string.prompt_general_error));
    }
}
