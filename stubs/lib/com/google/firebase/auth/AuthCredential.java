package com.google.firebase.auth;

/** Stand-in for a Firebase credential: the provider's token. */
public class AuthCredential {
    final String token;

    AuthCredential(String token) {
        this.token = token;
    }
}
