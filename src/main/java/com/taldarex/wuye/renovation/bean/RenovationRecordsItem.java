/*
 * Models one rectification record for a renovation: the required changes, deadlines, review
 * outcome, owner and lessee references, and attached files. It is a LitePal row that can also be
 * serialized, and it keeps every value as a raw string or list, with no checks or conversions. Two
 * defaults are set at construction: userid from App, and local as "1". Attachments take three
 * forms: the filepath and filename pair, the srcfile and appfile string lists with appfilePath,
 * and photoPath with photoName. Each is set and read on its own, and nothing here keeps them in
 * step.
 */
package com.taldarex.wuye.renovation.bean;

import com.taldarex.wuye.V2.App;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

public class RenovationRecordsItem extends DataSupport implements Serializable {
    private String addressdescrip; // 	房屋
    private String addressdescrip_hx; // 	房间
    /**
     * Stored exactly as given; nothing here checks it against billstate or limits it to known
     * codes.
     */
    private String bussits; // 单据业务状态
    private String billstate; // 单据状态
    private String client_name; // 客户名称
    /**
     * This field and the other dates (auditdate, prepareddate, limiteddate, checkdate) are plain
     * strings; nothing here parses them, so format and time zone rest with the caller.
     */
    private String notifyreformdate; // 整改完成时间
    private String lesseememo; // 承租人备注
    private String checkmemo; // 审核意见
    private String memo; // 汇报给管理人备注
    private String pk_auditor; // 整改负责单位
    private String builder_name; // 业主名称
    private String auditdate; // 审核截止日期
    private String builder_mobile; // 业主电话
    /**
     * A single path string that sits beside the srcfile list; setting one does not update the
     * other.
     */
    private String filepath; // 整改反馈图片路径
    /**
     * Starts null and is set only through the setter; the getter returns the same list, so a
     * caller that adds paths changes this record directly.
     */
    private List<String> srcfile;
    /**
     * LitePal's row id, 0 until the row is saved or the setter assigns it; it is separate from
     * pk_decoratereform and code.
     */
    private int id;
    private String filename;
    private String reponsestate;
    private String prepareddate; // 申报时间
    private String pk_decorate; // 装修基础表主键
    private String pk_prepared; // 申报人外键
    private String sourcetype; //单据来源
    private String pk_check; // 审核人主键
    private String pk_builder; // 	业主
    private String limiteddate; // 完成时间
    private String checkdate; // 审核时间
    private String pk_lessee; // 	承租人
    private String reformcontent; // 	整改内容
    private String pk_org; //所属项目
    private String pk_decoratereform;
    private String code; // 	单据编码
    private String sourceid;
    /**
     * Read from App when the constructor runs, so every record built in this process carries the
     * user id current at that moment, not at save time.
     */
    private String userid = App.getMyApplication().getUserId_2();
    /**
     * Every new record starts with "1" and keeps it until setLocal is called; being a string, it
     * must be compared with equals.
     */
    private String local = "1";
    private String ratecode;
    /**
     * photoPath and photoName are separate strings; nothing here joins them into one file path, so
     * the caller decides how they combine.
     */
    private String photoPath;
    /**
     * Like srcfile, this starts null and is shared by reference through its getter; appfilePath is
     * set independently of it.
     */
    private List<String> appfile;
    private String appfilePath;
    private String photoName;

    public String getAppfilePath() {
        return appfilePath;
    }

    public void setAppfilePath(String appfilePath) {
        this.appfilePath = appfilePath;
    }

    public List<String> getAppfile() {
        return appfile;
    }

    public void setAppfile(List<String> appfile) {
        this.appfile = appfile;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getPhotoName() {return photoName; }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public String getRatecode() {
        return ratecode;
    }

    public void setRatecode(String ratecode) {
        this.ratecode = ratecode;
    }

    public String getLocal() {
        return local;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<String> getSrcfile() {
        return srcfile;
    }

    public void setSrcfile(List<String> srcfile) {
        this.srcfile = srcfile;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public String getBuilder_mobile() {
        return builder_mobile;
    }

    public void setBuilder_mobile(String builder_mobile) {
        this.builder_mobile = builder_mobile;
    }

    public String getBuilder_name() {
        return builder_name;
    }

    public void setBuilder_name(String builder_name) {
        this.builder_name = builder_name;
    }

    public String getAddressdescrip_hx() {
        return addressdescrip_hx;
    }

    public void setAddressdescrip_hx(String addressdescrip_hx) {
        this.addressdescrip_hx = addressdescrip_hx;
    }

    public String getClient_name() {
        return client_name;
    }

    public void setClient_name(String client_name) {
        this.client_name = client_name;
    }

    public String getPk_auditor() {
        return pk_auditor;
    }

    public void setPk_auditor(String pk_auditor) {
        this.pk_auditor = pk_auditor;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getCheckmemo() {
        return checkmemo;
    }

    public void setCheckmemo(String checkmemo) {
        this.checkmemo = checkmemo;
    }

    public String getBussits() {
        return bussits;
    }

    public void setBussits(String bussits) {
        this.bussits = bussits;
    }

    public String getNotifyreformdate() {
        return notifyreformdate;
    }

    public void setNotifyreformdate(String notifyreformdate) {
        this.notifyreformdate = notifyreformdate;
    }

    public String getAddressdescrip() {
        return addressdescrip;
    }

    public void setAddressdescrip(String addressdescrip) {
        this.addressdescrip = addressdescrip;
    }

    public String getLesseememo() {
        return lesseememo;
    }

    public void setLesseememo(String lesseememo) {
        this.lesseememo = lesseememo;
    }

    public String getPk_decorate() {
        return pk_decorate;
    }

    public void setPk_decorate(String pk_decorate) {
        this.pk_decorate = pk_decorate;
    }

    public String getPk_check() {
        return pk_check;
    }

    public void setPk_check(String pk_check) {
        this.pk_check = pk_check;
    }

    public String getPrepareddate() {
        return prepareddate;
    }

    public void setPrepareddate(String prepareddate) {
        this.prepareddate = prepareddate;
    }

    public String getCheckdate() {
        return checkdate;
    }

    public void setCheckdate(String checkdate) {
        this.checkdate = checkdate;
    }

    public String getPk_org() {
        return pk_org;
    }

    public void setPk_org(String pk_org) {
        this.pk_org = pk_org;
    }

    public String getReponsestate() {
        return reponsestate;
    }

    public void setReponsestate(String reponsestate) {
        this.reponsestate = reponsestate;
    }

    public String getSourcetype() {
        return sourcetype;
    }

    public void setSourcetype(String sourcetype) {
        this.sourcetype = sourcetype;
    }

    public String getBillstate() {
        return billstate;
    }

    public void setBillstate(String billstate) {
        this.billstate = billstate;
    }

    public String getPk_builder() {
        return pk_builder;
    }

    public void setPk_builder(String pk_builder) {
        this.pk_builder = pk_builder;
    }

    public String getPk_lessee() {
        return pk_lessee;
    }

    public void setPk_lessee(String pk_lessee) {
        this.pk_lessee = pk_lessee;
    }

    public String getLimiteddate() {
        return limiteddate;
    }

    public void setLimiteddate(String limiteddate) {
        this.limiteddate = limiteddate;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPk_decoratereform() {
        return pk_decoratereform;
    }

    public void setPk_decoratereform(String pk_decoratereform) {
        this.pk_decoratereform = pk_decoratereform;
    }

    public String getAuditdate() {
        return auditdate;
    }

    public void setAuditdate(String auditdate) {
        this.auditdate = auditdate;
    }

    public String getReformcontent() {
        return reformcontent;
    }

    public void setReformcontent(String reformcontent) {
        this.reformcontent = reformcontent;
    }

    public String getSourceid() {
        return sourceid;
    }

    public void setSourceid(String sourceid) {
        this.sourceid = sourceid;
    }

    public String getPk_prepared() {
        return pk_prepared;
    }

    public void setPk_prepared(String pk_prepared) {
        this.pk_prepared = pk_prepared;
    }
}
