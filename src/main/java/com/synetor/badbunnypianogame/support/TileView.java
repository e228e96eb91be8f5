/*
 * Runs a tapping game on a timer. setUp must come first; start or restart then launches a round,
 * and a 16 ms runnable moves the rows and redraws until end stops it. Rows are kept oldest first,
 * so index 0 is the lowest on screen. Touches mark tiles tapped and report the score, and end
 * pauses the music and reports the result.
 */
package com.synetor.badbunnypianogame.support;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The game board: rows of four lanes fall down the view while the song plays, each row with one
 * tile in a random lane. A tapped tile scores a point; a tile that leaves the bottom untapped ends
 * the round as failed, and the end of the song ends it as won.
 */
public class TileView extends View {
    private static final int LANES = 4;
    /**
     * The delay between frames, about 60 per second. Speeds are given per frame, so a speed of 5
     * dp at density 2 moves the rows 10 px each frame.
     */
    private static final int FRAME_MS = 16;

    public interface OnGameListener {
        void onGameStart();

        void onGameEnd();

        void onGameUpdate(int score, int percent);

        void onGameOver(int score, int percent, boolean failed);
    }

    /** One falling row: its top edge in pixels, the lane of its tile, and whether it was tapped. */
    private static class Row {
        float top;
        int lane;
        boolean tapped;
    }

    private final List<Row> rows = new ArrayList<>();
    private final Random random = new Random();
    private MediaPlayer player;
    private Drawable tile;
    private OnGameListener listener;
    private float weight;
    private float speed;
    private int score;
    private boolean begun;
    private boolean running;
    /**
     * over separates a finished round from a paused one: start resumes only when both running and
     * over are false.
     */
    private boolean over;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (running) {
                step();
                invalidate();
                // Checked again because step may have ended the round; reposting then would keep
                // ticking after the game is over.
                if (running) {
                    postDelayed(this, FRAME_MS);
                }
            }
        }
    };

    public TileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * songId is the R.raw id of the track, weight the speed the rows start at (in dp per frame),
     * tileRes the tile image.
     */
    public void setUp(int songId, float weight, int tileRes, OnGameListener listener) {
        this.weight = weight;
        this.listener = listener;
        tile = getContext().getDrawable(tileRes);
        player = MediaPlayer.create(getContext(), songId);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (running) {
                    end(false);
                }
            }
        });
    }

    /** Begins the first round once the view is laid out, resumes a paused one, else nothing. */
    public void start() {
        if (!begun) {
            begun = true;
            post(new Runnable() {
                @Override
                public void run() {
                    restart();
                }
            });
        } else if (!running && !over) {
            running = true;
            player.start();
            postDelayed(tick, FRAME_MS);
        }
    }

    public void restart() {
        // Removing any queued tick first keeps two frame chains from running at once and doubling
        // the fall rate.
        removeCallbacks(tick);
        rows.clear();
        score = 0;
        speed = weight;
        over = false;
        running = true;
        player.seekTo(0);
        player.start();
        listener.onGameStart();
        postDelayed(tick, FRAME_MS);
    }

    public void pause() {
        if (running) {
            running = false;
            removeCallbacks(tick);
            player.pause();
        }
    }

    public void release() {
        running = false;
        removeCallbacks(tick);
        // The player can't be used after this, so the view must not be started or restarted again.
        player.release();
    }

    /** Raises the speed by step, up to max. */
    public void update(float step, float max) {
        // Example: speed 5, step 0.5 and max 6 give 5.5, then 6, and the speed stays at 6 after
        // that.
        speed = Math.min(speed + step, max);
    }

    private int percent() {
        // Rounds down: 45,000 ms of a 90,000 ms track gives 50. A non-positive duration gives 0
        // instead of dividing by it.
        return player.getDuration() > 0 ? player.getCurrentPosition() * 100 / player.getDuration() : 0;
    }

    private void step() {
        int height = getHeight();
        if (height == 0) {
            return;
        }
        float rowHeight = height / (float) LANES;
        // weight and speed are in dp, so multiplying by density keeps the fall rate the same on
        // every screen.
        float move = speed * getResources().getDisplayMetrics().density;
        for (Row row : rows) {
            row.top += move;
        }
        // Adds a row only once the newest has fully entered, and places it exactly one row above,
        // so the rows stay contiguous. On an 800 px board moving 10 px per frame, the first row
        // starts at -200 and the next follows 20 frames later.
        if (rows.isEmpty() || rows.get(rows.size() - 1).top >= 0) {
            Row row = new Row();
            row.top = (rows.isEmpty() ? 0 : rows.get(rows.size() - 1).top) - rowHeight;
            row.lane = random.nextInt(LANES);
            rows.add(row);
        }
        Row lowest = rows.get(0);
        // Only the row at index 0 is checked, and it counts as gone once its top passes the bottom
        // edge. An untapped tile there fails the round, while a tapped one is simply dropped.
        if (lowest.top >= height) {
            if (!lowest.tapped) {
                end(true);
                return;
            }
            rows.remove(0);
        }
    }

    private void end(boolean failed) {
        // Read before pausing, so it reflects where the song stopped; a win always reports 100.
        int percent = failed ? percent() : 100;
        running = false;
        over = true;
        removeCallbacks(tick);
        if (player.isPlaying()) {
            player.pause();
        }
        listener.onGameEnd();
        listener.onGameOver(score, percent, failed);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && running) {
            float rowHeight = getHeight() / (float) LANES;
            // Example: on a 400 px wide view, a touch at x 250 falls in lane 250 * 4 / 400 = 2.
            int lane = (int) (event.getX() * LANES / getWidth());
            for (Row row : rows) {
                // At most one tile is taken per touch: the first untapped one in that lane whose
                // band holds the touch point.
                if (!row.tapped && row.lane == lane && event.getY() >= row.top && event.getY() < row.top + rowHeight) {
                    row.tapped = true;
                    score++;
                    listener.onGameUpdate(score, percent());
                    break;
                }
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float laneWidth = getWidth() / (float) LANES;
        float rowHeight = getHeight() / (float) LANES;
        for (Row row : rows) {
            if (!row.tapped) {
                tile.setBounds((int) (row.lane * laneWidth), (int) row.top, (int) ((row.lane + 1) * laneWidth), (int) (row.top + rowHeight));
                tile.draw(canvas);
            }
        }
    }
}
