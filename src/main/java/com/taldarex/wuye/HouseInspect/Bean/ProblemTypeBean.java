/*
 * Problem type key and name that Gson reads from PkProblemType and ProblemTypeName. Because it
 * extends DataSupport, it can also be stored as rows in a LitePal table, which adds its own id
 * column since the class declares none.
 */
package com.taldarex.wuye.HouseInspect.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * 问题类型主键,和名称
 */

public class ProblemTypeBean extends DataSupport implements Serializable{

    @SerializedName("PkProblemType")
    private String PkProblemType;
    @SerializedName("ProblemTypeName")
    private String ProblemTypeName;

    public String getPkProblemType() {
        return PkProblemType;
    }

    public void setPkProblemType(String pkProblemType) {
        PkProblemType = pkProblemType;
    }

    public String getProblemTypeName() {
        return ProblemTypeName;
    }

    public void setProblemTypeName(String problemTypeName) {
        ProblemTypeName = problemTypeName;
    }
}
