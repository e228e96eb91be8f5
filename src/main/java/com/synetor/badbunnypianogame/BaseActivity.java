/*
 * Base screen that runs full-screen with no title bar, starts the Google Mobile Ads SDK, and gives
 * subclasses a share chooser and a banner factory. createAdView builds a banner for the ad unit in
 * SplashActivity.bannerId and requests an ad. It puts the banner into the given container only
 * after an ad has loaded, replacing whatever the container held.
 */
package com.synetor.badbunnypianogame;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public abstract class BaseActivity extends AppCompatActivity {
    protected void onCreate(Bundle savedInstanceState) {
        // Theme, window feature and flags are set before super.onCreate, before any content
        // exists; supportRequestWindowFeature throws once content has been added.
        setTheme(R.style.AppTheme);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, each time any subclass screen is created.
        MobileAds.initialize(this, getString(R.string.app_id));
    }

    public void shareApp() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        // The share text ends with a Play Store link built from this app's package name.
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Hai, let's play " + getString(R.string.app_name) + ". Download now on Google Play! https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(shareIntent, "Share"));
    }
    /**
     * The container must be a ViewGroup, because the load callback casts it to one.
     */
    public AdView createAdView(AdSize size, final View container) {
        // A finishing screen gets no banner and no ad request, so callers must handle a null
        // result.
        if (isFinishing()) {
            return null;
        }
        final AdView adView = new AdView(this);
        adView.setAdUnitId(SplashActivity.bannerId);
        adView.setAdSize(size);
        adView.loadAd(new AdRequest.Builder().build());
        // Ad callbacks arrive later on the main thread, so this listener still hears about the
        // load started just above.
        adView.setAdListener(new AdListener() {
            // Puts the banner into the container once it is ready
            @Override
            public void onAdLoaded() {
                ((ViewGroup) container).removeAllViews();
                ((ViewGroup) container).addView(adView);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed load leaves the container as it was.
                Log.e("tag", "error, ad failed to load ");
            }
        });
        // The returned view is not yet attached; it joins the container only in onAdLoaded.
        return adView;
    }
}
