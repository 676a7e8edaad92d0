/*
 * Gson model for one page of abnormal-repair records: Datas holds the items, and NextPage keeps
 * the server's paging value as a string.
 */
package com.taldarex.wuye.Inspection.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AbnormalRepairInfo implements Serializable{

    @SerializedName("NextPage")
    private String NextPage;

    @SerializedName("Datas")
    private List<AbnormalRepairItem> Datas;

    public String getNextPage() {
        return NextPage;
    }

    public void setNextPage(String nextPage) {
        NextPage = nextPage;
    }

    public List<AbnormalRepairItem> getDatas() {
        return Datas;
    }

    public void setDatas(List<AbnormalRepairItem> datas) {
        Datas = datas;
    }
}
