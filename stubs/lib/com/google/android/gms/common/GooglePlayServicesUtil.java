package com.google.android.gms.common;

import android.content.Context;

/** Stand-in for the Play services check: it answers as a device that has Play services. */
public final class GooglePlayServicesUtil {
    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
