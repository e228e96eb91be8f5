package com.google.android.youtube.player;

/** Stand-in for the YouTube player: a(boolean) sets full screen, a(String) plays a video id. */
public interface YouTubePlayer {
    void a(boolean fullscreen);

    void a(String videoId);

    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
