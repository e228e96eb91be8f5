package com.synetor.badbunnypianogame;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.StandInServer;

/**
 * The app's start in its host, Robolectric (not a test; the README's start command runs it):
 * launches SplashActivity as the launcher does, agrees to the consent dialog, opens the home
 * screen, prints its song titles and saves a picture of it as target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    /** Length of the songs in res/raw. */
    public static final int SONG_MS = 20000;

    /**
     * The host's part: starts the stand-in server once per JVM, sends the app's https requests
     * to it, and gives the host the media that the game plays.
     */
    public static void host() throws IOException {
        // The property doubles as the once-per-JVM flag, since it survives from one Robolectric
        // sandbox to the next. A second start would fail to bind the fixed port, and
        // URL.setURLStreamHandlerFactory throws an Error once a factory is set.
        if (System.getProperty("standin.target") == null) {
            StandInServer.start(new File("stubs"));
            // With PORT 8765 the base becomes plain http on localhost port 8765, which every
            // rewritten request is sent to.
            System.setProperty("standin.target", "http://localhost:" + StandInServer.PORT);
            // JVM-wide, while each sandbox has its own classes: the target is read from a property.
            URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    return new URL(System.getProperty("standin.target") + url.getFile()).openConnection();
                }
            } : null);
        }
        // Set on every call, outside the guard, because Robolectric clears shadow state between
        // tests. Each source reports a SONG_MS (20000 ms) duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(SONG_MS, 0));
    }

    /** Waits for the AsyncTasks started so far, which run one at a time, then for their results. */
    public static void awaitTasks() throws InterruptedException {
        // SERIAL_EXECUTOR runs its tasks in submission order, so the latch counts down only after
        // every task queued before it has finished. The wait gives up after 10 seconds.
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        done.await(10, TimeUnit.SECONDS);
        // Results of those tasks are posted to the main looper, so idling it runs their
        // onPostExecute callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Launches the app and agrees to the consent dialog; returns the intent of the next screen. */
    public static Intent launchAndAgree() {
        // Taken from the package manager, as the launcher does, so the splash starts with the
        // intent a real launch would give it.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The consent dialog is shown during setup(), so it is the latest dialog here.
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The splash opens the next screen 5 seconds after agreement (SplashTest shows nothing
        // started yet at 4900 ms), so idling that long lets it fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Null if no activity was started; reading it also removes it from the shadow's queue.
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void start() throws Exception {
        host();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, launchAndAgree()).setup().get();
        RecyclerView list = home.findViewById(R.id.recycler_view);
        // RecyclerView only holds views for rows it has laid out, so only those titles are
        // printed, not every song in the adapter.
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println(((TextView) list.getChildAt(i).findViewById(R.id.title_text)).getText());
        }
        // Drawing real pixels relies on the class's NATIVE graphics mode; the bitmap matches the
        // decor view's laid-out size.
        View screen = home.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, and the target folder must already exist
        // or the stream fails to open.
        try (OutputStream out = new FileOutputStream("target/home.png")) {
            // PNG is lossless, so the quality of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
