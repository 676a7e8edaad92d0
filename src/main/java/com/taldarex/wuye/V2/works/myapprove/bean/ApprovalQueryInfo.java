/*
 * Gson-mapped, Serializable page of approval query results: the record list under "Datas" and the
 * "NextPage" value, which is kept as text.
 */
package com.taldarex.wuye.V2.works.myapprove.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ApprovalQueryInfo implements Serializable {

    @SerializedName("NextPage")
    private String nextPage;

    /**
     * Left null by Gson when the key is absent from the JSON.
     */
    @SerializedName("Datas")
    private List<ApprovalQueryItem> datas;

    public List<ApprovalQueryItem> getDatas() {
        return datas;
    }

    public void setDatas(List<ApprovalQueryItem> datas) {
        this.datas = datas;
    }

    public String getNextPage() {
        return nextPage;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }
}
