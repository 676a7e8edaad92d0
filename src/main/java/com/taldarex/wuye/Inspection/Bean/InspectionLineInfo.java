/*
 * Describes one inspection route that Gson fills from JSON and that LitePal keeps locally through
 * the DataSupport base. A route holds its dates as InspectionLineDateInfo items and its
 * checkpoints as InspectionLineListInfo items. Fields with @SerializedName take their values from
 * those JSON keys. The unannotated fields (id, userid, state) are matched by Gson only through
 * their exact field names. Because the class is Serializable, a route and its lists can be passed
 * whole between Android components, as long as the list element types also serialize.
 */
package com.taldarex.wuye.Inspection.Bean;

import com.google.gson.annotations.SerializedName;
import com.taldarex.wuye.V2.App;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

public class InspectionLineInfo extends DataSupport implements Serializable {
    private int id;
    /**
     * 路线主键
     */
    @SerializedName("pk_secuchkline")
    private String pk_secuchkline;
    /**
     * 巡检类别名称
     */
    @SerializedName("inspectioncategory_name")
    private String inspectioncategory_name;
    /**
     * 巡检类别主键
     */
    @SerializedName("pk_inspectioncategory")
    private String pk_inspectioncategory;
    /**
     * 路线名称
     */
    @SerializedName("sclname")
    private String sclname;
    /**
     * 路线编码
     */
    @SerializedName("sclsn")
    private String sclsn;

    @SerializedName("is_orderexecute")
    private String is_orderexecute;


    /**
     * 路线日期列表
     */
    @SerializedName("secuchklinedate")
    private List<InspectionLineDateInfo> inspectionLineDateInfos;

    /**
     * 路线中的检测点
     */
    @SerializedName("secuchkpointdata")
    private List<InspectionLineListInfo> inspectionLineListInfos;


    /**
     * Set from the application's getUserId_2 every time an instance is constructed, including when
     * Gson builds one, because Gson calls this implicit no-argument constructor. The application
     * object must therefore exist before parsing. The field has no getter or setter here.
     */
    private String userid = App.getMyApplication().getUserId_2();
    /**
     * Starts as null, whereas the state of InspectionLineListInfo starts at "1".
     */
    private String state;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPk_secuchkline() {
        return pk_secuchkline;
    }

    public void setPk_secuchkline(String pk_secuchkline) {
        this.pk_secuchkline = pk_secuchkline;
    }

    public String getInspectioncategory_name() {
        return inspectioncategory_name;
    }

    public void setInspectioncategory_name(String inspectioncategory_name) {
        this.inspectioncategory_name = inspectioncategory_name;
    }

    public String getPk_inspectioncategory() {
        return pk_inspectioncategory;
    }

    public void setPk_inspectioncategory(String pk_inspectioncategory) {
        this.pk_inspectioncategory = pk_inspectioncategory;
    }

    public String getSclname() {
        return sclname;
    }

    public void setSclname(String sclname) {
        this.sclname = sclname;
    }

    public String getSclsn() {
        return sclsn;
    }

    public void setSclsn(String sclsn) {
        this.sclsn = sclsn;
    }

    public String getIs_orderexecute() {
        return is_orderexecute;
    }

    public void setIs_orderexecute(String is_orderexecute) {
        this.is_orderexecute = is_orderexecute;
    }

    public List<InspectionLineListInfo> getInspectionLineListInfos() {
        return inspectionLineListInfos;
    }

    public void setInspectionLineListInfos(List<InspectionLineListInfo> inspectionLineListInfos) {
        this.inspectionLineListInfos = inspectionLineListInfos;
    }

    public List<InspectionLineDateInfo> getInspectionLineDateInfos() {
        return inspectionLineDateInfos;
    }

    public void setInspectionLineDateInfos(List<InspectionLineDateInfo> inspectionLineDateInfos) {
        this.inspectionLineDateInfos = inspectionLineDateInfos;
    }
}
