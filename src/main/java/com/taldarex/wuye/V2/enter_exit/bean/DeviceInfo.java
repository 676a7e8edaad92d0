package com.taldarex.wuye.V2.enter_exit.bean;

import java.io.Serializable;

/**
 * One asset of a shop handed over at entry and checked at exit: its name, how many, its state, and at exit the
 * fine for damage.
 */
public class DeviceInfo implements Serializable {
    private String devicename;
    private int num;
    private String state;
    private double fakuanjine;

    public String getDevicename() {
        return devicename;
    }

    public int getNum() {
        return num;
    }

    public String getState() {
        return state;
    }

    public double getFakuanjine() {
        return fakuanjine;
    }

    public void setFakuanjine(double fakuanjine) {
        this.fakuanjine = fakuanjine;
    }
}
