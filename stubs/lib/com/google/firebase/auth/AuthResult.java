package com.google.firebase.auth;

/** Stand-in for Firebase's sign-in result. */
public final class AuthResult {
}
