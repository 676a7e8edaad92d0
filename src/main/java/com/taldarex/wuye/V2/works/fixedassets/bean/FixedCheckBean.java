/*
 * Holds the list of stocktake records for a fixed-asset count; the list stays null until
 * setFdsDatas is called.
 */
package com.taldarex.wuye.V2.works.fixedassets.bean;

import java.util.List;

/**
 * 固定资产盘点单信息
 */

public class FixedCheckBean {

    private List<FixedCheckData> fdsDatas;

    public List<FixedCheckData> getFdsDatas() {
        return fdsDatas;
    }

    public void setFdsDatas(List<FixedCheckData> fdsDatas) {
        this.fdsDatas = fdsDatas;
    }
}
