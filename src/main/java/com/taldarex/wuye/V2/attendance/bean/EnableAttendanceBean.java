package com.taldarex.wuye.V2.attendance.bean;

/**
 * 是否启用签到签退的设置: parameter_value is "Y" when sign-in/out is enabled.
 */
public class EnableAttendanceBean {

    private String parameter_value;

    public String getParameter_value() {
        return parameter_value;
    }

    public void setParameter_value(String parameter_value) {
        this.parameter_value = parameter_value;
    }
}
