/*
 * LitePal row for one contract. Gson fills pk_contract and contractname, the caller sets
 * fromvalue, and userid is taken from the user logged in when the object is built.
 */
package com.taldarex.wuye.V2.works.examine.bean;

import com.google.gson.annotations.SerializedName;
import com.taldarex.wuye.V2.App;

import org.litepal.crud.DataSupport;

/**
 * 合同详情 <br/>
 * usage:本地存储
 */

public class ExaminecontractDetail extends DataSupport {
    private String userid = App.getMyApplication().getUserId_2();
    private String fromvalue;

    public void setFromvalue(String fromvalue) {
        this.fromvalue = fromvalue;
    }

    @SerializedName("pk_contract")
    private String pk_contract;//合同pk

    public String getPk_contract() {
        return pk_contract;
    }

    @SerializedName("contractname")
    private String contractname;//合同名称

    public String getContractname() {
        return contractname;
    }
}
