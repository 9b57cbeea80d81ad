/*
 * Reacts to Firebase sign-in state changes on the Facebook login screen. Each change is logged
 * with the user id or a signed-out note. The current user, which is null when signed out, is then
 * passed to the activity's handler in both cases.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.util.Log;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.jalderia.dictionary.android.ui.activity.auth.FacebookLoginActivity;

public final class FacebookAuthStateListener implements FirebaseAuth.AuthStateListener {
    final FacebookLoginActivity activity;

    public FacebookAuthStateListener(FacebookLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAuthStateChanged(@NonNull FirebaseAuth auth) {
        FirebaseUser currentUser = auth.getCurrentUser();
        if (currentUser != null) {
            Log.d("FacebookLogin", "onAuthStateChanged:signed_in:" + currentUser.getUid());
        } else {
            Log.d("FacebookLogin", "onAuthStateChanged:signed_out");
        }

        FacebookLoginActivity.handleSignedInUser(this.activity, currentUser);
    }
}
