package com.taldarex.wuye.V2.attendance.bean;

/**
 * A kind of leave the company grants, with the days left to the user (empty when not counted).
 */
public class LeaveTypeBean {
    private String name;
    private String remain;

    public String getName() {
        return name;
    }

    public String getRemain() {
        return remain;
    }
}
