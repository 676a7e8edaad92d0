/*
 * Holds one page of bill results as Gson decodes it from JSON. It carries the count value, the
 * OrderData entries on this page and a NextPage string, and each field is bound to the JSON key
 * named in its annotation.
 */
package com.taldarex.wuye.QueryManager.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BillList implements Serializable {
    @SerializedName(value = "count")
    private int count;

    @SerializedName(value = "Details")
    private List<OrderData> Details;

    @SerializedName(value = "NextPage")
    private String NextPage;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<OrderData> getDetails() {
        return Details;
    }

    public void setDetails(List<OrderData> details) {
        Details = details;
    }

    public String getNextPage() {
        return NextPage;
    }

    public void setNextPage(String nextPage) {
        NextPage = nextPage;
    }
}
