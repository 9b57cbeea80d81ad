package com.google.android.gms.auth.api.signin;

/** Stand-in for a Google account: the id and the ID token the host returned. */
public final class GoogleSignInAccount {
    private final String id;
    private final String idToken;

    public GoogleSignInAccount(String id, String idToken) {
        this.id = id;
        this.idToken = idToken;
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idToken;
    }
}
