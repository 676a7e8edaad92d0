/*
 * Contract period record that Gson fills from JSON, with the task list nested under child and the
 * contract details under data. ExamineWcManager tags it and its children with fromvalue, saves the
 * detail and the tasks, and then saves this contract.
 */
package com.taldarex.wuye.V2.works.examine.bean;

import com.google.gson.annotations.SerializedName;
import com.taldarex.wuye.V2.App;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 物业合同信息 <br/>
 */

public class Examinecontract extends DataSupport {
    /**
     * Taken from the current user at construction; ExamineWcManager deletes stale rows by this
     * column together with fromvalue.
     */
    private String userid = App.getMyApplication().getUserId_2();
    private String fromvalue;

    public String getFromvalue() {
        return fromvalue;
    }

    public void setFromvalue(String fromvalue) {
        this.fromvalue = fromvalue;
    }

    private int id;//主键

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @SerializedName("child")
    private List<ExamineSubject> examineSubjects;//任务信息

    public List<ExamineSubject> getExamineSubjects() {
        return examineSubjects;
    }

    public void setExamineSubjects(List<ExamineSubject> examineSubjects) {
        this.examineSubjects = examineSubjects;
    }


    @SerializedName("index")
    private int index;//合同第几期

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Holds the contract details, which ExamineWcManager.localSave saves on their own before it
     * saves this record.
     */
    @SerializedName("data")
    private ExaminecontractDetail examinecontractDetail;//合同详情

    public ExaminecontractDetail getExaminecontractDetail() {
        return examinecontractDetail;
    }

    public void setExaminecontractDetail(ExaminecontractDetail examinecontractDetail) {
        this.examinecontractDetail = examinecontractDetail;
    }
}
