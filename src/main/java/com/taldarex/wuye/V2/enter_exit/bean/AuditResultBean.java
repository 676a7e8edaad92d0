package com.taldarex.wuye.V2.enter_exit.bean;

/**
 * One audit of a bill: who, the result, the opinion and when.
 */
public class AuditResultBean {
    private String auditor;
    private String result;
    private String opinion;
    private String audittime;

    public String getAuditor() {
        return auditor;
    }

    public String getResult() {
        return result;
    }

    public String getOpinion() {
        return opinion;
    }

    public String getAudittime() {
        return audittime;
    }
}
