/*
 * Five int counters exposed through getter and setter pairs, with no checks or derived values.
 * Each starts at zero until its setter runs, so an unset count reads as zero rather than null.
 */
package com.taldarex.wuye.V2.query.bean;

import java.io.Serializable;

public class StaticesBean implements Serializable {

    private int scyc;
    private int lj;
    private int zc;
    private int dwyc;
    private int jgyc;

    public int getScyc() {
        return scyc;
    }

    public void setScyc(int scyc) {
        this.scyc = scyc;
    }

    public int getLj() {
        return lj;
    }

    public void setLj(int lj) {
        this.lj = lj;
    }

    public int getZc() {
        return zc;
    }

    public void setZc(int zc) {
        this.zc = zc;
    }

    public int getDwyc() {
        return dwyc;
    }

    public void setDwyc(int dwyc) {
        this.dwyc = dwyc;
    }

    public int getJgyc() {
        return jgyc;
    }

    public void setJgyc(int jgyc) {
        this.jgyc = jgyc;
    }
}
