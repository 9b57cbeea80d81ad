package net.xpece.android.support.preference;

import android.content.Context;

/** Stand-in for the xpece support ListPreference: the platform's ListPreference. */
public class ListPreference extends android.preference.ListPreference {
    public ListPreference(Context context) {
        super(context);
    }
}
