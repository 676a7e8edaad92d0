/*
 * One page of the yearly maintenance plan: a size value, a next-page marker and the page's plan
 * rows, parsed by Gson and not stored locally.
 */
package com.taldarex.wuye.MaintainWork.Bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class YearPlanInfo {
    /**
     * An int, so Gson leaves it at 0 when the key is missing.
     */
    @SerializedName("BillDataSize")
    private int billDataSize;
    @SerializedName("NextPage")
    private String nextPage;
    @SerializedName("MaintainDatas")
    private List<YearPlanMaintainDataInfo> maintainDatas;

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

    public List<YearPlanMaintainDataInfo> getMaintainDatas() {
        return maintainDatas;
    }

    public void setMaintainDatas(List<YearPlanMaintainDataInfo> maintainDatas) {
        this.maintainDatas = maintainDatas;
    }
}
