/*
 * Holds one inspection order. Gson fills the server fields: project, plan dates, examine sheet,
 * frequency, contract, property subject and nested check points. DataSupport lets LitePal save it.
 * Another group of fields has no explicit key: fromValue, the begin and end dates, bill state, the
 * supplement data and userid. userid is read from the application object each time an instance is
 * built. getWyfrequencyname is the one derived value; it picks a fixed label, the stored name, or
 * a text built from three period fields.
 */
package com.taldarex.wuye.V2.works.examine.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.taldarex.wuye.V2.App;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public  class ExamOrderBean extends DataSupport implements Serializable {

    /**
     * LitePal uses this long id as the row's primary key; toString prints it first.
     */
    private long id;
    @SerializedName("project_name")
    private String project_name;//项目
    @SerializedName("state")
    private String state;//状态
    @SerializedName("pk_examine")
    private String pk_examine;//检查项 id
    @SerializedName("planenddate")
    private String planenddate;// 计划结束时间
    @SerializedName("itemcode")
    private String itemcode;
    @SerializedName("itemname")
    private String itemname;
    @SerializedName("pk_item")
    private String pk_item;
    @SerializedName("pk_frequence")
    private String pk_frequence;
    @SerializedName("pk_project")
    private String pk_project;
    @SerializedName("planstartdate")
    private String planstartdate;// 计划开始时间
    @SerializedName("project_code")
    private String project_code;

    public String getPk_frequence() {
        return pk_frequence;
    }

    public void setPk_frequence(String pk_frequence) {
        this.pk_frequence = pk_frequence;
    }

    @SerializedName("wyfrequency")
    private String wyfrequency;// 频率名称
    @SerializedName("exam_type")
    private String exam_type;// 检查单分类
    @SerializedName("examinename")
    private String  examinename;//检查单名称
    @SerializedName("examinecode")
    private String  examinecode;// 检查单编码
    /**
     * getWyfrequencyname compares this exactly to "Y", so "y" or " Y" does not count.
     */
    @SerializedName("isnofrequence")
    private String  isnofrequence;// Y 按实查验订单
    /**
     * Starts as an empty list, so getPoint is non-null when the JSON has no point key. ExPoint's
     * examorderbean_id field follows LitePal's naming for this one-to-many link.
     */
    @SerializedName("point")
    private List<ExPoint> point = new ArrayList<>();



    @SerializedName("pk_wyzhuti")
    private  String  pk_wyzhuti; // 物业主体id
    @SerializedName("xmxxid")
    private  String xmxxid;  //物业主体项目id
    public String getXmmc() {
        return xmmc;
    }

    public void setXmmc(String xmmc) {
        this.xmmc = xmmc;
    }
    @SerializedName("xmmc")
    private  String xmmc;  //项目名称
    public String getPk_wyzhuti() {
        return pk_wyzhuti;
    }

    public void setPk_wyzhuti(String pk_wyzhuti) {
        this.pk_wyzhuti = pk_wyzhuti;
    }

    public String getXmxxid() {
        return xmxxid;
    }

    public void setXmxxid(String xmxxid) {
        this.xmxxid = xmxxid;
    }

    // ====================================自定义====================

    private String fromValue;

    public String getFromValue() {
        return fromValue;
    }

    public void setFromValue(String fromValue) {
        this.fromValue = fromValue;
    }

    /**
     * beginDate, endDate and billState have no server key annotation. toString prints them, but
     * not fromValue or userid.
     */
    private String beginDate;
    private String endDate;
    private String billState;
    /**
     * Set by a field initializer that calls App.getMyApplication().getUserId_2(). The initializer
     * runs in the no-arg constructor, which Gson also uses, so the application object must be
     * ready before any bean is built. There is no getter or setter. A JSON "userid" key, which
     * Gson matches by field name, would overwrite the value after construction.
     */
    private String userid = App.getMyApplication().getUserId_2();

    /**
     * Prints id, the server fields up to isnofrequence, the point list and the three local
     * date/state fields. fromValue, userid, contract, supplement, period, subject and flag fields
     * such as isgys are not printed.
     */
    @Override
    public String toString() {
        return "ExamOrderBean{" +
                "id=" + id +
                ", project_name='" + project_name + '\'' +
                ", state='" + state + '\'' +
                ", pk_examine='" + pk_examine + '\'' +
                ", planenddate='" + planenddate + '\'' +
                ", itemcode='" + itemcode + '\'' +
                ", itemname='" + itemname + '\'' +
                ", pk_item='" + pk_item + '\'' +
                ", pk_frequence='" + pk_frequence + '\'' +
                ", pk_project='" + pk_project + '\'' +
                ", planstartdate='" + planstartdate + '\'' +
                ", project_code='" + project_code + '\'' +
                ", wyfrequency='" + wyfrequency + '\'' +
                ", exam_type='" + exam_type + '\'' +
                ", examinename='" + examinename + '\'' +
                ", examinecode='" + examinecode + '\'' +
                ", isnofrequence='" + isnofrequence + '\'' +
                ", point=" + point +
                ", beginDate='" + beginDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", billState='" + billState + '\'' +
                '}';
    }



    /**
     * isgys and israndom are kept as raw strings; no method here interprets them.
     */
    @SerializedName("isgys")
    private String isgys;

    public String getIsgys() {
        return isgys;
    }

    public void setIsgys(String isgys) {
        this.isgys = isgys;
    }

    @SerializedName("israndom")
    private String israndom;

    public String getIsrandom() {
        return israndom;
    }

    public void setIsrandom(String israndom) {
        this.israndom = israndom;
    }

    /**
     * Stored as given, with no parsing or format check.
     */
    @SerializedName("time")
    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Picks the frequency label in three steps. If isnofrequence equals "Y", it returns the fixed
     * label whatever the other fields hold. Otherwise, if wyperiod, wyperiod_unit and wytimes are
     * all null or empty, it returns the stored wyfrequencyname, which may itself be null.
     * Otherwise it joins the three in that order and adds the count suffix. Example: "1", "月", "2"
     * gives "1月2次"; only wytimes "3" gives "3次".
     */
    public String getWyfrequencyname() {
        if(TextUtils.equals(isnofrequence,"Y")){
            return "据实查验";
        }else
        {
            if(TextUtils.isEmpty(wyperiod)&&
                    TextUtils.isEmpty(wyperiod_unit)&&
                    TextUtils.isEmpty(wytimes)){
                return  wyfrequencyname;
            }
            // A null part is replaced by "" before joining, and an empty string passes through as
            // is. At least one part is non-empty at this point, so the result always holds that
            // part plus the suffix.
            return  (wyperiod == null ? "" : wyperiod) + (wyperiod_unit == null ? "" : wyperiod_unit) + (wytimes == null ? "" : wytimes) + "次";
        }
    }

    /**
     * Stores the raw label; getWyfrequencyname returns it only when isnofrequence is not "Y" and
     * all three period fields are empty.
     */
    public void setWyfrequencyname(String wyfrequencyname) {
        this.wyfrequencyname = wyfrequencyname;
    }

    public String getStartdateterm() {
        return startdateterm;
    }

    public void setStartdateterm(String startdateterm) {
        this.startdateterm = startdateterm;
    }

    public String getEnddateterm() {
        return enddateterm;
    }

    public void setEnddateterm(String enddateterm) {
        this.enddateterm = enddateterm;
    }

    /**
     * The JSON key startdate fills startdateterm, so the key and the accessor names differ;
     * enddate below works the same way.
     */
    @SerializedName("startdate")
    private String startdateterm;// 合同开始时间
    @SerializedName("enddate")
    private String enddateterm;// 合同结束时间
    /**
     * Fallback label for getWyfrequencyname; no other method here reads it.
     */
    @SerializedName("wyfrequencyname")
    private String wyfrequencyname;// 频率

    /**
     * Contract key, name and code come straight from JSON and only pass through their accessors.
     */
    @SerializedName("pk_contract")
    private String pk_contract;	//合同主键
    public String getPk_contract() {
        return pk_contract;
    }

    public void setPk_contract(String pk_contract) {
        this.pk_contract = pk_contract;
    }

    public String getContractname() {
        return contractname;
    }

    public void setContractname(String contractname) {
        this.contractname = contractname;
    }

    public String getContractcode() {
        return contractcode;
    }

    public void setContractcode(String contractcode) {
        this.contractcode = contractcode;
    }

    @SerializedName("contractname")
    private String contractname;// 合同名称
    @SerializedName("contractcode")
    private String contractcode;// 合同编码

    /**
     * Explicit no-arg constructor. Gson builds instances with it, so the initializers for the
     * empty point list and the userid lookup run each time.
     */
    public ExamOrderBean() {
    }


    public String getIsnofrequence() {
        return isnofrequence;
    }

    public void setIsnofrequence(String isnofrequence) {
        this.isnofrequence = isnofrequence;
    }

    public String getExaminename() {
        return examinename;
    }

    public void setExaminename(String examinename) {
        this.examinename = examinename;
    }

    public String getExaminecode() {
        return examinecode;
    }

    public void setExaminecode(String examinecode) {
        this.examinecode = examinecode;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPk_examine() {
        return pk_examine;
    }

    public void setPk_examine(String pk_examine) {
        this.pk_examine = pk_examine;
    }

    public String getPlanenddate() {
        return planenddate;
    }

    public void setPlanenddate(String planenddate) {
        this.planenddate = planenddate;
    }

    public String getItemcode() {
        return itemcode;
    }

    public void setItemcode(String itemcode) {
        this.itemcode = itemcode;
    }

    public String getItemname() {
        return itemname;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public String getPk_item() {
        return pk_item;
    }

    public void setPk_item(String pk_item) {
        this.pk_item = pk_item;
    }

    public String getPk_project() {
        return pk_project;
    }

    public void setPk_project(String pk_project) {
        this.pk_project = pk_project;
    }

    public String getPlanstartdate() {
        return planstartdate;
    }

    public void setPlanstartdate(String planstartdate) {
        this.planstartdate = planstartdate;
    }

    public String getProject_code() {
        return project_code;
    }

    public void setProject_code(String project_code) {
        this.project_code = project_code;
    }

    public String getWyfrequency() {
        return wyfrequency;
    }

    public void setWyfrequency(String wyfrequency) {
        this.wyfrequency = wyfrequency;
    }

    public String getExam_type() {
        return exam_type;
    }

    public void setExam_type(String exam_type) {
        this.exam_type = exam_type;
    }

    public List<ExPoint> getPoint() {
        return point;
    }

    public void setPoint(List<ExPoint> point) {
        this.point = point;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getBillState() {
        return billState;
    }

    public void setBillState(String billState) {
        this.billState = billState;
    }

    public String getWyperiod() {
        return wyperiod;
    }

    public void setWyperiod(String wyperiod) {
        this.wyperiod = wyperiod;
    }

    public String getWyperiod_unit() {
        return wyperiod_unit;
    }

    public void setWyperiod_unit(String wyperiod_unit) {
        this.wyperiod_unit = wyperiod_unit;
    }

    public String getWytimes() {
        return wytimes;
    }

    public void setWytimes(String wytimes) {
        this.wytimes = wytimes;
    }

    public String getSupplementdate() {
        return supplementdate;
    }

    public void setSupplementdate(String supplementdate) {
        this.supplementdate = supplementdate;
    }

    public String getIssupplement() {
        return issupplement;
    }

    public void setIssupplement(String issupplement) {
        this.issupplement = issupplement;
    }

    /**
     * supplementdate and issupplement have no annotation, so Gson would match them only by their
     * exact field names.
     */
    private String supplementdate;
    // 是否补录
    private String issupplement;

    /**
     * Public fields filled from actualenddate and actualstartdate; they have no accessors, so
     * callers read them directly.
     */
    @SerializedName("actualenddate")
    public String actualenddate;
    @SerializedName("actualstartdate")
    public String actualstartdate;
    // wyperiod       维修周期
    @SerializedName("wyperiod")
    private String  wyperiod;
    // wyperiod_unit       维修周期单位
    @SerializedName("wyperiod_unit")
    private String  wyperiod_unit;
    // wytimes       次数
    @SerializedName("wytimes")
    private String  wytimes;
}
