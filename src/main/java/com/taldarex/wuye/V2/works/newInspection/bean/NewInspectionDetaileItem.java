/*
 * Model of one inspection check item, filled from server JSON by Gson through the @SerializedName
 * keys and kept as a local LitePal row because it extends DataSupport. All fields are private and
 * have plain getters and setters, except userid, which has none. The item owns a list of
 * NewInspectionsDetailTaskItem sub-items, which are LitePal rows of the same kind. The current
 * user id is captured when the object is constructed. clone() gives a field-by-field copy of the
 * whole item.
 */
package com.taldarex.wuye.V2.works.newInspection.bean;

import com.google.gson.annotations.SerializedName;
import com.taldarex.wuye.V2.App;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

public class NewInspectionDetaileItem extends DataSupport implements Serializable, Cloneable {
    @SerializedName("pk_taskitemselected")
    private String                               checkPk;    //客户化检查项主键
    @SerializedName("test_results")
    private String                       content;//检查结果
    @SerializedName("memo")
    private String explain;//说明
    @SerializedName("mpointcode")
    private String       mpointcode;// 标准点编码
    @SerializedName("job_content")
    private String       job_content;//工作内容
    @SerializedName("check_means")
    private String       check_means;//检查方法
    @SerializedName("std_need")
    private String       std_need;    //检查标准
    @SerializedName("pk_taskbill_ddetailed")
    private String pk_taskbill_ddetailed;//子表主键
    @SerializedName("isabnormal")
    private String isabnormal;//是否异常

    /**
     * This field has no key mapping, so Gson fills it from a JSON key named id. LitePal also uses
     * an int field named id as the row's own id.
     */
    private int                                        id;

    /**
     * This list is parsed from the JSON array taskitem. It stays null rather than empty when that
     * key is missing, so check it for null before iterating.
     */
    @SerializedName("taskitem")
    private List<NewInspectionsDetailTaskItem> taskItems;
    private String checkName;
    private String pk_std_job_task;
    private String inspectiontype;//任务单类型（必检项目，抽检项目）
    /**
     * This int is 0 until it is set. Its name follows LitePal's lowercase classname_id pattern for
     * a foreign-key column.
     */
    private int    newinspectiondetaileinfo_id;
    @SerializedName("unusualscope")
    private String unusualscope;
    /**
     * Unlike isabnormal and unusualscope above, this field is unmapped, so it is filled only from
     * a JSON key isunusual or through the setter.
     */
    private String isunusual;

    public String getPk_std_job_task() {
        return pk_std_job_task;
    }

    public void setPk_std_job_task(String pk_std_job_task) {
        this.pk_std_job_task = pk_std_job_task;
    }

    public int getNewinspectiondetaileinfo_id() {
        return newinspectiondetaileinfo_id;
    }

    public void setNewinspectiondetaileinfo_id(int newinspectiondetaileinfo_id) {
        this.newinspectiondetaileinfo_id = newinspectiondetaileinfo_id;
    }

    public String getInspectiontype() {
        return inspectiontype;
    }

    public void setInspectiontype(String inspectiontype) {
        this.inspectiontype = inspectiontype;
    }

    public String getCheckName() {
        return checkName;
    }

    public void setCheckName(String checkName) {
        this.checkName = checkName;
    }

    public String getIsunusual() {
        return isunusual;
    }

    public void setIsunusual(String isunusual) {
        this.isunusual = isunusual;
    }

    public String getCheckPk() {
        return checkPk;
    }

    public void setCheckPk(String checkPk) {
        this.checkPk = checkPk;
    }

    public String getUnusualscope() {
        return unusualscope;
    }

    public void setUnusualscope(String unusualscope) {
        this.unusualscope = unusualscope;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<NewInspectionsDetailTaskItem> getTaskItems() {
        return taskItems;
    }

    public void setTaskItems(List<NewInspectionsDetailTaskItem> taskItems) {
        this.taskItems = taskItems;
    }

    public String getPk_taskbill_ddetailed() {
        return pk_taskbill_ddetailed;
    }

    public void setPk_taskbill_ddetailed(String pk_taskbill_ddetailed) {
        this.pk_taskbill_ddetailed = pk_taskbill_ddetailed;
    }

    public String getStd_need() {
        return std_need;
    }

    public void setStd_need(String std_need) {
        this.std_need = std_need;
    }

    public String getJob_content() {
        return job_content;
    }

    public void setJob_content(String job_content) {
        this.job_content = job_content;
    }

    public String getCheck_means() {
        return check_means;
    }

    public void setCheck_means(String check_means) {
        this.check_means = check_means;
    }

    public String getIsabnormal() {
        return isabnormal;
    }

    public void setIsabnormal(String isabnormal) {
        this.isabnormal = isabnormal;
    }

    public String getMpointcode() {
        return mpointcode;
    }

    public void setMpointcode(String mpointcode) {
        this.mpointcode = mpointcode;
    }

    /**
     * The initializer runs on every construction, whether by new, by Gson or by LitePal, so
     * App.getMyApplication() must already be available. LitePal keeps private fields as columns,
     * so the id is saved with the row.
     */
    private String userid = App.getMyApplication().getUserId_2();

    /**
     * super.clone() copies each field as it is, so the copy shares the same taskItems list object
     * and the same id value. On CloneNotSupportedException the trace is printed and null is
     * returned.
     */
    @Override
    public Object clone() {
        NewInspectionDetaileItem mNewInspectionDetaileItem = null;
        try {
            mNewInspectionDetaileItem = (NewInspectionDetaileItem) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return mNewInspectionDetaileItem;
    }
}
