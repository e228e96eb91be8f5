package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** Stand-in for Audience Network's banner: a placeholder that shows the word "Ad". */
public class AdView extends TextView {
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(66, 103, 178));
        setMinimumHeight((int) (size.height * getResources().getDisplayMetrics().density));
    }

    /**
     * Does nothing, while the real loadAd requests an ad.
     */
    public void loadAd() {
    }

    /** The placeholder holds nothing to release. */
    public void destroy() {
    }
}
