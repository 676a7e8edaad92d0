/*
 * Describes one quality to-do item as Gson reads it from JSON and as LitePal stores it locally,
 * with a user id column set at construction and an id that LitePal manages. Most fields are
 * Strings with plain getters and setters. Annotated fields use the key given in the annotation,
 * and the others map by their own field names. Some getters (punished party, punished principal,
 * project id, success date) turn null or empty into "", so callers can show or compare the result
 * directly. Two fields have local defaults: isFinish starts as "1" and state starts as "".
 */
package com.taldarex.wuye.V2.works.qualitycontrol.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.taldarex.wuye.Activity.bean.NewWorkOrderBean;
import com.taldarex.wuye.V2.App;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * 品质代办事项
 */
public class QualityAgencyInfo extends DataSupport implements Serializable {
    /**
     * Filled from App.getMyApplication().getUserId_2() whenever an instance is built, including by
     * Gson through the default constructor, so rows saved by LitePal carry that value unless JSON
     * or setUserid replaces it.
     */
    private String userid = App.getMyApplication().getUserId_2();

    /**
     * Annotated fields read JSON keys with exactly the spelling given, such as Pk_std, so renaming
     * the Java field does not affect parsing.
     */
    @SerializedName("Pk_std")
    private String Pk_std;

    @SerializedName("Pk_org")
    private String Pk_org;

    @SerializedName("Pk_type")
    private String Pk_type;

    @SerializedName("TypeName")
    private String TypeName;

    @SerializedName("Pk_subject")
    private String Pk_subject;

    @SerializedName("SubjectName")
    private String SubjectName;

    @SerializedName("OperatorName")
    private String OperatorName;

    @SerializedName("Pk_operator")
    private String Pk_operator;


    /**
     * Starts as "1", so an item that neither JSON nor a caller sets reads as "1". It is a String,
     * so compare it with equals.
     */
    private String isFinish = "1";
    /**
     * Starts as "" rather than null, so getState can be compared or shown without a null check.
     */
    private String state = "";

    public String getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(String isFinish) {
        this.isFinish = isFinish;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    @SerializedName("StdName")
    private String StdName;


    public String getStdName() {
        return StdName;
    }

    public void setStdName(String stdName) {
        StdName = stdName;
    }

    /**
     * LitePal treats a field named id as the row key and fills it when the object is saved.
     */
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @SerializedName("Pk_bill")
    private String Pk_bill;
    @SerializedName("Code")
    private String Code;
    @SerializedName("Pk_project")
    private String Pk_project;
    @SerializedName("ProjectName")
    private String ProjectName;
    /**
     * Kept as the raw String from JSON; nothing in this class parses it.
     */
    @SerializedName("Frequency")
    private String Frequency;
    /**
     * These fields have no annotation, so Gson reads them only from keys spelled exactly like the
     * field names, capitals included, for example BillDocName or position_x.
     */
    private String BillDocName;
    private String position_x;
    private String position_y;
    private String CheckContent;
    private String BillPathName;
    private String Deadlinedate;
    private String punishedpartyName;
    private String Pk_punishedparty;


    /**
     * Like the block above, these map by field name only. getSuccessDate turns null into "", while
     * getFinishTime returns the raw value.
     */
    private String finishTime;
    private String successDate;

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getCheckResult() {
        return CheckResult;
    }

    public void setCheckResult(String checkResult) {
        CheckResult = checkResult;
    }

    /**
     * CheckResult and FailReason have no annotation, so their JSON keys must match these
     * capitalised names.
     */
    private String CheckResult;
    private String FailReason;

    public NewWorkOrderBean getQualityWorkBillDatas() {
        return QualityWorkBillDatas;
    }

    public void setQualityWorkBillDatas(NewWorkOrderBean qualityWorkBillDatas) {
        QualityWorkBillDatas = qualityWorkBillDatas;
    }

    /**
     * Gson builds this from a nested object under the key QualityWorkBillDatas, and it stays null
     * when that key is absent.
     */
    private NewWorkOrderBean QualityWorkBillDatas;

    /**
     * TextUtils.isEmpty is true for both null and "", so either case returns "". For example, a
     * missing punishedpartyName gives "" instead of null.
     */
    public String getPunishedpartyName() {
        if (TextUtils.isEmpty(punishedpartyName)) {
            return "";
        }
        return punishedpartyName;
    }

    public void setPunishedpartyName(String punishedpartyName) {
        this.punishedpartyName = punishedpartyName;
    }

    public String getPk_punishedparty() {
        if (TextUtils.isEmpty(Pk_punishedparty)) {
            return "";
        }
        return Pk_punishedparty;
    }

    public void setPk_punishedparty(String pk_punishedparty) {
        Pk_punishedparty = pk_punishedparty;
    }

    public String getDeadlinedate() {
        return Deadlinedate;
    }

    public void setDeadlinedate(String deadlinedate) {
        Deadlinedate = deadlinedate;
    }

    /**
     * These are separate from OperatorName and Pk_operator above. problemName, operateName,
     * pk_problemType, score and pk_operate each have their own getters, and none of them is
     * annotated.
     */
    private String problemName;
    private String operateName;
    private String pk_problemType;
    /**
     * A String here, while QualityAgencyDetailInfo keeps its Score as a Number, so convert this
     * value before doing arithmetic.
     */
    private String score;
    private String pk_operate;

    public String getCheckContent() {
        return CheckContent;
    }

    public void setCheckContent(String checkContent) {
        CheckContent = checkContent;
    }

    public String getProblemName() {
        return problemName;
    }

    public void setProblemName(String problemName) {
        this.problemName = problemName;
    }

    public String getOperateName() {
        return operateName;
    }

    public void setOperateName(String operateName) {
        this.operateName = operateName;
    }


    public String getPk_problemType() {
        return pk_problemType;
    }

    public void setPk_problemType(String pk_problemType) {
        this.pk_problemType = pk_problemType;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getPk_operate() {
        return pk_operate;
    }

    public void setPk_operate(String pk_operate) {
        this.pk_operate = pk_operate;
    }

    public String getBillPathName() {
        return BillPathName;
    }

    public void setBillPathName(String billPathName) {
        BillPathName = billPathName;
    }

    public String getFailReason() {
        return FailReason;
    }

    public void setFailReason(String failReason) {
        FailReason = failReason;
    }

    public String getPosition_x() {
        return position_x;
    }

    public void setPosition_x(String position_x) {
        this.position_x = position_x;
    }

    public String getPosition_y() {
        return position_y;
    }

    public void setPosition_y(String position_y) {
        this.position_y = position_y;
    }

    public String getBillDocName() {
        return BillDocName;
    }

    public void setBillDocName(String billDocName) {
        BillDocName = billDocName;
    }

    public String getPk_bill() {
        return Pk_bill;
    }

    public void setPk_bill(String pk_bill) {
        Pk_bill = pk_bill;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    /**
     * Returns "" for null or empty, unlike getPk_org and getPk_std, which return the raw value and
     * so can return null.
     */
    public String getPk_project() {
        if (TextUtils.isEmpty(Pk_project)) {
            return "";
        }
        return Pk_project;
    }

    public void setPk_project(String pk_project) {
        Pk_project = pk_project;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    public String getPk_std() {
        return Pk_std;
    }

    public void setPk_std(String pk_std) {
        Pk_std = pk_std;
    }

    public String getPk_org() {
        return Pk_org;
    }

    public void setPk_org(String pk_org) {
        Pk_org = pk_org;
    }

    public String getFrequency() {
        return Frequency;
    }

    public void setFrequency(String frequency) {
        Frequency = frequency;
    }

    public String getPk_type() {
        return Pk_type;
    }

    public void setPk_type(String pk_type) {
        Pk_type = pk_type;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public String getPk_subject() {
        return Pk_subject;
    }

    public void setPk_subject(String pk_subject) {
        Pk_subject = pk_subject;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }

    public String getOperatorName() {
        return OperatorName;
    }

    public void setOperatorName(String operatorName) {
        OperatorName = operatorName;
    }

    public String getPk_operator() {
        return Pk_operator;
    }

    public void setPk_operator(String pk_operator) {
        Pk_operator = pk_operator;
    }


    /**
     * Both plan times stay Strings as sent, so any date comparison needs the caller to parse them.
     */
    @SerializedName("PlanEndTime")
    private String PlanEndTime;
    @SerializedName("PlanBeginTime")
    private String PlanBeginTime;

    public String getPlanEndTime() {
        return PlanEndTime;
    }

    public void setPlanEndTime(String planEndTime) {
        PlanEndTime = planEndTime;
    }

    public String getPlanBeginTime() {
        return PlanBeginTime;
    }

    public void setPlanBeginTime(String planBeginTime) {
        PlanBeginTime = planBeginTime;
    }


    /**
     * The scores below (principalscore, deduct, principaldeduct) are Strings too, so a caller that
     * adds them must parse each one, and a missing one is null.
     */
    @SerializedName("ZgwtType")
    private String ZgwtType;    //整改问题类型
    @SerializedName("principalscore")
    private String principalscore;   //项目责任人扣分
    @SerializedName("deduct")
    private String deduct;   //班组扣分
    @SerializedName("principaldeduct")
    private String principaldeduct;//项目扣分
    /**
     * These two are Strings, and this class checks no values for them.
     */
    @SerializedName("isemphasisproject")
    private String isemphasisproject; //    是否重要项目
    @SerializedName("isupdategrade")
    private String isupdategrade;
    /**
     * These two have no annotation, so Gson reads them by field name, and their getters below
     * return "" when they are null or empty.
     */
    private String punishedPrincipalName;
    private String Pk_punishedPrincipal;

    public String getZgwtType() {
        return ZgwtType;
    }

    public void setZgwtType(String zgwtType) {
        ZgwtType = zgwtType;
    }


    public String getPrincipalscore() {
        return principalscore;
    }

    public void setPrincipalscore(String principalscore) {
        this.principalscore = principalscore;
    }

    public String getDeduct() {
        return deduct;
    }

    public void setDeduct(String deduct) {
        this.deduct = deduct;
    }

    public String getPrincipaldeduct() {
        return principaldeduct;
    }

    public void setPrincipaldeduct(String principaldeduct) {
        this.principaldeduct = principaldeduct;
    }

    public String getIsemphasisproject() {
        return isemphasisproject;
    }

    public void setIsemphasisproject(String isemphasisproject) {
        this.isemphasisproject = isemphasisproject;
    }

    public String getIsupdategrade() {
        return isupdategrade;
    }

    public void setIsupdategrade(String isupdategrade) {
        this.isupdategrade = isupdategrade;
    }

    /**
     * Uses the same null-to-"" rule as getPunishedpartyName, so the party getters and the
     * principal getters behave alike.
     */
    public String getPunishedPrincipalName() {
        if (TextUtils.isEmpty(punishedPrincipalName)) {
            return "";
        }
        return punishedPrincipalName;
    }

    public void setPunishedPrincipalName(String punishedPrincipalName) {
        this.punishedPrincipalName = punishedPrincipalName;
    }

    public String getPk_punishedPrincipal() {
        if (TextUtils.isEmpty(Pk_punishedPrincipal)) {
            return "";
        }
        return Pk_punishedPrincipal;
    }

    public void setPk_punishedPrincipal(String pk_punishedPrincipal) {
        Pk_punishedPrincipal = pk_punishedPrincipal;
    }


    /**
     * The getter below turns null or empty into "", so setSuccessDate(null) followed by
     * getSuccessDate() yields "".
     */
    public void setSuccessDate(String successDate) {
        this.successDate = successDate;
    }

    public String getSuccessDate() {
        if (TextUtils.isEmpty(successDate)) {
            return "";
        }
        return successDate;
    }
}
