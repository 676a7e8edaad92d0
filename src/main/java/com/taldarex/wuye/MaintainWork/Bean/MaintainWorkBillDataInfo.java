/*
 * Describes one maintenance bill from the server, parsed by Gson and stored through LitePal. Each
 * bill holds a list of MaintainWorkEquipmentInfo items under the Detail key. Those items in turn
 * hold MaintainWorkContentDatasInfo entries, which gives a three-level tree that LitePal can
 * persist. state, id and userid are device-side fields and have no SerializedName.
 */
package com.taldarex.wuye.MaintainWork.Bean;

import com.google.gson.annotations.SerializedName;
import com.taldarex.wuye.V2.App;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

public class MaintainWorkBillDataInfo extends DataSupport implements Serializable {
    @SerializedName("Number")
    private String Number;
    @SerializedName("Pk_std")
    private String Pk_std;
    @SerializedName("Pk_wo")
    private String Pk_wo;
    @SerializedName("Plan_Start_Date")
    private String Plan_Start_Date;
    @SerializedName("Plan_End_Date")
    private String Plan_End_Date;
    @SerializedName("EquAmount")
    private String EquAmount;
    /**
     * Each child keeps a maintainworkbilldatainfo_id int, the column name LitePal uses for this
     * link, so code can read the parent row straight from a child.
     */
    @SerializedName("Detail")
    private List<MaintainWorkEquipmentInfo> maintainWorkEquipmentInfos;

    /**
     * No SerializedName, so this stays null after parsing unless the JSON has a key named state.
     */
    private String state;
    private int id;
    /**
     * Called on every construction, including when Gson builds a bill, so each new object records
     * the user id App reports at that moment.
     */
    private String userid = App.getMyApplication().getUserId_2();

    public String getPk_std() {
        return Pk_std;
    }

    public void setPk_std(String pk_std) {
        Pk_std = pk_std;
    }

    public String getPk_wo() {
        return Pk_wo;
    }

    public void setPk_wo(String pk_wo) {
        Pk_wo = pk_wo;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPlan_Start_Date() {
        return Plan_Start_Date;
    }

    public void setPlan_Start_Date(String plan_Start_Date) {
        Plan_Start_Date = plan_Start_Date;
    }

    public String getPlan_End_Date() {
        return Plan_End_Date;
    }

    public void setPlan_End_Date(String plan_End_Date) {
        Plan_End_Date = plan_End_Date;
    }

    public String getEquAmount() {
        return EquAmount;
    }

    public void setEquAmount(String equAmount) {
        EquAmount = equAmount;
    }

    public List<MaintainWorkEquipmentInfo> getMaintainWorkEquipmentInfos() {
        return maintainWorkEquipmentInfos;
    }

    public void setMaintainWorkEquipmentInfos(List<MaintainWorkEquipmentInfo> maintainWorkEquipmentInfos) {
        this.maintainWorkEquipmentInfos = maintainWorkEquipmentInfos;
    }
}
