/*
 * Wraps a data list of AuditRecordBean entries, each of which AuditRecordAdapter binds to one row.
 * The list is null until set.
 */
package com.taldarex.wuye.V2.query.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @ClassName AuditRecordResult
 * @Description : 查询-审批记录查询返回
 */
public class AuditRecordResult implements Serializable {
    private List<AuditRecordBean> data;

    public List<AuditRecordBean> getData() {
        return data;
    }

    public void setData(List<AuditRecordBean> data) {
        this.data = data;
    }
}
