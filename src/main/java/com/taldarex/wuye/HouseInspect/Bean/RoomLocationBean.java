/*
 * Groups the check items of one position in a house under its type name, key and code. Gson fills
 * it from JSON, and RoomBean holds a list of these as CheckContent. Extending DataSupport lets
 * LitePal store it.
 */
package com.taldarex.wuye.HouseInspect.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class RoomLocationBean extends DataSupport implements Serializable {
    /**
     * HouseTypeName : 入户门
     * CheckProjects : [{"CheckProjectCode":"GB/10064308-02","CheckProjectName":"入户门","PkCheckProject":"00000601000000000004","Severity":1,"Problem":"问题描述"},{"CheckProjectCode":"GB/10064306-03","CheckProjectName":"入户门门框","PkCheckProject":"00000601000000000005","Severity":2,"Problem":"描述"}]
     */

    private int id;

    @SerializedName("HouseTypeName")
    private String HouseTypeName;

    /**
     * PkHouseType and HouseTypeCode are read the same way as HouseTypeName, though the sample
     * above lists only HouseTypeName and CheckProjects.
     */
    @SerializedName("PkHouseType")
    private String PkHouseType;

    @SerializedName("HouseTypeCode")
    private String HouseTypeCode;

    /**
     * Starts as an empty list, so an entry without CheckProjects gives an empty list rather than
     * null; an explicit JSON null still sets it to null.
     */
    @SerializedName("CheckProjects")
    private List<RoomLocationDetailBean> CheckProjects = new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHouseTypeName() {
        return HouseTypeName;
    }

    public void setHouseTypeName(String HouseTypeName) {
        this.HouseTypeName = HouseTypeName;
    }

    /**
     * Returns the live list, so edits made through it change this bean.
     */
    public List<RoomLocationDetailBean> getCheckProjects() {
        return CheckProjects;
    }

    public void setCheckProjects(List<RoomLocationDetailBean> CheckProjects) {
        this.CheckProjects = CheckProjects;
    }

    public String getPkHouseType() {
        return PkHouseType;
    }

    public void setPkHouseType(String PkHouseType) {
        this.PkHouseType = PkHouseType;
    }

    public String getHouseTypeCode() {
        return HouseTypeCode;
    }

    public void setHouseTypeCode(String HouseTypeCode) {
        this.HouseTypeCode = HouseTypeCode;
    }
}
