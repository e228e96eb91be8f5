/*
 * Checks the home screen: the song cards, their stored best scores and stars, the activity the
 * play button starts, the share chooser, and the header's offset and fade. Stored values are
 * written with PianoApp.saveInt under keys built from a song's R.raw id, the same keys the game
 * tests read.
 */
package com.synetor.badbunnypianogame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.synetor.badbunnypianogame.model.SavedItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Before
    public void setUp() throws Exception {
        Launch.host();
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    private static int star(View card, int id) {
        return shadowOf(((ImageView) card.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsSongsWithStoredScoresAndPlaysTheSecond() throws Exception {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, Launch.launchAndAgree()).setup();
        // Lets the background work started at launch finish before the list is read.
        Launch.awaitTasks();
        RecyclerView list = home.get().findViewById(R.id.recycler_view);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(text(list.getChildAt(i), R.id.title_text));
        }
        // Children are read in screen order, so this checks both the titles and their order.
        assertEquals(Arrays.asList("Morning Walk", "Rainy Evening", "Little Waltz"), titles);
        assertEquals("Best Score: 0", text(list.getChildAt(1), R.id.best_score_text));

        PianoApp.saveInt("best" + R.raw.rainy_evening, 42);
        PianoApp.saveInt("stars" + R.raw.rainy_evening, 2);
        // Pausing and resuming is how the home screen is expected to pick up the newly stored
        // score and stars; the idle lets the resulting rebind run.
        home.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        View card = list.getChildAt(1);
        assertEquals("Best Score: 42", text(card, R.id.best_score_text));
        // Two stored stars: the second shows filled and the third bordered.
        assertEquals(R.drawable.ic_star_fill, star(card, R.id.star2));
        assertEquals(R.drawable.ic_star_border, star(card, R.id.star3));

        // Play on the second card must start an activity whose "music" extra is that card's song.
        card.findViewById(R.id.play).performClick();
        SavedItem song = shadowOf(home.get()).getNextStartedActivity().getParcelableExtra("music");
        assertEquals(R.raw.rainy_evening, song.itemId);
        assertEquals("Rainy Evening", song.name);
    }

    @Test
    public void shareButtonOpensAChooser() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.menu3).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + home.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        // Only the start of the subject is fixed: the app name followed by a space and an opening
        // bracket.
        assertTrue(share.getStringExtra(Intent.EXTRA_SUBJECT).startsWith(home.getString(R.string.app_name) + " ("));
    }

    @Test
    @Config(qualifiers = "h320dp")
    public void headerLiesOverTheListAndFadesInWithTheScroll() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.recycler_view);
        View header = home.findViewById(R.id.header);
        Canvas canvas = new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888));
        // The first row's top decoration must equal the header's height, the space reserved above
        // it.
        assertEquals(header.getHeight(), list.getLayoutManager().getTopDecorationHeight(list.getChildAt(0)));
        // Drawing the list runs its item decorations' onDraw, so the header is updated only on a
        // draw.
        list.draw(canvas);
        assertEquals(0, header.getBackground().getAlpha());
        list.scrollBy(0, 100);
        list.draw(canvas);
        // A ColorDrawable keeps alpha * 255 / 256.
        assertEquals(list.computeVerticalScrollOffset(), header.getBackground().getAlpha(), 1);
        // With an offset of 100, a read-back alpha of 99 still passes the tolerance of 1, and
        // staying above 90 proves the list really scrolled most of the 100 px.
        assertTrue(header.getBackground().getAlpha() > 90);
    }
}
