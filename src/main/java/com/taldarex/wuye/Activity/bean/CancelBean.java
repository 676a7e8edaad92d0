package com.taldarex.wuye.Activity.bean;

/**
 * Reply to a cancelled (returned) work order: how many returns are still allowed today.
 */
public class CancelBean {
    public String available;
}
