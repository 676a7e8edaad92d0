package com.taldarex.wuye.V2.attendance.bean;

import java.io.Serializable;

/**
 * One clock-in of the month: its time (yyyy-MM-dd HH:mm:ss), signtype (1 上班, 2 下班) and address.
 */
public class PunchDataBean implements Serializable {
    private String time;
    private String signtype;
    private String address;

    public String getTime() {
        return time;
    }

    public String getSigntype() {
        return signtype;
    }

    public String getAddress() {
        return address;
    }
}
