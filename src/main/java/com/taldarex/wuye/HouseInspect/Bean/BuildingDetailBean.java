/*
 * Building entry read by Gson with its name, key and unit type. detail has no @SerializedName, so
 * Gson fills it only from a JSON key named exactly "detail".
 */
package com.taldarex.wuye.HouseInspect.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 第二层 楼信息对象
 */

public class BuildingDetailBean implements Serializable {

    @SerializedName("BuildName")
    public String BuildName;
    @SerializedName("PkBuild")
    public String PkBuild;
    @SerializedName("UnitType")
    public int UnitType;

    public List<UnitDetailBean> detail;

}
