/*
 * Wraps a server reply whose list of AppMoudleBean entries Gson fills; getMoudleBeens reads it.
 */
package com.taldarex.wuye.net.Bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppMoudleInfo {

    /**
     * The JSON key is the capitalised Result, unlike the lowercase result used elsewhere.
     */
    @SerializedName("Result")
    private List<AppMoudleBean> moudleBeens;

    public List<AppMoudleBean> getMoudleBeens() {
        return moudleBeens;
    }

    public void setMoudleBeens(List<AppMoudleBean> moudleBeens) {
        this.moudleBeens = moudleBeens;
    }
}
