package com.taldarex.wuye.V2.works.fixedassets.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * One picture of a fixed asset. Gson fills url from the asset's picture list; imagePk ties the
 * stored row to the FixedAssetsItem with the same imagePk.
 */
public class FixedCheckDetailsImgBean extends DataSupport implements Serializable {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @SerializedName("url")
    private String url;
    private String imagePk;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImagePk() {
        return imagePk;
    }

    public void setImagePk(String imagePk) {
        this.imagePk = imagePk;
    }
}
