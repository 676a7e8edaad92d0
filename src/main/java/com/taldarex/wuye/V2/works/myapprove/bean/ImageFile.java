package com.taldarex.wuye.V2.works.myapprove.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One picture of an application, by its address ("ImgPath").
 */
public class ImageFile implements Serializable {

    @SerializedName("ImgPath")
    private String imgPath;

    public String getImgPath() {
        return imgPath;
    }
}
