package com.taldarex.wuye.V2.enter_exit.bean;

/**
 * An exit bill (退场单) of the entry bill pk_inbill: its exit day and the sum of the fines for damaged assets
 * besides what every bill has.
 */
public class ExitItemDetail extends BillDetail {
    private String pk_inbill;
    private String outdate;
    private double sumfakuanjine;

    public String getPk_inbill() {
        return pk_inbill;
    }

    public String getOutdate() {
        return outdate;
    }

    public double getSumfakuanjine() {
        return sumfakuanjine;
    }
}
