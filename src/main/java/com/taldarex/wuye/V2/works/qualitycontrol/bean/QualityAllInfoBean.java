/*
 * Groups several reference lists (check standards, types, standard sets, rectify question types,
 * project standards and bill statistics) into one Gson-parsed object that is also a LitePal model
 * tagged with a user id. Each list has a plain getter and setter, and nothing is derived or
 * checked between the lists.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.bean;

import com.google.gson.annotations.SerializedName;
import com.taldarex.wuye.V2.App;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

public class QualityAllInfoBean extends DataSupport implements Serializable {

    /**
     * Set at construction from App.getMyApplication().getUserId_2(), so stored rows can be told
     * apart by this column unless a caller overwrites it.
     */
    private String userid = App.getMyApplication().getUserId_2();

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * An int here, while the other LitePal beans in this package use a long id.
     */
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    @SerializedName("QualityCheckStdDatas")
    private List<QualityCheckStdBean> QualityCheckStdDatas;


    @SerializedName("QualityTypesDatas")
    private List<QualityTypesBean> QualityTypesDatas;

    @SerializedName("QualityStdSetDatas")
    private List<QualityStdSetBean> QualityStdSetDatas;


    @SerializedName("RectifyQuestionType")
    private List<RectifyQuestionTypeBean> RectifyQuestionType;

    /**
     * QualityStdProjectBean is itself a LitePal model, and LitePal treats a List field of another
     * model class as an association rather than a plain column.
     */
    @SerializedName("QualityStdProjectDatas")
    private List<QualityStdProjectBean> QualityStdProjectDatas;

    /**
     * The JSON key is "StatisticsBillData", without the trailing s of the field name, so only the
     * annotation ties the two together.
     */
    @SerializedName("StatisticsBillData")
    private List<StatisticBillData> StatisticsBillDatas;

    public List<QualityCheckStdBean> getQualityCheckStdDatas() {
        return QualityCheckStdDatas;
    }

    public void setQualityCheckStdDatas(List<QualityCheckStdBean> qualityCheckStdDatas) {
        QualityCheckStdDatas = qualityCheckStdDatas;
    }

    public List<QualityTypesBean> getQualityTypesDatas() {
        return QualityTypesDatas;
    }

    public void setQualityTypesDatas(List<QualityTypesBean> qualityTypesDatas) {
        QualityTypesDatas = qualityTypesDatas;
    }

    public List<QualityStdSetBean> getQualityStdSetDatas() {
        return QualityStdSetDatas;
    }

    public void setQualityStdSetDatas(List<QualityStdSetBean> qualityStdSetDatas) {
        QualityStdSetDatas = qualityStdSetDatas;
    }

    public List<RectifyQuestionTypeBean> getRectifyQuestionType() {
        return RectifyQuestionType;
    }

    public void setRectifyQuestionType(List<RectifyQuestionTypeBean> rectifyQuestionType) {
        RectifyQuestionType = rectifyQuestionType;
    }

    public List<QualityStdProjectBean> getQualityStdProjectDatas() {
        return QualityStdProjectDatas;
    }

    public void setQualityStdProjectDatas(List<QualityStdProjectBean> qualityStdProjectDatas) {
        QualityStdProjectDatas = qualityStdProjectDatas;
    }

    public List<StatisticBillData> getStatisticsBillDatas() {
        return StatisticsBillDatas;
    }

    public void setStatisticsBillDatas(List<StatisticBillData> statisticsBillDatas) {
        StatisticsBillDatas = statisticsBillDatas;
    }

}
