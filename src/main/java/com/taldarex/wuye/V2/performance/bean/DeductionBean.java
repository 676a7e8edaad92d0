package com.taldarex.wuye.V2.performance.bean;

/**
 * Points taken off one item of a sheet for a recorded fault of its staff member in the sheet's month.
 */
public class DeductionBean {
    private String item;
    private String points;
    private String reason;

    public String getItem() {
        return item;
    }

    public String getPoints() {
        return points;
    }

    public String getReason() {
        return reason;
    }
}
