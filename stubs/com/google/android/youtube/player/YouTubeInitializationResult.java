package com.google.android.youtube.player;

/** Stand-in for the reason a player failed to initialise; the stand-in player never fails. */
public class YouTubeInitializationResult {
}
