/*
 * Full-screen player for one YouTube video. onCreate reads the id from the "url" extra and
 * initializes the player view with the API key resource. When the player is ready,
 * onInitializationSuccess loads that video.
 */
package com.synetor.badbunnypianogame.myvidea;

import android.os.Bundle;

import com.synetor.badbunnypianogame.R;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class PlayVideo extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    String videoId;
    YouTubePlayerView playerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_view);

        // getExtras returns null for an intent with no extras, so this screen must be started with
        // the "url" extra, as MainVideoActivity does.
        videoId = getIntent().getExtras().getString("url");
        playerView = findViewById(R.id.playtube);
        playerView.initialize(getResources().getString(R.string.apiytb), this);

    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        youTubePlayer.setFullscreen(true);
        // loadVideo starts playback as soon as the video is ready.
        youTubePlayer.loadVideo(videoId);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

    }
}
