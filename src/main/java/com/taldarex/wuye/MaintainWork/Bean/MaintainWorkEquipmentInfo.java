/*
 * Describes one piece of equipment inside a maintenance bill, together with its list of job lines
 * and the work done on it on the device. Gson fills the identifying fields and WorksDatas. Fields
 * with no SerializedName, such as the content text, before and after images, dates, repair flag,
 * related work orders and submit flag, are set locally and stored through LitePal.
 * maintainworkbilldatainfo_id links each item to its parent bill row.
 */
package com.taldarex.wuye.MaintainWork.Bean;

import com.google.gson.annotations.SerializedName;
import com.taldarex.wuye.Activity.bean.NewWorkOrderBean;
import com.taldarex.wuye.V2.App;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

public class MaintainWorkEquipmentInfo extends DataSupport implements Serializable {
    @SerializedName("Asname")
    private String Asname;
    @SerializedName("Pk_equip")
    private String Pk_equip;
    @SerializedName("Position")
    private String Position;
    @SerializedName("Ascode")
    private String Ascode;
    @SerializedName("Pk_wo")
    private String Pk_wo;
    /**
     * Each element keeps maintainworkequipmentinfo_id back to this item, which lets LitePal store
     * and reload the jobs for one piece of equipment.
     */
    @SerializedName("WorksDatas")
    private List<MaintainWorkContentDatasInfo> maintainWorkContentDatasInfos;

    /**
     * state, isRepair and isSubmit are all Strings, so any check on them is a string comparison
     * and not a boolean test.
     */
    private String state;
    private int id;
    /**
     * Typed by the user on the device, with no SerializedName, so after parsing it stays null
     * unless the JSON has a key of the same name.
     */
    private String maintainContent;
    /**
     * Both image fields hold every image for one side in a single String.
     */
    private String afterImages;
    private String beforeImages;
    /**
     * Called on every construction, parsing included, so the item records the user id App gives at
     * that moment.
     */
    private String userid = App.getMyApplication().getUserId_2();
    /**
     * Follows LitePal's foreign-key naming for MaintainWorkBillDataInfo, so it holds the id of the
     * parent bill row.
     */
    private int maintainworkbilldatainfo_id;
    /**
     * These are device-side start and end times, separate from the bill's Plan_Start_Date and
     * Plan_End_Date.
     */
    private String beginDate;
    private String endDate;

    private String isRepair;
    /**
     * A list of NewWorkOrderBean objects linked to this equipment item.
     */
    private List<NewWorkOrderBean> newWorkOrderBean;
    private String isSubmit;

    public String getPk_wo() {
        return Pk_wo;
    }

    public void setPk_wo(String pk_wo) {
        Pk_wo = pk_wo;
    }

    public String getIsSubmit() {
        return isSubmit;
    }

    public void setIsSubmit(String isSubmit) {
        this.isSubmit = isSubmit;
    }

    public String getIsRepair() {
        return isRepair;
    }

    public void setIsRepair(String isRepair) {
        this.isRepair = isRepair;
    }

    public List<NewWorkOrderBean> getNewWorkOrderBean() {
        return newWorkOrderBean;
    }

    public void setNewWorkOrderBean(List<NewWorkOrderBean> newWorkOrderBean) {
        this.newWorkOrderBean = newWorkOrderBean;
    }

    public int getMaintainworkbilldatainfo_id() {
        return maintainworkbilldatainfo_id;
    }

    public void setMaintainworkbilldatainfo_id(int maintainworkbilldatainfo_id) {
        this.maintainworkbilldatainfo_id = maintainworkbilldatainfo_id;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMaintainContent() {
        return maintainContent;
    }

    public void setMaintainContent(String maintainContent) {
        this.maintainContent = maintainContent;
    }

    public String getAfterImages() {
        return afterImages;
    }

    public void setAfterImages(String afterImages) {
        this.afterImages = afterImages;
    }

    public String getBeforeImages() {
        return beforeImages;
    }

    public void setBeforeImages(String beforeImages) {
        this.beforeImages = beforeImages;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public List<MaintainWorkContentDatasInfo> getMaintainWorkContentDatasInfos() {
        return maintainWorkContentDatasInfos;
    }

    public void setMaintainWorkContentDatasInfos(List<MaintainWorkContentDatasInfo> maintainWorkContentDatasInfos) {
        this.maintainWorkContentDatasInfos = maintainWorkContentDatasInfos;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAsname() {
        return Asname;
    }

    public void setAsname(String asname) {
        Asname = asname;
    }

    public String getPk_equip() {
        return Pk_equip;
    }

    public void setPk_equip(String pk_equip) {
        Pk_equip = pk_equip;
    }

    public String getPosition() {
        return Position;
    }

    public void setPosition(String position) {
        Position = position;
    }

    public String getAscode() {
        return Ascode;
    }

    public void setAscode(String ascode) {
        Ascode = ascode;
    }
}
