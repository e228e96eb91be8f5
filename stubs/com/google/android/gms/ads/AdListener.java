package com.google.android.gms.ads;

/** Stand-in for AdMob's banner listener; onAdLoaded() reports that the banner has loaded. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
