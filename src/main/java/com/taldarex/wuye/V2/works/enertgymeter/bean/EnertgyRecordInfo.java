package com.taldarex.wuye.V2.works.enertgymeter.bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * One meter kept on the phone for offline reading: downloaded with its last reading (predegree),
 * then read (curdegree, the usage degree and the date), marked finished and pending upload
 * (submit "1"). type is 单元表 or 公用表, kind 1 电表, 2 水表, 3 燃气表, 4 其他表.
 */
public class EnertgyRecordInfo extends DataSupport implements Serializable {

    private int id;
    private String pk_degreeid;
    private String name;
    private String code;
    private String location;
    private String kind;
    private String type;
    private String userid;
    private String predegree;
    private String curdegree;
    private String degree;
    private String createdate;
    private boolean finish;
    private String submit;

    public int getId() {
        return id;
    }

    public String getPk_degreeid() {
        return pk_degreeid;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getLocation() {
        return location;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getPredegree() {
        return predegree;
    }

    public String getCurdegree() {
        return curdegree;
    }

    public void setCurdegree(String curdegree) {
        this.curdegree = curdegree;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public void setSubmit(String submit) {
        this.submit = submit;
    }
}
