/*
 * Holds one inspection parameter. Gson fills the annotated fields from the server keys. The other
 * fields carry no explicit key: result, photo, video, timing, change flag and entered value.
 * DataSupport lets LitePal save the whole record. Four getters, for isnofrequence, isquantified,
 * quantity and actual, turn null or empty into "", so callers can compare or display them without
 * null checks. Every other getter returns the stored value as is, which may be null.
 */
package com.taldarex.wuye.V2.works.examine.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class EpParameter extends DataSupport implements Serializable {
    private String fromValue;
    /**
     * A long field named id, which LitePal treats as the row's primary key; setId overwrites it.
     */
    private long id;
    @SerializedName("paramname")
    private String paramname;
    @SerializedName("parammemo")
    private String parammemo;
    @SerializedName("description")
    public String description;
    private String RtSON;
    @SerializedName("pk_param")
    private String pk_param;
    @SerializedName("paramcode")
    private String paramcode;
    @SerializedName("pk_detail")
    public String pk_detail;
    /**
     * Starts as an empty list, so getEpPhotos is non-null until setEpPhotos is passed null. The
     * picture and video lists below have no initializer and stay null when the JSON lacks them.
     */
    private List<String> EpPhotos = new ArrayList<>();
    private String isQualified;
    @SerializedName("iscomplain")
    private String iscomplain;
    private String EpPhotoName;
    @SerializedName("isuptostandard")
    public String isuptostandard;

    @SerializedName("picture")
    private List<String> picture;

    public List<String> getVideo() {
        return video;
    }

    public String getFromValue() {
        return fromValue;
    }

    public void setFromValue(String fromValue) {
        this.fromValue = fromValue;
    }

    public void setVideo(List<String> video) {
        this.video = video;
    }

    public List<String> getPicture() {
        return picture;
    }

    public void setPicture(List<String> picture) {
        this.picture = picture;
    }

    @SerializedName("video")
    private List<String> video;

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    private String videoName;
    private String videoPath;
    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    /**
     * Kept apart from the server's description field; getDescribe and setDescribe never touch
     * description.
     */
    private String describe;
    public String getIsQualified() {
        return isQualified;
    }

    public void setIsQualified(String isQualified) {
        this.isQualified = isQualified;
    }

    public String getEpPhotoName() {
        return EpPhotoName;
    }

    public void setEpPhotoName(String epPhotoName) {
        EpPhotoName = epPhotoName;
    }
    private String endTime;
    /**
     * Defaults to "0" for every new instance, including ones Gson builds through the implicit
     * no-arg constructor, so it reads "0" until setHaveChanged stores something else.
     */
    private String haveChanged = "0";

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getParamname() {
        return paramname;
    }

    public void setParamname(String paramname) {
        this.paramname = paramname;
    }

    public String getParammemo() {
        return parammemo;
    }

    public void setParammemo(String parammemo) {
        this.parammemo = parammemo;
    }

    public String getRtSON() {
        return RtSON;
    }

    public void setRtSON(String rtSON) {
        RtSON = rtSON;
    }

    public String getPk_param() {
        return pk_param;
    }

    public void setPk_param(String pk_param) {
        this.pk_param = pk_param;
    }
    public String getParamcode() {
        return paramcode;
    }

    public void setParamcode(String paramcode) {
        this.paramcode = paramcode;
    }



    public List<String> getEpPhotos() {
        return EpPhotos;
    }

    public void setEpPhotos(List<String> epPhotos) {
        EpPhotos = epPhotos;
    }

    public String getIscomplain() {
        return  iscomplain ;
    }

    public void setIscomplain(String iscomplain) {
        this.iscomplain = iscomplain;
    }
    public String getHaveChanged() {
        return haveChanged;
    }

    public void setHaveChanged(String haveChanged) {
        this.haveChanged = haveChanged;
    }



    @SerializedName("isnofrequence")
    private String isnofrequence;

    /**
     * Returns "" for null or empty, so an absent isnofrequence key yields "" rather than null; any
     * other value comes back unchanged.
     */
    public String getIsnofrequence() {
        if(TextUtils.isEmpty(isnofrequence)){
            return "";
        }else {
            return isnofrequence;
        }

    }

    public void setIsnofrequence(String isnofrequence) {
        this.isnofrequence = isnofrequence;
    }

    @SerializedName("isquantified")
    private String isquantified;
    @SerializedName("quantity")
    private String quantity;
    /**
     * Same rule as getIsnofrequence: a missing or empty isquantified reads as "".
     */
    public String getIsquantified() {
        if(TextUtils.isEmpty(isquantified)){
            return "";
        }else {
            return isquantified;
        }
    }

    public void setIsquantified(String isquantified) {
        this.isquantified = isquantified;
    }

    /**
     * A null or empty quantity becomes ""; a value such as "5" is returned as the same string, not
     * parsed.
     */
    public String getQuantity() {
        if(TextUtils.isEmpty(quantity)){
            return "";
        }else {
            return quantity;
        }
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    /**
     * A null or empty actual becomes "", so an unfilled input reads as "" here. The setter still
     * stores whatever it is given, null included.
     */
    public String getActual() {
        if(TextUtils.isEmpty(actual)){
            return "";
        }else {
            return actual;
        }
    }

    public void setActual(String actual) {
        this.actual = actual;
    }
    private String  actual;// 输入值

}
