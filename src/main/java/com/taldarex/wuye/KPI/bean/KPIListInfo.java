/*
 * One pie chart item: label, rate, message and optional children.
 */
package com.taldarex.wuye.KPI.bean;

import java.util.List;

public class KPIListInfo {
    public String type;
    public float rantage;
    public String msg;
    public List<KPIListInfo> kpiListInfos;
}
