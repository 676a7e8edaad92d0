/*
 * Pairs a date-type label with a finished count, mapped from JSON by Gson and stored through
 * LitePal's DataSupport. The private id and userid have no accessors here; userid is stamped from
 * getUserId_2() when the object is created.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.bean;

import com.google.gson.annotations.SerializedName;
import com.taldarex.wuye.V2.App;

import org.litepal.crud.DataSupport;

public class StatisticBillData extends DataSupport {
    @SerializedName("DateType")
    private String DateType;
    public int getFinishNum() {
        return FinishNum;
    }

    public void setFinishNum(int finishNum) {
        FinishNum = finishNum;
    }

    @SerializedName("FinishNum")
    private int FinishNum;

    private int id;
    private String userid = App.getMyApplication().getUserId_2();

    public String getDateType() {
        return DateType;
    }

    public void setDateType(String dateType) {
        DateType = dateType;
    }


}
