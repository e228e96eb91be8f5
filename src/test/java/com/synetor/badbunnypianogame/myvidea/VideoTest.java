package com.synetor.badbunnypianogame.myvidea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.synetor.badbunnypianogame.Launch;
import com.synetor.badbunnypianogame.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    @Before
    public void setUp() throws Exception {
        Launch.host();
    }

    /**
     * Sends one event at the row's centre. getX and getY are relative to the list, the row's
     * parent, so the point lies inside the row in the list's coordinates. Going through the list's
     * dispatch lets its own touch handling see the event.
     */
    private static void touch(RecyclerView list, int action, View row) {
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, row.getX() + row.getWidth() / 2f, row.getY() + row.getHeight() / 2f, 0));
    }

    @Test
    public void listsThePlaylistAndPlaysTheTappedVideo() throws Exception {
        List<Runnable> held = new ArrayList<>();
        // Tasks are collected instead of run, so the activity's fetch waits until held is run
        // below.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        MainVideoActivity videos = Robolectric.buildActivity(MainVideoActivity.class).setup().get();
        held.forEach(Runnable::run);
        RecyclerView list = videos.findViewById(R.id.recView);
        // The rows change on the main thread, where the adapter is told of them.
        assertEquals(0, list.getAdapter().getItemCount());
        // Idling delivers the posted rows, after which three rows are laid out.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getChildCount());
        // Second row of the playlist the activity asks for by default.
        View row = list.getChildAt(1);
        assertEquals("Piano basics for beginners", ((TextView) row.findViewById(R.id.title_vid)).getText().toString());
        ImageView thumbnail = row.findViewById(R.id.img_vid);
        // Glide fetches and decodes on its own threads.
        for (int i = 0; i < 500 && thumbnail.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(thumbnail.getDrawable());

        // A down followed by an up at the same point counts as a tap on the row.
        touch(list, MotionEvent.ACTION_DOWN, row);
        touch(list, MotionEvent.ACTION_UP, row);
        Intent play = shadowOf(videos).getNextStartedActivity();
        // The extra named url carries the bare video id.
        assertEquals("vidBasics02", play.getStringExtra("url"));
        PlayVideo player = Robolectric.buildActivity(PlayVideo.class, play).setup().get();
        assertEquals("Playing vidBasics02 (full screen)", ((TextView) player.findViewById(R.id.playtube)).getText().toString());
    }

    @Test
    public void unknownPlaylistListsNothingAndClosesTheProgress() {
        List<Runnable> held = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        MainVideoActivity videos = Robolectric.buildActivity(MainVideoActivity.class).setup().get();
        videos.playlistId = "PLunknown";
        held.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((RecyclerView) videos.findViewById(R.id.recView)).getAdapter().getItemCount());
        // The progress dialog must be closed on that failure path too.
        assertFalse(videos.progressDialog.isShowing());
    }
}
