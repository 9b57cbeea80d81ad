package com.google.firebase.auth;

/** Stand-in for Firebase's Google provider: the credential is the Google ID token. */
public final class GoogleAuthProvider {
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(idToken);
    }
}
