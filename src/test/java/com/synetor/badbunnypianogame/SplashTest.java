package com.synetor.badbunnypianogame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Before
    public void setUp() throws Exception {
        Launch.host();
    }

    /**
     * Reads the message as shown in the dialog's standard message view, so the checks compare what
     * the user sees.
     */
    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void agreeOpensHomeAfterFiveSecondsAndIsRemembered() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog text must equal the whole pesan_logine asset, read as UTF-8.
        try (InputStream text = splash.getAssets().open("pesan_logine")) {
            assertEquals(new String(text.readAllBytes(), StandardCharsets.UTF_8), message(consent));
        }
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // At 4900 ms after agreeing nothing has started, and 100 ms more (5000 in all) starts
        // home, so the delay lies above 4900 and at most 5000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The splash finishes itself, so back does not return to it.
        assertTrue(splash.isFinishing());
        // Agreeing opens no further dialog: the consent is still the only one shown.
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // A second launch in the same test sees the stored agreement: no new dialog is shown, and
        // home opens after the same five seconds.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        Launch.awaitTasks();
    }

    @Test
    public void disagreeWarnsAndRestartRelaunches() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        // Declining must raise a separate warning dialog once the looper runs, not reuse the
        // consent dialog.
        consent.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(consent, warning);
        assertTrue(message(warning).startsWith("You must agree"));

        // Confirming the warning restarts the splash itself with CLEAR_TOP, which drops any
        // activities above it in the task.
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent restart = shadowOf(splash).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // Declining stores no agreement: the first-run state is still FIRST.
        assertEquals("FIRST", new AppPrefs(splash).getFirstRunState());
        Launch.awaitTasks();
    }

    @Test
    public void adSettingsTakeThisPackagesEntry() throws Exception {
        // These static fields can keep values from an earlier test in the same sandbox, so they
        // are blanked first; otherwise stale values would pass the checks.
        SplashActivity.activeNetwork = "";
        SplashActivity.bannerId = "";
        Robolectric.buildActivity(SplashActivity.class).setup();
        Launch.awaitTasks();
        assertEquals("admob", SplashActivity.activeNetwork);
        assertEquals("ca-app-pub-0000000000000000/2222222222", SplashActivity.bannerId);
        assertEquals("ca-app-pub-0000000000000000/1111111111", SplashActivity.interstitialId);
    }
}
