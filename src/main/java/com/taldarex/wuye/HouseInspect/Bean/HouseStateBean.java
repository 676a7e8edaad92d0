/*
 * State of one house as returned for the inspection screens: the house key, state code and name,
 * whether an operation button should show and its label, and the house-type image code and URL.
 * Gson fills the private fields through @SerializedName.
 */
package com.taldarex.wuye.HouseInspect.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 验房房屋状态对象
 */

public class HouseStateBean implements Serializable {

    @SerializedName("PkHouse")
    private String PkHouse; //主键

    @SerializedName("HouseStateCode")
    private String HouseStateCode;  //状态码

    @SerializedName("HouseStateName")
    private String HouseStateName;  //状态值

    /**
     * Gson reads this from the JSON key IsOperator. Its accessors are isOperator and setOperator,
     * so tools that derive names from accessors see the property "operator".
     */
    @SerializedName("IsOperator")
    private boolean IsOperator; //是否剩余房源 为true 代表操作按钮显示

    @SerializedName("OperatorName")
    private String OperatorName; //操作按钮名称

    @SerializedName("HouseTypeImageCode")
    private String HouseTypeImageCode;  //户式图片码

    @SerializedName("HouseTypeImageUrl")
    private String HouseTypeImageUrl;  //户式图片地址

    public String getHouseStateCode() {
        return HouseStateCode;
    }

    public void setHouseStateCode(String houseStateCode) {
        HouseStateCode = houseStateCode;
    }

    public String getHouseStateName() {
        return HouseStateName;
    }

    public void setHouseStateName(String houseStateName) {
        HouseStateName = houseStateName;
    }

    public boolean isOperator() {
        return IsOperator;
    }

    public void setOperator(boolean operator) {
        IsOperator = operator;
    }

    public String getOperatorName() {
        return OperatorName;
    }

    public void setOperatorName(String operatorName) {
        OperatorName = operatorName;
    }

    public String getHouseTypeImageCode() {
        return HouseTypeImageCode;
    }

    public void setHouseTypeImageCode(String houseTypeImageCode) {
        HouseTypeImageCode = houseTypeImageCode;
    }

    public String getPkHouse() {
        return PkHouse;
    }

    public void setPkHouse(String pkHouse) {
        PkHouse = pkHouse;
    }

    public String getHouseTypeImageUrl() {
        return HouseTypeImageUrl;
    }

    public void setHouseTypeImageUrl(String houseTypeImageUrl) {
        HouseTypeImageUrl = houseTypeImageUrl;
    }
}
