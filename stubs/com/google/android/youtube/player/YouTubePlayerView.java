package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the YouTube player view, which needs the YouTube app: its player shows the video
 * id that it plays as text.
 */
public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider {
    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.BLACK);
    }

    /**
     * Ignores the key and reports success at once, with wasRestored false; the real view may
     * report failure instead.
     */
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, new YouTubePlayer() {
            private boolean fullscreen;

            @Override
            public void setFullscreen(boolean fullscreen) {
                this.fullscreen = fullscreen;
            }

            @Override
            public void loadVideo(String videoId) {
                setText("Playing " + videoId + (fullscreen ? " (full screen)" : ""));
            }
        }, false);
    }
}
