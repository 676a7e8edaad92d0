package com.taldarex.wuye.Inspection.Bean;

import org.litepal.crud.DataSupport;

/**
 * The raw equipment inspection download of one user, kept so the list can be rebuilt offline.
 */
public class InspectionJsonInfo extends DataSupport {
    private int id;
    private String json;
    private String userid;

    public int getId() {
        return id;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
