package com.taldarex.wuye.V2.works.newInspection.bean;

/**
 * Every count is an int that starts at 0, so a missing value reads as zero, not as unknown.
 */
public class NewInspectionMainBean {
    public int sumcount;//	所有任务单数量（巡视单，检查单）
    public int mybillcount;//	我的任务单数量
    public int billpoolcount;//	任务单池数量
    public int repaircount;    //	巡视验收未通过数量
    public int misscount;//	当前漏检、错检数量
    public int endcount;//	已结束数量
    public int ongoingcount;//	进行中数量
    public int nobegincount;//	未开始数量
    public int acceptbillcount;//	待接单数量
    public int abnormaleventcount;//	异常事件数量
    public int abnormalcount;//	执行异常数量数量（发现异常后但没有发起异常的任务单数量）
    public int funnelledcount;
}
