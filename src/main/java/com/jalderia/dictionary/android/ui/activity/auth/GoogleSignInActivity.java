/*
 * Runs Google Sign-In with no screen of its own, then signs in to Firebase with the Google ID
 * token and returns the user to the caller as a "user" parcelable. onCreate builds sign-in options
 * that request an ID token and email, signs Firebase out, registers an auth-state listener and
 * launches the Google account picker under RC_SIGN_IN. onActivityResult either exchanges the
 * account's ID token for a Firebase credential or, on failure, finishes with no result.
 * returnUserResult builds the UserModel, sets RESULT_OK or RESULT_CANCELED and finishes;
 * handleFirebaseUser is the public static way into it for outside callback objects.
 */
package com.jalderia.dictionary.android.ui.activity.auth;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.jalderia.dictionary.android.R;
import com.jalderia.dictionary.android.model.UserModel;

import unnamed.GoogleAuthStateListener;
import unnamed.GoogleDismissProgressTask;
import unnamed.GoogleShowProgressTask;
import unnamed.GoogleSignInCompleteListener;

public class GoogleSignInActivity extends AppCompatActivity implements
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Tags the picker's result so onActivityResult can tell it from any other result.
     */
    private static final int RC_SIGN_IN = 9001;

    private GoogleApiClient googleApiClient;

    private FirebaseAuth firebaseAuth;
    private FirebaseAuth.AuthStateListener authStateListener;
    private MaterialDialog progressDialog;

    // Accessors used by the callback classes
    public static void setProgressDialog(GoogleSignInActivity activity, MaterialDialog progressDialog) {
        activity.progressDialog = progressDialog;
    }

    public static void dismissProgressDialog(GoogleSignInActivity activity) {
        activity.hideProgressDialog();
    }

    public static MaterialDialog getProgressDialog(GoogleSignInActivity activity) {
        return activity.progressDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a placeholder layout is shown; the visible UI is the Google account picker.
        setContentView(R.layout.dummy_activity);

        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        // Build a GoogleApiClient with access to the Google Sign-In API and the
        // options specified by gso.
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this /* FragmentActivity */, this /* OnConnectionFailedListener */)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        firebaseAuth = FirebaseAuth.getInstance();
        // Firebase reports the current state to a new listener at once, so signing out first means
        // that report has no user and an earlier session is not returned as this sign-in.
        firebaseAuth.signOut();
        authStateListener = new GoogleAuthStateListener(this);
        firebaseAuth.addAuthStateListener(authStateListener);

        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Without removal Firebase would keep calling into a destroyed activity.
        if (authStateListener != null) {
            firebaseAuth.removeAuthStateListener(authStateListener);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results with any other request code are ignored here.
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.isSuccess()) {
                // Google Sign In was successful, authenticate with Firebase
                GoogleSignInAccount account = result.getSignInAccount();
                Log.d("GoogleActivity", "firebaseAuthWithGoogle:" + account.getId());

                runOnUiThread(new GoogleShowProgressTask(this));

                // Only the ID token is passed; the access token argument is null.
                AuthCredential credential = GoogleAuthProvider.getCredential(account.getIdToken(), null);
                firebaseAuth.signInWithCredential(credential)
                        .addOnCompleteListener(this, new GoogleSignInCompleteListener(this));
            } else {
                // Google Sign In failed, update UI appropriately
                returnUserResult(null);
                // returnUserResult(null) only hides the dialog and sets no result, so the caller
                // sees the default RESULT_CANCELED; finish is needed here because returnUserResult
                // finishes only for a non-null user.
                finish();
            }
        }
    }

    private void hideProgressDialog() {
        runOnUiThread(new GoogleDismissProgressTask(this));
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // An unresolvable error has occurred and Google APIs (including Sign-In) will not
        // be available.
        Log.d("GoogleActivity", "onConnectionFailed:" + connectionResult);
        // Only a toast is shown; the activity is not finished here.
        Toast.makeText(this, "Google Play Services error.", Toast.LENGTH_SHORT).show();
    }

    public static void handleFirebaseUser(GoogleSignInActivity ref, FirebaseUser firebaseUser) {
        ref.returnUserResult(firebaseUser);
    }

    /**
     * The dialog is hidden first on every path, including a null user, which otherwise leaves the
     * activity open.
     */
    private void returnUserResult(FirebaseUser user) {
        hideProgressDialog();

        if (user != null) {
            try {
                UserModel myUser = new UserModel();
                myUser.username = user.getEmail();
                myUser.password = "";
                myUser.name = user.getDisplayName();
                // Profile fields Google does not supply are filled with empty defaults, gender_id
                // 0 among them.
                myUser.mobile_number = "";
                myUser.gender_id = 0;
                myUser.birthday = "";
                myUser.picture_url = "";
                // picture_url was already set to empty above, so a missing photo leaves it empty
                // rather than null.
                if (user.getPhotoUrl() != null)
                    myUser.picture_url = user.getPhotoUrl().toString();
                Bundle bundle = new Bundle();
                bundle.putParcelable("user", myUser);
                Intent i = new Intent();
                i.putExtras(bundle);
                setResult(RESULT_OK, i);
            } catch (Exception e) {
                // A failure while building the result returns RESULT_CANCELED, and finish below
                // still runs.
                setResult(RESULT_CANCELED);
            }
            // User is signed in

            finish();
        }
    }
}
