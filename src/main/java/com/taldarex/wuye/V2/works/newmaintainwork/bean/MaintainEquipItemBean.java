/*
 * Holds one equipment of a bill both as a Gson model and as a LitePal row, together with the local
 * work kept on it until upload. Getters expose the server fields. Only five fields have setters:
 * type, end time, photo paths, parent link and items.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * One equipment of a bill with its maintenance items; the work done on it (items, photos, end time) is kept here until uploaded.
 */
public class MaintainEquipItemBean extends DataSupport implements Serializable {
    /**
     * Row id filled by LitePal; no setter exists for it.
     */
    private int id;
    private String userid;
    private String pk_maintaskbillequi;//设备子表主键
    private String pk_maintaskbill;
    private String pk_equi;//设备主键（二维码）
    private String equicode;
    private String equiname;
    private String equilocation;
    private String billname;
    private String planstartdate;
    private String planenddate;
    private String staname;//执行人
    private String stdjobtype;
    private String billstate;
    private String detailEndtime;//完成时间，未上传
    private String photoPath;//本地照片，逗号分隔
    /**
     * By LitePal's naming, holds the id of the MaintainWorkDetail row this equipment belongs to.
     */
    private int maintainworkdetail_id;
    /**
     * Gson reads the server's "details" array into this field, and LitePal stores the items as
     * their own MaintainEquipItemDetail rows.
     */
    @SerializedName("details")
    private List<MaintainEquipItemDetail> detailts;
    /**
     * URLs of photos already on the server, unlike photoPath, which lists local files not yet
     * sent.
     */
    private List<String> photosurl;//已上传照片
    /**
     * Not stored or sent: ticked in the bill's equipment list.
     */
    public transient boolean isSelect;

    public int getId() {
        return id;
    }

    public String getUserid() {
        return userid;
    }

    public String getPk_maintaskbillequi() {
        return pk_maintaskbillequi;
    }

    public String getPk_maintaskbill() {
        return pk_maintaskbill;
    }

    public String getPk_equi() {
        return pk_equi;
    }

    public String getEquicode() {
        return equicode;
    }

    public String getEquiname() {
        return equiname;
    }

    public String getEquilocation() {
        return equilocation;
    }

    public String getBillname() {
        return billname;
    }

    public String getPlanstartdate() {
        return planstartdate;
    }

    public String getPlanenddate() {
        return planenddate;
    }

    public String getStaname() {
        return staname;
    }

    public String getStdjobtype() {
        return stdjobtype;
    }

    public void setStdjobtype(String stdjobtype) {
        this.stdjobtype = stdjobtype;
    }

    public String getBillstate() {
        return billstate;
    }

    public String getDetailEndtime() {
        return detailEndtime;
    }

    public void setDetailEndtime(String detailEndtime) {
        this.detailEndtime = detailEndtime;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public int getMaintainworkdetail_id() {
        return maintainworkdetail_id;
    }

    public void setMaintainworkdetail_id(int maintainworkdetail_id) {
        this.maintainworkdetail_id = maintainworkdetail_id;
    }

    public List<MaintainEquipItemDetail> getDetailts() {
        return detailts;
    }

    /**
     * Stores the list itself, so later edits to that list show up in this bean.
     */
    public void setDetailts(List<MaintainEquipItemDetail> detailts) {
        this.detailts = detailts;
    }

    public List<String> getPhotosurl() {
        return photosurl;
    }
}
