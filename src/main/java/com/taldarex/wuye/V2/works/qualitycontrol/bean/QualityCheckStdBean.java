/*
 * Holds no logic beyond field access: every getter returns its field and every setter overwrites
 * it. Which values are present therefore depends only on the JSON keys that arrived and the
 * setters the caller ran before saving. The one value computed here is userid, taken from the
 * running App when the object is built, so each row carries the user it was created under.
 * Numbers, flags, coordinates and dates are all kept as text, so readers parse and compare them
 * themselves.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.bean;

import com.google.gson.annotations.SerializedName;
import com.taldarex.wuye.Activity.bean.NewWorkOrderBean;
import com.taldarex.wuye.V2.App;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * One quality check standard (QPI) of the current user. Gson fills the standard's own fields
 * from QualityCheckStdDatas, LitePal keeps it locally, and a check saves its result (content,
 * photos, position, penalties, state) on the same row. The subject, type and frequency names are
 * filled in from joined tables when the list is built.
 */
public class QualityCheckStdBean extends DataSupport implements Serializable {
    /**
     * Set from the current application user at construction.
     */
    private String userid = App.getMyApplication().getUserId_2();
    /**
     * A primitive int, so an object that was never given an id reads 0 here rather than null.
     */
    private int id;
    private NewWorkOrderBean QualityWorkBillDatas;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public NewWorkOrderBean getQualityWorkBillDatas() {
        return QualityWorkBillDatas;
    }

    public void setQualityWorkBillDatas(NewWorkOrderBean qualityWorkBillDatas) {
        QualityWorkBillDatas = qualityWorkBillDatas;
    }

    /**
     * Each annotated key equals its field name, so the annotation only pins the JSON key. Renaming
     * a Java field keeps parsing working, but the locally stored column, which is named after the
     * field, would change.
     */
    @SerializedName("Pk_std")
    private String Pk_std;
    @SerializedName("Name")
    private String Name;
    @SerializedName("Code")
    private String Code;
    @SerializedName("Norm")
    private String Norm;
    @SerializedName("CheckMethod")
    private String CheckMethod;
    @SerializedName("Pk_type")
    private String Pk_type;
    @SerializedName("Pk_org")
    private String Pk_org;
    @SerializedName("Pk_project")
    private String Pk_project;
    @SerializedName("ProjectName")
    private String ProjectName;
    /**
     * Gson builds this from a JSON array of strings, and a missing key leaves it null, so callers
     * must check it before iterating.
     */
    @SerializedName("SrcFilesArr")
    private List<String> SrcFilesArr;
    /**
     * A flag kept as text, like isemphasisproject and isupdategrade; nothing here turns it into a
     * boolean, so compare it with equals against the expected string.
     */
    @SerializedName("isTakePhotoType")
    private String isTakePhotoType;
    /**
     * deduct and principaldeduct arrive as text. Any arithmetic on them needs parsing, and null or
     * non-numeric text makes Integer or Double parsing throw.
     */
    @SerializedName("deduct")
    private String deduct;
    @SerializedName("principaldeduct")
    private String principaldeduct;
    @SerializedName("isemphasisproject")
    private String isemphasisproject;
    @SerializedName("isupdategrade")
    private String isupdategrade;
    private String SubjectName;
    private String TypeName;
    private String Frequency;
    private String ZgwtType;
    /**
     * state and isFinish are plain strings with no allowed values defined in this class, so what
     * they mean is fixed only by the code that sets and reads them.
     */
    private String state;
    private String isFinish;
    private String CheckResult;
    private String CheckContent;
    private String BillDocName;
    private String BillPathName;
    /**
     * The coordinates are stored as text, so the reader converts them back to numbers and must
     * cope with null.
     */
    private String position_x;
    private String position_y;
    /**
     * finishTime, successDate and Deadlinedate keep whatever text the setter was given, with no
     * parsing or checking. Comparing or sorting them as strings only works if they all share one
     * format.
     */
    private String finishTime;
    private String successDate;
    private String Deadlinedate;
    private String FailReason;
    private String PKQualityCheckBill;
    /**
     * Each name here pairs with the Pk_ or pk_ field after it: punished party, punished principal,
     * problem type and operate. The two are set separately, so nothing keeps a name and its key in
     * step.
     */
    private String punishedpartyName;
    private String Pk_punishedparty;
    private String punishedPrincipalName;
    private String Pk_punishedPrincipal;
    /**
     * score and principalscore, like deduct, are numeric values kept as text.
     */
    private String score;
    private String principalscore;
    private String problemName;
    private String pk_problemType;
    private String operateName;
    private String pk_operate;

    public String getPk_std() {
        return Pk_std;
    }

    /**
     * The setters do no checking, so null or empty text is stored as it is.
     */
    public void setPk_std(String Pk_std) {
        this.Pk_std = Pk_std;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getNorm() {
        return Norm;
    }

    public void setNorm(String Norm) {
        this.Norm = Norm;
    }

    public String getCheckMethod() {
        return CheckMethod;
    }

    public void setCheckMethod(String CheckMethod) {
        this.CheckMethod = CheckMethod;
    }

    public String getPk_type() {
        return Pk_type;
    }

    public void setPk_type(String Pk_type) {
        this.Pk_type = Pk_type;
    }

    public String getPk_org() {
        return Pk_org;
    }

    public void setPk_org(String Pk_org) {
        this.Pk_org = Pk_org;
    }

    public String getPk_project() {
        return Pk_project;
    }

    public void setPk_project(String Pk_project) {
        this.Pk_project = Pk_project;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String ProjectName) {
        this.ProjectName = ProjectName;
    }

    /**
     * Returns the list object itself, so changes made through it also change this bean.
     */
    public List<String> getSrcFilesArr() {
        return SrcFilesArr;
    }

    public void setSrcFilesArr(List<String> SrcFilesArr) {
        this.SrcFilesArr = SrcFilesArr;
    }

    public String getIsTakePhotoType() {
        return isTakePhotoType;
    }

    public void setIsTakePhotoType(String isTakePhotoType) {
        this.isTakePhotoType = isTakePhotoType;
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

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String SubjectName) {
        this.SubjectName = SubjectName;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String TypeName) {
        this.TypeName = TypeName;
    }

    public String getFrequency() {
        return Frequency;
    }

    public void setFrequency(String Frequency) {
        this.Frequency = Frequency;
    }

    public String getZgwtType() {
        return ZgwtType;
    }

    public void setZgwtType(String ZgwtType) {
        this.ZgwtType = ZgwtType;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(String isFinish) {
        this.isFinish = isFinish;
    }

    public String getCheckResult() {
        return CheckResult;
    }

    public void setCheckResult(String CheckResult) {
        this.CheckResult = CheckResult;
    }

    public String getCheckContent() {
        return CheckContent;
    }

    public void setCheckContent(String CheckContent) {
        this.CheckContent = CheckContent;
    }

    public String getBillDocName() {
        return BillDocName;
    }

    public void setBillDocName(String BillDocName) {
        this.BillDocName = BillDocName;
    }

    public String getBillPathName() {
        return BillPathName;
    }

    public void setBillPathName(String BillPathName) {
        this.BillPathName = BillPathName;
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

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getSuccessDate() {
        return successDate;
    }

    public void setSuccessDate(String successDate) {
        this.successDate = successDate;
    }

    public String getDeadlinedate() {
        return Deadlinedate;
    }

    public void setDeadlinedate(String Deadlinedate) {
        this.Deadlinedate = Deadlinedate;
    }

    public String getFailReason() {
        return FailReason;
    }

    public void setFailReason(String FailReason) {
        this.FailReason = FailReason;
    }

    public String getPKQualityCheckBill() {
        return PKQualityCheckBill;
    }

    public void setPKQualityCheckBill(String PKQualityCheckBill) {
        this.PKQualityCheckBill = PKQualityCheckBill;
    }

    public String getPunishedpartyName() {
        return punishedpartyName;
    }

    public void setPunishedpartyName(String punishedpartyName) {
        this.punishedpartyName = punishedpartyName;
    }

    public String getPk_punishedparty() {
        return Pk_punishedparty;
    }

    public void setPk_punishedparty(String Pk_punishedparty) {
        this.Pk_punishedparty = Pk_punishedparty;
    }

    public String getPunishedPrincipalName() {
        return punishedPrincipalName;
    }

    public void setPunishedPrincipalName(String punishedPrincipalName) {
        this.punishedPrincipalName = punishedPrincipalName;
    }

    public String getPk_punishedPrincipal() {
        return Pk_punishedPrincipal;
    }

    public void setPk_punishedPrincipal(String Pk_punishedPrincipal) {
        this.Pk_punishedPrincipal = Pk_punishedPrincipal;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getPrincipalscore() {
        return principalscore;
    }

    public void setPrincipalscore(String principalscore) {
        this.principalscore = principalscore;
    }

    public String getProblemName() {
        return problemName;
    }

    public void setProblemName(String problemName) {
        this.problemName = problemName;
    }

    public String getPk_problemType() {
        return pk_problemType;
    }

    public void setPk_problemType(String pk_problemType) {
        this.pk_problemType = pk_problemType;
    }

    public String getOperateName() {
        return operateName;
    }

    public void setOperateName(String operateName) {
        this.operateName = operateName;
    }

    public String getPk_operate() {
        return pk_operate;
    }

    public void setPk_operate(String pk_operate) {
        this.pk_operate = pk_operate;
    }
}
