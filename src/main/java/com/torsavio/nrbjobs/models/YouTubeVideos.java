/*
 * Mutable holder for one help video. Each setter stores its argument unchanged, so the title and
 * both URLs read null until set, and no URL is checked here.
 */
package com.torsavio.nrbjobs.models;

/**
 * Help video row: title, embed URL and thumbnail image URL.
 */
public class YouTubeVideos {

    private String video_title;
    private String videoUrl;
    private String thumbnailImage;

    public String getVideo_title() {
        return video_title;
    }

    public void setVideo_title(String video_title) {
        this.video_title = video_title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setThumbnailImage(String thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }
}
