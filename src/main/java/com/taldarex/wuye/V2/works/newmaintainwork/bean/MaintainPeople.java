package com.taldarex.wuye.V2.works.newmaintainwork.bean;

import java.io.Serializable;

/**
 * One person working on a bill: name and phone.
 */
public class MaintainPeople implements Serializable {
    private String tname;
    private String phone;

    public String getTname() {
        return tname;
    }

    public String getPhone() {
        return phone;
    }
}
