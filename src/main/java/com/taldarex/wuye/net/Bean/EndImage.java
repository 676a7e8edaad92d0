/*
 * Stores one after-repair photo's file path as a LitePal row, shaped like BeginImage.
 */
package com.taldarex.wuye.net.Bean;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

/**
 * 工单维修后照片，保存到本地
 */
public class EndImage extends LitePalSupport implements Serializable {

    private String fileurl;

    public String getFileurl() {
        return fileurl;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }
}
