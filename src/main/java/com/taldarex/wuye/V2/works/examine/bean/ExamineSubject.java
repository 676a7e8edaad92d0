/*
 * LitePal row for one subject under a contract. It is stamped with the current user at
 * construction and with a fromvalue set by the caller, and Gson fills its detail from the "data"
 * object.
 */
package com.taldarex.wuye.V2.works.examine.bean;

import com.google.gson.annotations.SerializedName;
import com.taldarex.wuye.V2.App;

import org.litepal.crud.DataSupport;

/**
 * 物业合同下的主体（任务） <br/>
 * usage:本地存储
 */

public class ExamineSubject extends DataSupport {
    private String userid = App.getMyApplication().getUserId_2();
    private String fromvalue;

    public String getFromvalue() {
        return fromvalue;
    }

    public void setFromvalue(String fromvalue) {
        this.fromvalue = fromvalue;
    }

    /**
     * LitePal's own primary key, assigned when the row is saved.
     */
    private int id;//主键

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @SerializedName("data")
    private ExamineSubjectDetail examineSubjectDetail;//主体详情

    public ExamineSubjectDetail getExamineSubjectDetail() {
        return examineSubjectDetail;
    }

    public void setExamineSubjectDetail(ExamineSubjectDetail examineSubjectDetail) {
        this.examineSubjectDetail = examineSubjectDetail;
    }
}
