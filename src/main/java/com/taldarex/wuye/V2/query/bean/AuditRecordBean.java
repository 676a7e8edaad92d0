/*
 * Holds one approval record of an inspection point as plain strings read through getters. It has
 * no setters, so nothing in the app changes a record after it is built. Being Serializable lets it
 * be passed as an intent extra.
 */
package com.taldarex.wuye.V2.query.bean;

import java.io.Serializable;

/**
 * 查询-巡检审批记录的一条
 */
public class AuditRecordBean implements Serializable {
    private String approval_type;//审批类型
    private String approval_state;//审批结果
    private String sponsor;//申请人
    private String memo;//申请原因
    private String start_time;//申请时间
    private String auditor;//审核人
    /**
     * Kept as the text received; nothing here parses it as a date.
     */
    private String auditdate;//审核时间
    private String opinions;//审核意见
    private String pointname;//巡检点

    public String getApproval_type() {
        return approval_type;
    }

    public String getApproval_state() {
        return approval_state;
    }

    public String getSponsor() {
        return sponsor;
    }

    public String getMemo() {
        return memo;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getAuditor() {
        return auditor;
    }

    public String getAuditdate() {
        return auditdate;
    }

    public String getOpinions() {
        return opinions;
    }

    public String getPointname() {
        return pointname;
    }
}
