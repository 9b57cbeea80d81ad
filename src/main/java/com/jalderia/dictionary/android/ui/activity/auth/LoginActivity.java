/*
 * Login screen that signs a user in with email and password, starts a password reset, opens
 * registration, or launches the Google and Facebook helper activities. Each remote call is created
 * with this activity as its HttpConnListener, so replies come back to onRemoteCallComplete keyed
 * by the connection's request code. A provider activity returns a UserModel that
 * registerWithProvider posts to the server under a provider name, and that reply is handled
 * exactly like a password login. On status 0 the user's data is saved to SettingData, the push
 * token is sent, sticky profile and bookmark events are posted and the screen finishes with
 * RESULT_OK. Request codes 1, 2 and 3 are started from onClick.
 */
package com.jalderia.dictionary.android.ui.activity.auth;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.jalderia.dictionary.android.KamusApp;
import com.jalderia.dictionary.android.MyFirebaseInstanceIDService;
import com.jalderia.dictionary.android.R;
import com.jalderia.dictionary.android.conn.PostForgotPasswordConn;
import com.jalderia.dictionary.android.conn.PostLoginConn;
import com.jalderia.dictionary.android.conn.PostUserRegistrationConn;
import com.jalderia.dictionary.android.listener.HttpConnListener;
import com.jalderia.dictionary.android.model.BaseApiResponse;
import com.jalderia.dictionary.android.model.SettingData;
import com.jalderia.dictionary.android.model.UserModel;
import com.jalderia.dictionary.android.model.UserResponseModel;
import com.jalderia.dictionary.android.model.events.StickyBookmarkUpdate;
import com.jalderia.dictionary.android.model.events.StickyProfileUpdate;
import com.jalderia.dictionary.android.ui.activity.UserRegistrationActivity;
import com.jalderia.dictionary.android.utils.Utils;

import org.greenrobot.eventbus.EventBus;

import unnamed.ForgotPasswordInputCallback;
import unnamed.LoginDismissProgressTask;
import unnamed.LoginShowProgressTask;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener,
                                                                HttpConnListener {
    public static final int LOGIN_ACTIVITY_RESULT_CODE = 1000;

    private int attemptCount = 0;
    private String referenceActivity;
    private MaterialDialog progressDialog;

    // Accessors used by the callback classes
    public static MaterialDialog getProgressDialog(LoginActivity activity) {
        return activity.progressDialog;
    }

    public static void setProgressDialog(LoginActivity activity, MaterialDialog progressDialog) {
        activity.progressDialog = progressDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so the inflated views use the
        // no-action-bar theme that the Toolbar below replaces.
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        // Null when the starting intent has no "reference_activity" extra.
        referenceActivity = getIntent().getStringExtra("reference_activity");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Shows the Up arrow, which onOptionsItemSelected handles by closing the screen.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        AppCompatButton loginButton = (AppCompatButton)findViewById(R.id.button_login);
        loginButton.setOnClickListener(this);

        TextView signUpLink = (TextView) findViewById(R.id.link_signup);
        signUpLink.setOnClickListener(this);

        TextView forgotLink = (TextView) findViewById(R.id.link_forgot);
        forgotLink.setOnClickListener(this);

        FloatingActionButton fabGoogle = (FloatingActionButton) findViewById(R.id.fab_google_login);
        fabGoogle.setOnClickListener(this);

        FloatingActionButton fabFacebook = (FloatingActionButton) findViewById(R.id.fab_facebook_login);
        fabFacebook.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_login: {
                // Field text is sent exactly as typed, untrimmed; empty fields are passed to the
                // server too.
                String username = ((EditText)findViewById(R.id.email)).getText().toString();
                String password = ((EditText)findViewById(R.id.password)).getText().toString();
                PostLoginConn postLoginConn = new PostLoginConn(this, username, password, this);
                // The reply comes back to onRemoteCallComplete under PostLoginConn.REQUEST_CODE.
                postLoginConn.execute();
                break;
            }
            case R.id.link_forgot: {
                // With allowEmptyInput set to false, the dialog does not accept an empty email.
                MaterialDialog dialog = new MaterialDialog.Builder(this)
                        .title(R.string.msg_reset_password)
                        .inputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                        .input(getString(R.string.prompt_email), "", false, new ForgotPasswordInputCallback(this))
                        .show();
                break;
            }
            case R.id.link_signup: {
                Intent intent = new Intent(this, UserRegistrationActivity.class);
                // Request code 3 marks the registration result in onActivityResult.
                startActivityForResult(intent, 3);
                break;
            }
            case R.id.fab_google_login: {
                Intent intent = new Intent(this, GoogleSignInActivity.class);
                // Codes 1 and 2 pick the provider name used in onActivityResult: 1 is Google, 2 is
                // Facebook.
                startActivityForResult(intent, 1);
                break;
            }
            case R.id.fab_facebook_login: {
                Intent intent = new Intent(this, FacebookLoginActivity.class);
                startActivityForResult(intent, 2);
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful registration closes this screen with RESULT_OK and no data; any other
        // result leaves it open.
        if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        } else if ((requestCode == 1) || (requestCode == 2) || (requestCode == 4)) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Bundle b = data.getExtras();
                    if (b != null) {
                        UserModel user = b.getParcelable("user");
                        if (user != null) {
                            // The dialog shown here is hidden again in onRemoteCallComplete or
                            // onException once the registration call ends.
                            runOnUiThread(new LoginShowProgressTask(this));
                            if (requestCode == 1) {
                                // These strings name the provider to the server: 1 gives
                                // "google+", 2 gives "facebook", 4 gives "twitter".
                                registerWithProvider("google+", user);
                            } else if (requestCode == 2) {
                                registerWithProvider("facebook", user);
                            } else if (requestCode == 4) {
                                registerWithProvider("twitter", user);
                            }
                        }
                    }
                }
            }
        }
    }

    private void registerWithProvider(String provider, UserModel user) {
        KamusApp.getSettings(LoginActivity.this);
        // The reply arrives under PostUserRegistrationConn.REQUEST_CODE and is parsed the same way
        // as a password login.
        PostUserRegistrationConn registrationConn = new PostUserRegistrationConn(this, provider, user, this);
        registrationConn.execute();
    }

    private void hideProgressDialog() {
        runOnUiThread(new LoginDismissProgressTask(this));
    }

    @Override
    public void onRemoteCallComplete(String jsonFromNet, int methodCode) {
        // Login and provider registration return the same user reply, so both take this path.
        if ((methodCode == PostLoginConn.REQUEST_CODE) || (methodCode == PostUserRegistrationConn.REQUEST_CODE)) {
            try {
                // Gson returns null for an empty string, so an empty reply makes response.status
                // throw and lands in the catch below.
                UserResponseModel response = new Gson().fromJson(jsonFromNet, UserResponseModel.class);
                // Status 0 is success; any other value shows the server's message and keeps the
                // screen open.
                if (response.status == 0) {
                    SettingData settings = KamusApp.getSettings(LoginActivity.this);
                    // With no data in a successful reply, the stored settings and push token are
                    // left alone, yet the screen still closes with RESULT_OK.
                    if (response.data != null) {
                        settings.user_id = response.data.user_id;
                        settings.email = response.data.username;
                        settings.full_name = response.data.name;
                        settings.address = response.data.address;
                        settings.mobile_phone = response.data.mobile_number;
                        settings.picture_url = response.data.picture_url;
                        settings.save();

                        // Send the current push token to the server for the logged-in user.
                        String token = FirebaseInstanceId.getInstance().getToken();
                        MyFirebaseInstanceIDService.sendRegistrationToServer(getApplicationContext(), token);
                    }
                    // Sticky events stay posted, so subscribers that register after this screen
                    // closes still receive them.
                    EventBus.getDefault().postSticky(new StickyProfileUpdate(1));
                    EventBus.getDefault().postSticky(new StickyBookmarkUpdate(1));

                    hideProgressDialog();
                    // The caller receives RESULT_OK with no data; the user details are read from
                    // the saved settings.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    hideProgressDialog();
                    // The screen stays open so the user can try again.
                    Utils.notifyTheUserLong(this, response.message);
                }
            } catch (Exception e) {
                // An empty reply is a failed request, which onException has already reported
                if (!jsonFromNet.equals("")) onException(e, methodCode);
                else hideProgressDialog();
            }
        } else if (methodCode == PostForgotPasswordConn.REQUEST_CODE) {
            // A null reply is ignored, and a reply that fails to parse is dropped without a
            // message; a dialog appears only when the parsed reply has a message.
            if (jsonFromNet != null) {
                try {
                    BaseApiResponse response = new Gson().fromJson(jsonFromNet, BaseApiResponse.class);
                    if (response.message != null)
                        Utils.showMaterialDialog(this, response.message);
                } catch (Exception e) {

                }
            }
        }
    }

    @Override
    public void onException(Exception ex, int connectionCode) {
        // Every connection code gets the same handling: hide the dialog and show the generic
        // network error.
        hideProgressDialog();
        Utils.notifyTheUserLong(this, getString(R.string.msg_network_error));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, the Up arrow included, closes the screen without setting a result, so
        // the caller gets RESULT_CANCELED.
        finish();
        return true;
    }

}
