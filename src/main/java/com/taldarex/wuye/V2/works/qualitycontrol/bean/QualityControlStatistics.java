/*
 * Holds one row of quality statistics: several counts grouped under a date type string. It has no
 * Gson annotations, so JSON keys must match the field names exactly, and any missing count stays
 * 0.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.bean;

/**
 * 品质统计参数
 */
public class QualityControlStatistics {
    private int notstartedsum;  //未开始整改的问题项
    private int timeoutsum;     //即将超时的问题项
    /**
     * The finished total, kept apart from finishtimeoutsum; nothing here checks that the timed-out
     * count stays within it.
     */
    private int finishsum;
    private String datetype;    //时间分类
    private int finishtimeoutsum;   //完成超时的问题项

    public int getNotstartedsum() {
        return notstartedsum;
    }

    public void setNotstartedsum(int notstartedsum) {
        this.notstartedsum = notstartedsum;
    }

    public int getTimeoutsum() {
        return timeoutsum;
    }

    public void setTimeoutsum(int timeoutsum) {
        this.timeoutsum = timeoutsum;
    }

    public int getFinishsum() {
        return finishsum;
    }

    public void setFinishsum(int finishsum) {
        this.finishsum = finishsum;
    }

    public String getDatetype() {
        return datetype;
    }

    public void setDatetype(String datetype) {
        this.datetype = datetype;
    }

    public int getFinishtimeoutsum() {
        return finishtimeoutsum;
    }

    public void setFinishtimeoutsum(int finishtimeoutsum) {
        this.finishtimeoutsum = finishtimeoutsum;
    }
}
