/*
 * Runs a Facebook login with no screen of its own and hands the signed-in user back to the calling
 * activity as a "user" parcelable. onCreate signs Firebase out, registers a Firebase auth-state
 * listener and a Facebook login callback, then starts the login with the public_profile and email
 * permissions. The Facebook result comes back through onActivityResult into the SDK's callback
 * manager. handleFacebookAccessToken swaps the Facebook token for a Firebase credential and signs
 * in, and handleSignedInUser turns a non-null FirebaseUser into a UserModel result and closes the
 * activity. The progress dialog field is shared with outside callback objects through the static
 * accessors.
 */
package com.jalderia.dictionary.android.ui.activity.auth;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.jalderia.dictionary.android.R;
import com.jalderia.dictionary.android.model.UserModel;

import java.util.Arrays;

import unnamed.FacebookAuthStateListener;
import unnamed.FacebookDismissProgressTask;
import unnamed.FacebookLoginResultCallback;
import unnamed.FacebookShowProgressTask;
import unnamed.FacebookSignInCompleteListener;

public class FacebookLoginActivity extends AppCompatActivity {

    private CallbackManager callbackManager;
    private FirebaseAuth firebaseAuth;
    private FirebaseAuth.AuthStateListener authStateListener;
    private MaterialDialog progressDialog;

    // Accessors used by the callback classes
    public static void setProgressDialog(FacebookLoginActivity activity, MaterialDialog progressDialog) {
        activity.progressDialog = progressDialog;
    }

    public static void dismissProgressDialog(FacebookLoginActivity activity) {
        activity.hideProgressDialog();
    }

    public static MaterialDialog getProgressDialog(FacebookLoginActivity activity) {
        return activity.progressDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FacebookSdk.sdkInitialize(getApplicationContext());

        setContentView(R.layout.dummy_activity);

        firebaseAuth = FirebaseAuth.getInstance();
        // Firebase reports the current state to a listener as soon as it is added, so signing out
        // first makes that first report carry no user and keeps an earlier session from being
        // returned as this login.
        firebaseAuth.signOut();
        authStateListener = new FacebookAuthStateListener(this);
        firebaseAuth.addAuthStateListener(authStateListener);

        // The manager has to exist before registerCallback below and before onActivityResult
        // forwards to it, or the Facebook result is lost.
        callbackManager = CallbackManager.Factory.create();

        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookLoginResultCallback(this));


        // Do the login.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile","email"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removing the listener stops Firebase from calling back into a destroyed activity.
        if (authStateListener != null) {
            firebaseAuth.removeAuthStateListener(authStateListener);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Pass the activity result back to the Facebook SDK
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * runOnUiThread runs the task at once on the UI thread or posts it there otherwise, so this
     * can be called from callbacks on any thread.
     */
    private void hideProgressDialog() {
        runOnUiThread(new FacebookDismissProgressTask(this));
    }

    /**
     * A null user does nothing, so the activity stays open; this matches the signed-out report
     * caused by signOut in onCreate.
     */
    public static void handleSignedInUser(FacebookLoginActivity ref, FirebaseUser user) {
        if (user != null) {
            try {
                ref.hideProgressDialog();
                UserModel myUser = new UserModel();
                myUser.username = user.getEmail();
                // Provider logins carry no password, so an empty string is sent.
                myUser.password = "";
                myUser.name = user.getDisplayName();
                // Without a photo the URL becomes an empty string rather than null.
                if (user.getPhotoUrl() != null)
                    myUser.picture_url = user.getPhotoUrl().toString();
                else
                    myUser.picture_url = "";
                Bundle bundle = new Bundle();
                bundle.putParcelable("user", myUser);
                Intent i = new Intent();
                i.putExtras(bundle);
                ref.setResult(RESULT_OK, i);
            } catch (Exception e) {
                // If building the result throws, the caller gets RESULT_CANCELED, and the activity
                // still finishes below.
                ref.setResult(RESULT_CANCELED);
            }
            // User is signed in

            ref.finish();
        }
    }

    /**
     * token must be non-null, since getToken is called on it directly.
     */
    public static void handleFacebookAccessToken(FacebookLoginActivity ref, AccessToken token) {
        Log.d("FacebookLogin", "handleFacebookAccessToken:" + token);

        ref.runOnUiThread(new FacebookShowProgressTask(ref));

        AuthCredential credential = FacebookAuthProvider.getCredential(token.getToken());
        // Tying the listener to the activity makes Firebase drop it once the activity stops.
        ref.firebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener(ref, new FacebookSignInCompleteListener(ref));
    }

}
