package com.google.firebase.auth;

/** Stand-in for Firebase's Facebook provider: the credential is the Facebook access token. */
public final class FacebookAuthProvider {
    public static AuthCredential getCredential(String accessToken) {
        return new AuthCredential(accessToken);
    }
}
