/*
 * Checks that the home screen's banner comes from whichever ad network
 * SplashActivity.activeNetwork names when MainActivity starts. Each check builds a fresh
 * MainActivity through its whole lifecycle, requires exactly one view in R.id.banner and compares
 * that view's class.
 */
package com.synetor.badbunnypianogame;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    private static Class<?> homeBanner(String network) throws Exception {
        // No ad settings fetch still running may overwrite the network.
        Launch.awaitTasks();
        SplashActivity.activeNetwork = network;
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup banner = home.findViewById(R.id.banner);
        assertEquals(1, banner.getChildCount());
        return banner.getChildAt(0).getClass();
    }

    @After
    public void tearDown() {
        // The network is a static shared by every test in the process, so it is put back after
        // each one.
        SplashActivity.activeNetwork = "";
    }

    @Test
    public void homeBannerFollowsTheAdNetwork() throws Exception {
        assertEquals(com.google.android.gms.ads.AdView.class, homeBanner("admob"));
        assertEquals(com.facebook.ads.AdView.class, homeBanner("fb"));
    }
}
