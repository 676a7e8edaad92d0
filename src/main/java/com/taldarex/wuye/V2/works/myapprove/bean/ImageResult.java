/*
 * Gson-mapped, Serializable image response: a list of ImageBean entries and a single background
 * image path.
 */
package com.taldarex.wuye.V2.works.myapprove.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ImageResult implements Serializable {

    /**
     * The alternate spelling with a trailing space lets either key fill this field when reading
     * JSON; Gson writes only "PhotoPaths" when serializing.
     */
    @SerializedName(value = "PhotoPaths", alternate = {"PhotoPaths "})
    private List<ImageBean> imgPaths;

    @SerializedName("ProjectBackgroundImage")
    private String backImgPath;

    public List<ImageBean> getImgPaths() {
        return imgPaths;
    }

    public void setImgPaths(List<ImageBean> imgPaths) {
        this.imgPaths = imgPaths;
    }

    public String getBackImgPath() {
        return backImgPath;
    }

    public void setBackImgPath(String backImgPath) {
        this.backImgPath = backImgPath;
    }
}
