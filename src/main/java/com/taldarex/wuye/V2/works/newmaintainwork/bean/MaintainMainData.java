package com.taldarex.wuye.V2.works.newmaintainwork.bean;

import java.io.Serializable;

/**
 * Home figures of a month: equipment in progress, not begun and finished, bills in the pool and mine.
 */
public class MaintainMainData implements Serializable {
    private String ing;
    private String nobegin;
    private String yiwancheng;
    private int billpoolcount;
    private int mybillcount;

    public String getIng() {
        return ing;
    }

    public String getNobegin() {
        return nobegin;
    }

    public String getYiwancheng() {
        return yiwancheng;
    }

    public int getBillpoolcount() {
        return billpoolcount;
    }

    public int getMybillcount() {
        return mybillcount;
    }
}
