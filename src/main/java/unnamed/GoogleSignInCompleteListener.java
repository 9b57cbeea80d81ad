/*
 * Receives the result of signing in to Firebase with the Google credential and logs whether it
 * succeeded. Both outcomes dismiss the progress dialog. A failure also logs the exception at
 * warning level before the rest of its handling, while a success leaves the screen open.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.jalderia.dictionary.android.ui.activity.auth.GoogleSignInActivity;

public final class GoogleSignInCompleteListener implements OnCompleteListener<AuthResult> {
    final GoogleSignInActivity activity;

    public GoogleSignInCompleteListener(GoogleSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(@NonNull Task<AuthResult> task) {
        Log.d("GoogleActivity", "signInWithCredential:onComplete:" + task.isSuccessful());
        // On failure a short toast is shown and the screen finishes, its progress
        // dialog hidden as on success.
        if (!task.isSuccessful()) {
            Log.w("GoogleActivity", "signInWithCredential", task.getException());
            Toast.makeText(this.activity, "Authentication failed.", Toast.LENGTH_SHORT).show();
            GoogleSignInActivity.dismissProgressDialog(this.activity);
            // The dialog is dismissed before finish() so it is closed before the activity goes
            // away.
            this.activity.finish();
        } else {
            GoogleSignInActivity.dismissProgressDialog(this.activity);
        }

    }
}
