/*
 * One waiting person on a work order, with psnpk and psnname as strings. LitePalSupport gives the
 * class local save and query, and Serializable lets it be serialized whole.
 */
package com.taldarex.wuye.net.Bean;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

/**
 * 工单待确认人员，保存到本地
 */
public class Waitpsns extends LitePalSupport implements Serializable {

    private String psnpk;
    private String psnname;

    public String getPsnpk() {
        return psnpk;
    }

    public void setPsnpk(String psnpk) {
        this.psnpk = psnpk;
    }

    public String getPsnname() {
        return psnname;
    }

    public void setPsnname(String psnname) {
        this.psnname = psnname;
    }
}
