package com.taldarex.wuye.EquipmentInformation.bean;

/**
 * The equipment download kept in preferences as JSON, with the user it was downloaded for, so
 * the list can be shown offline to that user only.
 */
public class EquipmentJson {
    private String userid;
    private String result;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
