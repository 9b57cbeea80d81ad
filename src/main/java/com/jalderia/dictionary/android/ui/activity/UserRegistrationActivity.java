/*
 * A sign-up form with username, password, confirmation and name fields. On sign-up it checks that
 * the username and password are non-empty and that the password matches its confirmation, and
 * gathers every problem into one dialog. If all checks pass, it sends a UserModel through
 * PostUserRegistrationConn, with a RegistrationResponseListener built on this activity handling
 * the reply. A RegistrationTextWatcher on each field can flag the form as edited through the
 * static markFormEdited. Cancel and the up button simply finish.
 */
package com.jalderia.dictionary.android.ui.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.jalderia.dictionary.android.KamusApp;
import com.jalderia.dictionary.android.R;
import com.jalderia.dictionary.android.conn.PostUserRegistrationConn;
import com.jalderia.dictionary.android.model.SettingData;
import com.jalderia.dictionary.android.model.UserModel;
import com.jalderia.dictionary.android.utils.Utils;

import unnamed.RegistrationResponseListener;
import unnamed.RegistrationTextWatcher;

public class UserRegistrationActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Reset to false on each onCreate and set true only through markFormEdited.
     */
    private boolean formEdited;

    private SettingData settings;

    /**
     * Static bridge for the text watchers.
     */
    public static void markFormEdited(UserRegistrationActivity activity) {
        activity.formEdited = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.KamusAuthTheme);
        super.onCreate(savedInstanceState);

        settings = KamusApp.getSettings(this);

        formEdited = false;

        setContentView(R.layout.activity_user_registration);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_user_registration);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);

        // Four field ids, matching the loop bound of 4; each field gets its own watcher instance.
        int[] textId = new int[]{R.id.editText_username, R.id.editText_password, R.id.editText_password_conf, R.id.editText_name};
        for (int i = 0; i < 4; i++) {
            EditText editText = (EditText) findViewById(textId[i]);
            editText.addTextChangedListener(new RegistrationTextWatcher(this));
        }

        AppCompatButton signupButton = (AppCompatButton)findViewById(R.id.button_signup);
        signupButton.setOnClickListener(this);

        AppCompatButton cancelButton = (AppCompatButton)findViewById(R.id.button_cancel);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_signup:
                UserModel user = new UserModel();

                // One EditText variable is reused for each field in turn.
                EditText editText = (EditText)findViewById(R.id.editText_username);
                user.username = editText.getText().toString();

                editText = (EditText)findViewById(R.id.editText_name);
                user.name = editText.getText().toString();

                editText = (EditText)findViewById(R.id.editText_password);
                user.password = editText.getText().toString();

                editText = (EditText)findViewById(R.id.editText_password_conf);
                String password_conf = editText.getText().toString();

                // Gathers one bulleted line per problem; it stays empty only when the form is
                // valid.
                String msg = "";
                if (user.username == null || user.username.equals("")) {
                    // The username check reports its problem with the email notice string.
                    msg += "\n   - " + getString(R.string.msg_email_notif);

                    editText = (EditText)findViewById(R.id.editText_username);
                    editText.setError(getString(R.string.label_required_field));
                }

                if (user.password == null || user.password.equals("")) {
                    msg += "\n   - " + getString(R.string.msg_password_notif);

                    editText = (EditText)findViewById(R.id.editText_password);
                    editText.setError(getString(R.string.label_required_field));
                } else {
                    // The confirmation is compared only when a password was entered, so an empty
                    // password reports one problem, not two.
                    if (!user.password.equals(password_conf)) {
                        msg += "\n   - " + getString(R.string.msg_password_conf_notif);

                        editText = (EditText) findViewById(R.id.editText_password_conf);
                        editText.setError(getString(R.string.msg_label_password_confirmation));
                    }
                }

                // Example: an empty username plus a mismatched confirmation gives the login notice
                // followed by two bulleted lines, and nothing is sent.
                if (!msg.equals("")) {
                    msg = getString(R.string.msg_login_notif) + msg;
                    Utils.showMaterialDialog(this, "", msg);

                    break;
                }

                // Reached only when validation has found no problem.
                new PostUserRegistrationConn(this, "api", user, new RegistrationResponseListener(this)).execute();

                break;
            case R.id.button_cancel:
                finish();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled, yet every item is reported as consumed.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }

        return true;
    }

}
