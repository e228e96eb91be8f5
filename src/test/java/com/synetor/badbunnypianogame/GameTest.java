/*
 * Drives GameActivity through whole rounds on Robolectric's paused main looper. Idling there
 * advances the clock and runs due tasks, so TileView's 16 ms frames and the song's progress happen
 * in simulated time. Each test taps or holds back to win, fail early or fail late, then reads the
 * result dialog, the stored best score and stars, and the screen's texts.
 */
package com.synetor.badbunnypianogame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.synetor.badbunnypianogame.model.SavedItem;
import com.synetor.badbunnypianogame.support.TileView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    private ActivityController<GameActivity> game;

    @Before
    public void setUp() throws Exception {
        Launch.host();
    }

    private void open() {
        SavedItem song = new SavedItem();
        song.itemId = R.raw.morning_walk;
        song.name = "Morning Walk";
        song.weight = 5f;
        game = Robolectric.buildActivity(GameActivity.class, new Intent().putExtra("music", song)).setup();
        // Runs the tasks posted during setup without moving the clock.
        idle(0);
    }

    private static void idle(long ms) {
        // Each call moves SystemClock forward by ms, so a 50 ms idle covers about three board
        // frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Plays for ms of the clock, tapping each 50 ms, when tap is set, every lane at four heights a
     * row apart, which hits every tile on screen.
     */
    private void play(long ms, boolean tap) {
        TileView tiles = game.get().findViewById(R.id.tile_view);
        for (long end = SystemClock.uptimeMillis() + ms; SystemClock.uptimeMillis() < end; idle(50)) {
            // i % 4 picks the lane and i / 4 picks the row band, each at the centre of its
            // quarter. For example, i = 6 taps lane 2 at the centre of the second row band.
            for (int i = 0; tap && i < 16; i++) {
                long now = SystemClock.uptimeMillis();
                tiles.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                        (i % 4 + 0.5f) * tiles.getWidth() / 4, (i / 4 + 0.5f) * tiles.getHeight() / 4, 0));
            }
        }
    }

    /** Lets the result text's animation end and returns the result dialog's content. */
    private View result() {
        idle(3000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.findViewById(R.id.retry_button).getRootView();
    }

    private static int star(View root, int id) {
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tapsScoreAndTheSongsEndWins() {
        open();
        play(5000, true);
        int score = Integer.parseInt(text(game.get().getWindow().getDecorView(), R.id.score_text));
        // After five seconds of tapping, both the score and the song's progress must have moved,
        // so the round is live.
        assertTrue(score > 5);
        assertTrue(((ProgressBar) game.get().findViewById(R.id.progress_bar)).getProgress() > 10);
        // Tapping on for Launch.SONG_MS more is expected to reach the song's end with no miss,
        // which wins the round.
        play(Launch.SONG_MS, true);
        assertEquals("GOOD JOB!", text(game.get().getWindow().getDecorView(), R.id.result_text));
        View result = result();
        assertTrue(Integer.parseInt(text(result, R.id.score_text)) > score);
        // A win must fill the third star, and the stored stars and best score must match this
        // round.
        assertEquals(R.drawable.ic_star_fill, star(result, R.id.star3));
        assertEquals(3, PianoApp.getInt("stars" + R.raw.morning_walk, 0));
        assertEquals(Integer.parseInt(text(result, R.id.score_text)), PianoApp.getInt("best" + R.raw.morning_walk, 0));
        // The banner fills the ad container once it has loaded.
        assertTrue(((ViewGroup) result.findViewById(R.id.ad_container)).getChildAt(0) instanceof com.google.android.gms.ads.AdView);
    }

    @Test
    public void aMissFailsAndStoredBestAndStarsOnlyRise() {
        // These stored values are above anything this round can reach, to show that a weaker round
        // leaves them alone.
        PianoApp.saveInt("best" + R.raw.morning_walk, 1000);
        PianoApp.saveInt("stars" + R.raw.morning_walk, 3);
        open();
        // About 187 board frames pass with no taps, so the first tile falls out untapped and the
        // round fails.
        play(3000, false);
        assertEquals("GAME OVER!", text(game.get().getWindow().getDecorView(), R.id.result_text));
        View result = result();
        assertEquals("0", text(result, R.id.score_text));
        assertEquals("Best Score: 1000", text(result, R.id.best_score_text));
        // The round earned one star, shown filled ahead of a bordered second, while the stored
        // three stay.
        assertEquals(R.drawable.ic_star_fill, star(result, R.id.star1));
        assertEquals(R.drawable.ic_star_border, star(result, R.id.star2));
        assertEquals(1000, PianoApp.getInt("best" + R.raw.morning_walk, 0));
        assertEquals(3, PianoApp.getInt("stars" + R.raw.morning_walk, 0));
    }

    @Test
    public void aLateMissIsSoCloseWithTwoStars() {
        open();
        // Tapping through nine tenths of the song and then stopping makes the miss come late,
        // which the game scores as two stars.
        play(Launch.SONG_MS * 9 / 10, true);
        play(3000, false);
        assertEquals("SO CLOSE!", text(game.get().getWindow().getDecorView(), R.id.result_text));
        View result = result();
        assertEquals(R.drawable.ic_star_fill, star(result, R.id.star2));
        assertEquals(R.drawable.ic_star_border, star(result, R.id.star3));
        assertEquals(2, PianoApp.getInt("stars" + R.raw.morning_walk, 0));
    }

    @Test
    public void retryPlaysAgainShareSharesAndCloseGoesHome() {
        open();
        play(3000, false);
        Dialog first = ShadowDialog.getLatestDialog();
        // Retry must close the dialog and start a fresh round that scores again.
        result().findViewById(R.id.retry_button).performClick();
        idle(100);
        assertFalse(first.isShowing());
        play(1000, true);
        assertTrue(Integer.parseInt(text(game.get().getWindow().getDecorView(), R.id.score_text)) > 0);
        play(3000, false);
        View again = result();
        // The second result reuses the first dialog object rather than making a new one.
        assertSame(first, ShadowDialog.getLatestDialog());
        again.findViewById(R.id.share_button).performClick();
        // Share starts a chooser, and the send intent it wraps carries the store page address for
        // this package.
        Intent share = shadowOf(game.get()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + game.get().getPackageName()));
        again.findViewById(R.id.close_button).performClick();
        idle(0);
        assertTrue(game.get().isFinishing());
    }

    @Test
    public void pauseHoldsTheGame() {
        open();
        play(1000, true);
        game.pause();
        int progress = ((ProgressBar) game.get().findViewById(R.id.progress_bar)).getProgress();
        idle(10000);
        // Ten seconds with the tick removed must not let a tile fall out and end the round.
        assertNull(ShadowDialog.getLatestDialog());
        game.resume();
        play(1000, true);
        assertTrue(((ProgressBar) game.get().findViewById(R.id.progress_bar)).getProgress() > progress);
        // Staying under 20 percent after about two seconds of play shows that the ten paused
        // seconds weren't counted.
        assertTrue(((ProgressBar) game.get().findViewById(R.id.progress_bar)).getProgress() < 20);
    }
}
