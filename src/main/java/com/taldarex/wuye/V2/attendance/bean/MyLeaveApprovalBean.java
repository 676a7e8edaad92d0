package com.taldarex.wuye.V2.attendance.bean;

import java.io.Serializable;

/**
 * An attendance application (请假, 外出, 补卡, 迟到) as the server keeps it: who asked, who approves, its state
 * (待审批, 已通过, 已拒绝, 已撤销) and its form as a JSON array of MapBean.
 */
public class MyLeaveApprovalBean implements Serializable {
    private String id;
    private String businessType;
    private String createTime;
    private String state;
    private String formComponentValues;
    private String approverReason;
    private UserViewBean originator;
    private UserViewBean approver;

    public String getId() {
        return id;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getState() {
        return state;
    }

    public String getFormComponentValues() {
        return formComponentValues;
    }

    public String getApproverReason() {
        return approverReason;
    }

    public UserViewBean getOriginator() {
        return originator;
    }

    public UserViewBean getApprover() {
        return approver;
    }
}
