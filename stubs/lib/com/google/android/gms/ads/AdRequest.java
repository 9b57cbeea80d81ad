package com.google.android.gms.ads;

/** Stand-in for the Mobile Ads request: it carries nothing, as no ad service is reached. */
public final class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
