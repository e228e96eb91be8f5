/*
 * An immutable record of one playlist video. All three values are fixed by the constructor and
 * only read back afterwards; null is accepted and returned as given.
 */
package com.synetor.badbunnypianogame.myvidea;

/**
 * One video of the playlist: its title, YouTube id and thumbnail address.
 */
public class VideoInfo {
    private final String title;
    private final String videoId;
    private final String thumbnailUrl;

    public VideoInfo(String title, String videoId, String thumbnailUrl) {
        this.title = title;
        this.videoId = videoId;
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
