/*
 * Pairs a problem type key with its display name, which Gson reads under the keys pk_questionType
 * and questionTypeName, and stores in userid the user it was built under.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.bean;

import com.google.gson.annotations.SerializedName;
import com.taldarex.wuye.V2.App;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * One rectification problem type (整改问题类型). Gson fills it from RectifyQuestionType and
 * LitePal caches it per user.
 */
public class RectifyQuestionTypeBean extends DataSupport implements Serializable {
    /**
     * Set from the current application user at construction.
     */
    private String userid = App.getMyApplication().getUserId_2();
    /**
     * A long here, unlike the int id of QualityCheckStdBean; it reads 0 until set.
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

    /**
     * Neither field is checked: a missing JSON key leaves it null, and setters store any value
     * given.
     */
    @SerializedName("pk_questionType")
    private String pk_questionType;
    @SerializedName("questionTypeName")
    private String questionTypeName;

    public String getPk_questionType() {
        return pk_questionType;
    }

    public void setPk_questionType(String pk_questionType) {
        this.pk_questionType = pk_questionType;
    }

    public String getQuestionTypeName() {
        return questionTypeName;
    }

    public void setQuestionTypeName(String questionTypeName) {
        this.questionTypeName = questionTypeName;
    }
}
