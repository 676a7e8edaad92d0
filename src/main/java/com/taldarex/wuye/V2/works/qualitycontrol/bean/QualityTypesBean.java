/*
 * Holds one quality type under a subject, with its names and keys mapped by Gson, and extends
 * LitePal's DataSupport so it can be stored locally per user. ZgwtType, isSelect, userid and id
 * carry no SerializedName, so Gson matches them only by their exact field names.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.bean;

import com.google.gson.annotations.SerializedName;
import com.taldarex.wuye.V2.App;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class QualityTypesBean extends DataSupport implements Serializable {
    @SerializedName("SubjectName")
    private String SubjectName;
    @SerializedName("Pk_subject")
    private String Pk_subject;
    @SerializedName("Pk_type")
    private String Pk_type;
    @SerializedName("TypeName")
    private String TypeName;
    private String ZgwtType;
    public String getZgwtType() {
        return ZgwtType;
    }

    public void setZgwtType(String zgwtType) {
        ZgwtType = zgwtType;
    }



    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }

    private String isSelect;
    /**
     * Filled at construction from getUserId_2(), so both new objects and Gson-built ones start
     * stamped with that user id. A userid key in the JSON or a call to setUserid overrides it.
     */
    private String userid = App.getMyApplication().getUserId_2();
    /**
     * LitePal treats a field named id as the row identity and assigns it when the object is saved.
     */
    private long id;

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

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }

    public String getPk_subject() {
        return Pk_subject;
    }

    public void setPk_subject(String pk_subject) {
        Pk_subject = pk_subject;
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
}
