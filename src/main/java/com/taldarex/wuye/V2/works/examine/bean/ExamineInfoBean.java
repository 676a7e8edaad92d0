/*
 * Top-level inspection response. Gson maps ContractType, ExamOrders and the Filter key into three
 * lists, each starting empty so the getters return non-null when a key is absent. It is
 * Serializable but not a LitePal model, and id and userid are plain fields with no server key.
 */
package com.taldarex.wuye.V2.works.examine.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
*
* 物业巡检
*/
public class ExamineInfoBean implements Serializable {

    private long id;

    @SerializedName("ContractType")
    private List<String> ContractType = new ArrayList<>();

    @SerializedName("ExamOrders")
    private List<ExamOrderBean> ExamOrders = new ArrayList<>();

    /**
     * The JSON key Filter maps to examineSelectDatas, a list of ExamineProject entries.
     */
    @SerializedName("Filter")
    private List<ExamineProject> examineSelectDatas = new ArrayList<>();

    public List<ExamineProject> getExamineSelectDatas() {
        return examineSelectDatas;
    }

    public void setExamineSelectDatas(List<ExamineProject> examineSelectDatas) {
        this.examineSelectDatas = examineSelectDatas;
    }

    private String userid;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public List<String> getContractType() {
        return ContractType;
    }

    public void setContractType(List<String> contractType) {
        ContractType = contractType;
    }

    public List<ExamOrderBean> getExamOrders() {
        return ExamOrders;
    }

    public void setExamOrders(List<ExamOrderBean> examOrders) {
        ExamOrders = examOrders;
    }
}
