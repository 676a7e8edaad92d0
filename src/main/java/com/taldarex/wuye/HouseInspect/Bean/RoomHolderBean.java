/*
 * Holds the house details nested in RoomBean.HouseDetils: bill code, project, house code, client
 * and layout name, all Strings read by Gson. Extending DataSupport lets LitePal persist it, and
 * Serializable lets it travel inside a serialized RoomBean.
 */
package com.taldarex.wuye.HouseInspect.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class RoomHolderBean extends DataSupport implements Serializable {

    public String getInspectionBillCode() {
        return InspectionBillCode;
    }

    public void setInspectionBillCode(String inspectionBillCode) {
        InspectionBillCode = inspectionBillCode;
    }

    /**
     * InspectionBillCode : 8932C15318A1B9C24BFA85BF62D48BA9A683CE846153BD5E8419654347BAF5516DFF973C3EAD4147985871C5CCAB12E08EF21E1F713D29BDE74BB670621029C8388E12CEBBECBB0CAC206F57E4BDA2872AC4718239801D05C5F72DBA5BC9F028C39AB132555F200ADE03EB0F7F3292CBB17E725FD42FD87A11BFE4EC9BA78
     * ProjectName :
     * HouseCode : HS-100104
     * ClientName :
     * PkClient :
     * HouseLayoutName : B1
     */
    private String InspectionBillCode;        //质检单号
    /**
     * InspectionBillCode and ProjectName carry no annotation, so Gson reads them by their exact
     * field names, and renaming either one changes the JSON key it reads.
     */
    private String ProjectName;                //项目名称
    /**
     * The annotations from here on repeat the field names, so these fields, unlike the two above,
     * can be renamed without changing their JSON keys.
     */
    @SerializedName("HouseCode")
    private String HouseCode;                //房间编码
    @SerializedName("ClientName")
    private String ClientName;                //客户名称
    @SerializedName("PkClient")
    private String PkClient;                //客户编码
    @SerializedName("HouseLayoutName")
    private String HouseLayoutName;            //户型名称

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    public String getHouseCode() {
        return HouseCode;
    }

    public void setHouseCode(String houseCode) {
        HouseCode = houseCode;
    }

    public String getClientName() {
        return ClientName;
    }

    public void setClientName(String clientName) {
        ClientName = clientName;
    }

    public String getPkClient() {
        return PkClient;
    }

    public void setPkClient(String pkClient) {
        PkClient = pkClient;
    }

    public String getHouseLayoutName() {
        return HouseLayoutName;
    }

    public void setHouseLayoutName(String houseLayoutName) {
        HouseLayoutName = houseLayoutName;
    }
}
