/*
 * The song catalogue as constants: each field holds a track's R.raw id, the kind of id
 * TileView.setUp takes as songId.
 */
package com.game.app.Tracks;

import com.synetor.badbunnypianogame.R;

/**
 * The songs: each public field is one song, its name the title and its value the R.raw id of
 * its track.
 */
public class Identity {
    public static final int MORNING_WALK = R.raw.morning_walk;
    public static final int RAINY_EVENING = R.raw.rainy_evening;
    public static final int LITTLE_WALTZ = R.raw.little_waltz;
}
