/*
 * Checks the screens that show web content. open() clicks a home menu button and checks which
 * activity it starts. It then builds that activity from the intent and checks the page it loads
 * and that JavaScript is on. The test then exercises the WebView clients each screen installs.
 * Robolectric's WebView only records loadUrl calls, so these tests need no server and do not call
 * Launch.host().
 */
package com.synetor.badbunnypianogame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebTest {
    /** Opens the screen that the home's button starts, and checks its page. */
    private static Activity open(MainActivity home, int button, Class<? extends Activity> screen, int page) {
        home.findViewById(button).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from the started intent passes on any extras the home screen put in it.
        Activity web = Robolectric.buildActivity(screen, intent).setup().get();
        WebView view = web.findViewById(R.id.webv);
        // The page is a string resource, so the expected URL is read from the same resource.
        assertEquals(web.getString(page), shadowOf(view).getLastLoadedUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());
        return web;
    }

    @Test
    public void menuPagesLoadKeepLinksInsideAndTitleTheirProgress() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Activity web : new Activity[] {
                open(home, R.id.menu1, IgwebActivity.class, R.string.igvew),
                open(home, R.id.menu2, WebActivity.class, R.string.fbvew)}) {
            WebView view = web.findViewById(R.id.webv);
            ShadowWebView shadow = shadowOf(view);
            // True means the app handles the link itself; the next check shows it loads the link
            // into the same WebView rather than handing it elsewhere.
            assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(view, "https://example.com/next"));
            assertEquals("https://example.com/next", shadow.getLastLoadedUrl());
            // Worked case: at 40 percent the title reads Loading..., and at 100 it returns to the
            // app name.
            shadow.getWebChromeClient().onProgressChanged(view, 40);
            assertEquals("Loading...", web.getTitle().toString());
            shadow.getWebChromeClient().onProgressChanged(view, 100);
            assertEquals(web.getString(R.string.app_name), web.getTitle().toString());
        }
        // The music screen is only checked for the page it loads.
        MusicSounds music = Robolectric.buildActivity(MusicSounds.class).setup().get();
        assertEquals(music.getString(R.string.music), shadowOf((WebView) music.findViewById(R.id.webv)).getLastLoadedUrl());
    }

    @Test
    public void privacyPageShowsTheWholePolicy() throws Exception {
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        // The policy view must hold the whole PrivacyPol asset, read as UTF-8, with nothing
        // trimmed.
        try (InputStream policy = privacy.getAssets().open("PrivacyPol")) {
            assertEquals(new String(policy.readAllBytes(), StandardCharsets.UTF_8),
                    ((TextView) privacy.findViewById(R.id.teks)).getText().toString());
        }
    }
}
