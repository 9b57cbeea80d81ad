package com.google.android.gms.ads;

/** Stand-in for the Mobile Ads listener: the banner stand-in calls onAdLoaded after loadAd. */
public abstract class AdListener {
    public void onAdLoaded() {
    }
}
