/*
 * One maintenance record: who did the repair, what was done, when, further details and picture
 * strings. MaintenanceAdapter passes it to the detail screen as a Serializable Intent extra.
 */
package com.taldarex.wuye.V2.works.fixedassets.bean;

import java.io.Serializable;
import java.util.List;

public class FixedMaintenanceHistoryBean implements Serializable{
    public String pk_psn;//维修人员pk
    public String personName;//维修人员姓名
    public String maintenanceContent;//维修内容
    public String maintenanceDate;//维修日期
    public String maintenanceMemo;//维修详情
    /**
     * Stays null when no pictures were supplied.
     */
    public List<String> pictures;//维修图片
}
