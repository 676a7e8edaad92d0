package com.taldarex.wuye.V2.works.newmaintainwork.bean;

import org.litepal.crud.DataSupport;

/**
 * Bill key the sync handed out (maintaskbillsync dpks), stored locally.
 */
public class MaintainDpkBean extends DataSupport {
    private int id;
    private String pk;

    public void setPk(String pk) {
        this.pk = pk;
    }
}
