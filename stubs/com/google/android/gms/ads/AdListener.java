package com.google.android.gms.ads;

/** Stand-in for AdMob's banner listener; a() reports that the banner has loaded. */
public abstract class AdListener {
    public void a() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
