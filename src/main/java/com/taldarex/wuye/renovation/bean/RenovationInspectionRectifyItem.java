package com.taldarex.wuye.renovation.bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * A rectification order written during a renovation inspection: time limit, note and photo,
 * stored under its RenovationInspectionItem until the inspection is uploaded.
 */
public class RenovationInspectionRectifyItem extends DataSupport implements Serializable {
    private int id;
    private String time; // 整改期限
    private String memo; // 整改说明
    private String photo_name;
    private String photo_path;
    /**
     * Foreign key to the parent RenovationInspectionItem, in LitePal's classname_id form.
     */
    private int renovationinspectionitem_id;

    public int getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getPhoto_name() {
        return photo_name;
    }

    public void setPhoto_name(String photo_name) {
        this.photo_name = photo_name;
    }

    public String getPhoto_path() {
        return photo_path;
    }

    public void setPhoto_path(String photo_path) {
        this.photo_path = photo_path;
    }

    public int getRenovationinspectionitem_id() {
        return renovationinspectionitem_id;
    }

    public void setRenovationinspectionitem_id(int renovationinspectionitem_id) {
        this.renovationinspectionitem_id = renovationinspectionitem_id;
    }
}
