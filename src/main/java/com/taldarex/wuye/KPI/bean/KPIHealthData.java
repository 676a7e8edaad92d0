package com.taldarex.wuye.KPI.bean;

/**
 * KPI健康度
 */
public class KPIHealthData {
    /**
     * All values are kept as strings. Nothing here parses or checks them.
     */
    public String healthDegree;//健康度
    public String top;//超过
    public String pzpm;//品质排名
    public String gdpm;//管道排名
    public String cwpm;//工单排名
    public String xjpm;//巡检排名
}
