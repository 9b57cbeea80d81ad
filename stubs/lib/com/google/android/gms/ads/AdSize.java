package com.google.android.gms.ads;

/** Stand-in for the Mobile Ads banner size: its height in dp. */
public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    final int height;

    public AdSize(int width, int height) {
        this.height = height;
    }
}
