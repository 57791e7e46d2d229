/*
 * Carries one stream entry as plain strings, its id, video id, title and thumbnail, set by the
 * constructor and changeable through setters.
 */
package com.bd.model;

import java.io.Serializable;

public class LiveStreaming implements Serializable {
    private String live_stream_id = "", youtube_video_id = "",
            title = "", video_thumb = "";


    /**
     * Takes id, video id, title and thumbnail in that order, while the getters below start with
     * the thumbnail; all are Strings, so a swapped argument still compiles.
     */
    public LiveStreaming(String live_stream_id, String youtube_video_id, String title, String video_thumb) {
        this.live_stream_id = live_stream_id;
        this.youtube_video_id = youtube_video_id;
        this.title = title;
        this.video_thumb = video_thumb;
    }

    public String getVideo_thumb() {
        return video_thumb;
    }

    public void setVideo_thumb(String video_thumb) {
        this.video_thumb = video_thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLive_stream_id() {
        return live_stream_id;
    }

    public void setLive_stream_id(String live_stream_id) {
        this.live_stream_id = live_stream_id;
    }

    public String getYoutube_video_id() {
        return youtube_video_id;
    }

    public void setYoutube_video_id(String youtube_video_id) {
        this.youtube_video_id = youtube_video_id;
    }
}
