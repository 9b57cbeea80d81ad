/*
 * Reacts to Firebase sign-in state changes on the Google sign-in screen. Each change is logged
 * with the user id or a signed-out note. The current user, which is null when signed out, is then
 * passed to the activity's handler in both cases.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.util.Log;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.jalderia.dictionary.android.ui.activity.auth.GoogleSignInActivity;

public final class GoogleAuthStateListener implements FirebaseAuth.AuthStateListener {
    final GoogleSignInActivity activity;

    public GoogleAuthStateListener(GoogleSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAuthStateChanged(@NonNull FirebaseAuth auth) {
        FirebaseUser currentUser = auth.getCurrentUser();
        if (currentUser != null) {
            Log.d("GoogleActivity", "onAuthStateChanged:signed_in:" + currentUser.getUid());
        } else {
            Log.d("GoogleActivity", "onAuthStateChanged:signed_out");
        }

        GoogleSignInActivity.handleFirebaseUser(this.activity, currentUser);
    }
}
