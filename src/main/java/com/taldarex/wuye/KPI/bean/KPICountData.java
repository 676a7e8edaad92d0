package com.taldarex.wuye.KPI.bean;

/**
 *KPI计数
 */
public class KPICountData {
    /**
     * project is parsed as a number. The other counts are kept as the strings received.
     */
    public int project;//项目个数
    public String business;//商务
    public String residence;//住宅
    public String building;//楼栋
    public String oper;//运营
    public String parking;//车位
    public String total;//合计
    public String house;//楼盘
}
