/*
 * One page of the monthly maintenance plan from the server: a count, a next-page marker, the
 * page's plan rows and a size value. Gson fills it from the JSON, and nothing here is stored
 * locally.
 */
package com.taldarex.wuye.MaintainWork.Bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MonthPlanInfo {
    /**
     * Kept as the raw String from the JSON, so it must be parsed before any arithmetic.
     */
    @SerializedName("MaintainCount")
    private String maintainCount;
    /**
     * A String, so whether more pages exist is read from its text and not from a boolean.
     */
    @SerializedName("NextPage")
    private String nextPage;
    @SerializedName("MaintainDatas")
    private List<MonthPlanMaintainDataInfo> maintainMonthDatas;
    /**
     * An int, so Gson leaves it at 0 if the key is missing and fails if the value is not an
     * integer.
     */
    @SerializedName("BillDataSize")
    private int billDataSize;

    public String getMaintainCount() {
        return maintainCount;
    }

    public void setMaintainCount(String maintainCount) {
        this.maintainCount = maintainCount;
    }

    public int getBillDataSize() {
        return billDataSize;
    }

    public void setBillDataSize(int billDataSize) {
        this.billDataSize = billDataSize;
    }

    public String getNextPage() {
        return nextPage;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }

    public List<MonthPlanMaintainDataInfo> getMaintainMonthDatas() {
        return maintainMonthDatas;
    }

    public void setMaintainMonthDatas(List<MonthPlanMaintainDataInfo> maintainMonthDatas) {
        this.maintainMonthDatas = maintainMonthDatas;
    }

}
