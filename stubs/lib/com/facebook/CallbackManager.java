package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginResult;

/**
 * Stand-in for the Facebook SDK's callback manager: it turns the host's answer to the login Intent
 * into the registered callback: RESULT_CANCELED cancels, a "token" extra succeeds, anything else
 * is an error.
 */
public final class CallbackManager {
    public static final int LOGIN_REQUEST_CODE = 0xFB;

    public static final class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    private FacebookCallback<LoginResult> callback;

    public void setCallback(FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != LOGIN_REQUEST_CODE || callback == null) return false;
        if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
        } else if (data != null && data.getStringExtra("token") != null) {
            callback.onSuccess(new LoginResult(new AccessToken(data.getStringExtra("token"))));
        } else {
            callback.onError(new FacebookException("Login failed"));
        }
        return true;
    }
}
