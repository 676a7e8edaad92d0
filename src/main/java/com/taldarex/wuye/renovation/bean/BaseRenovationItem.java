/*
 * Models one renovation application as a LitePal row that can also be written through Java
 * serialization. Its string fields carry the application's codes, dates, status and contacts
 * exactly as set, with no parsing or checks. Its list of RenovationInspectionItem children holds
 * the inspections made against it. Each new instance stamps userid from App when it is
 * constructed, so a row saved later is tied to the user who was current when the object was built,
 * not when it is saved.
 */
package com.taldarex.wuye.renovation.bean;

import com.taldarex.wuye.V2.App;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

public class BaseRenovationItem extends DataSupport implements Serializable {
    private String addressdescrip; // 	房屋
    /**
     * Status codes are strings, so comparisons must use equals on values such as "3" (awaiting
     * re-inspection per the note), never int arithmetic; a new instance has null here until a
     * value is set.
     */
    private String bussits; // 0保存1待审核2待整改3待复检4审核不通过5复检不通过6复检完成7已验收8已装修
    private String billstate; // 单据状态

    /**
     * Both dates stay raw strings; no method here parses or compares them, so their format and
     * whether the start comes before the end rest with whoever sets them.
     */
    private String buildebegindate; // 装修开始日期
    private String buildetenddate; // 装修结束日期
    private String decoratelicenseno; // 装修批复单编号
    private String lesseename; // 承租人
    private String pk_decorate; // 	装修基础表主键
    private String patrolidcode; // 巡检批次代码
    private String builderresponsermobile; // 	业主联系方式
    private String builderresponser; // 	业主联系人
    private String code; // 	装修申请单号
    private String pk_org; //所属项目
    private String house_name;
    /**
     * The initializer runs every time the constructor runs, so creating an instance always calls
     * into App; the value is a snapshot and is not refreshed afterwards.
     */
    private String userid = App.getMyApplication().getUserId_2();
    /**
     * Starts null and is filled only through the setter; the getter hands back the same list, so a
     * caller that adds or removes items changes this application's contents.
     */
    private List<RenovationInspectionItem> renovationInspectionItems;

    public String getBussits() {
        return bussits;
    }

    public void setBussits(String bussits) {
        this.bussits = bussits;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * LitePal's row id, declared after its accessors; it is 0 until the row is saved or the setter
     * assigns it.
     */
    private int id;

    public List<RenovationInspectionItem> getRenovationInspectionItems() {
        return renovationInspectionItems;
    }

    public void setRenovationInspectionItems(List<RenovationInspectionItem> renovationInspectionItems) {
        this.renovationInspectionItems = renovationInspectionItems;
    }

    public String getLesseename() {
        return lesseename;
    }

    public void setLesseename(String lesseename) {
        this.lesseename = lesseename;
    }

    public String getHouse_name() {
        return house_name;
    }

    public void setHouse_name(String house_name) {
        this.house_name = house_name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getBillstate() {
        return billstate;
    }

    public void setBillstate(String billstate) {
        this.billstate = billstate;
    }

    public String getPk_org() {
        return pk_org;
    }

    public void setPk_org(String pk_org) {
        this.pk_org = pk_org;
    }

    public String getBuilderresponser() {
        return builderresponser;
    }

    public void setBuilderresponser(String builderresponser) {
        this.builderresponser = builderresponser;
    }

    public String getPatrolidcode() {
        return patrolidcode;
    }

    public void setPatrolidcode(String patrolidcode) {
        this.patrolidcode = patrolidcode;
    }

    public String getAddressdescrip() {
        return addressdescrip;
    }

    public void setAddressdescrip(String addressdescrip) {
        this.addressdescrip = addressdescrip;
    }

    public String getBuildetenddate() {
        return buildetenddate;
    }

    public void setBuildetenddate(String buildetenddate) {
        this.buildetenddate = buildetenddate;
    }

    public String getDecoratelicenseno() {
        return decoratelicenseno;
    }

    public void setDecoratelicenseno(String decoratelicenseno) {
        this.decoratelicenseno = decoratelicenseno;
    }

    public String getBuildebegindate() {
        return buildebegindate;
    }

    public void setBuildebegindate(String buildebegindate) {
        this.buildebegindate = buildebegindate;
    }

    public String getPk_decorate() {
        return pk_decorate;
    }

    public void setPk_decorate(String pk_decorate) {
        this.pk_decorate = pk_decorate;
    }

    public String getBuilderresponsermobile() {
        return builderresponsermobile;
    }

    public void setBuilderresponsermobile(String builderresponsermobile) {
        this.builderresponsermobile = builderresponsermobile;
    }
}
