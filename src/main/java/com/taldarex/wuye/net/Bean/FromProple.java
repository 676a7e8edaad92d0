/*
 * A plain record of one person's psnpk and name. LitePalSupport gives it LitePal's local save and
 * query calls, and Serializable lets it be serialized whole.
 */
package com.taldarex.wuye.net.Bean;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

/**
 * 邀请增员的人员，保存到本地
 */
public class FromProple extends LitePalSupport implements Serializable {

    private String psnpk;
    private String name;

    public String getPsnpk() {
        return psnpk;
    }

    public void setPsnpk(String psnpk) {
        this.psnpk = psnpk;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
