/*
 * Holds one image's fileurl as a plain Serializable value, with only a getter and a setter.
 */
package com.taldarex.wuye.net.Bean;

import java.io.Serializable;

/**
 * 工单图片
 */
public class ImageInfo implements Serializable {

    private String fileurl;

    public String getFileurl() {
        return fileurl;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }
}
