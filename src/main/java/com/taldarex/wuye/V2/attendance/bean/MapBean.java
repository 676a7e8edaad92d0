package com.taldarex.wuye.V2.attendance.bean;

/**
 * One row of an application's form: a label (请假类型, 开始时间...) and its value.
 */
public class MapBean {
    private String key;
    private String value;

    public MapBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
