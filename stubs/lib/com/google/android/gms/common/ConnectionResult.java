package com.google.android.gms.common;

/** Stand-in for Play services' connection result: its success code. */
public final class ConnectionResult {
    public static final int SUCCESS = 0;
}
