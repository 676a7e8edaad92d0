/*
 * Wraps the MaintainDatas JSON array so Gson can parse a list of MaintainWorkBillDataInfo, each
 * with its equipment and job tree, in one step.
 */
package com.taldarex.wuye.MaintainWork.Bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OffLineMaintainWorkDataInfo {
    @SerializedName("MaintainDatas")
    private List<MaintainWorkBillDataInfo> maintainWorkBillDataInfos;

    public List<MaintainWorkBillDataInfo> getMaintainWorkBillDataInfos() {
        return maintainWorkBillDataInfos;
    }

    public void setMaintainWorkBillDataInfos(List<MaintainWorkBillDataInfo> maintainWorkBillDataInfos) {
        this.maintainWorkBillDataInfos = maintainWorkBillDataInfos;
    }
}
