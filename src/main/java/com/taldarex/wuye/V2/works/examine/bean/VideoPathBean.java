package com.taldarex.wuye.V2.works.examine.bean;

import org.litepal.crud.DataSupport;

/**
 * A recorded video waiting to be uploaded: one stored row per file path. The number of rows
 * caps further recording.
 */
public class VideoPathBean extends DataSupport {
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    private String videoPath;

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
