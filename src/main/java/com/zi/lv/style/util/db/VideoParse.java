/*
 * Serializable record of one video entry that holds its name, path, cover and source as strings;
 * VideoParseDao maps it to one row of the VIDEO_PARSE table.
 */
package com.zi.lv.style.util.db;

import java.io.Serializable;

public class VideoParse implements Serializable {
    /**
     * Null until the entity is inserted; VideoParseDao then sets it to the new row id and uses it
     * as the primary key.
     */
    private Long id;
    private String videoName;
    private String videoPath;
    private String videoCover;

    private String videoSource;

    public Long getId() {
        return id;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getVideoSource() {
        return videoSource;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public void setVideoSource(String videoSource) {
        this.videoSource = videoSource;
    }
}
