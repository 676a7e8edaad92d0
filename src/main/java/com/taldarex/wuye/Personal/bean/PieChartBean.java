package com.taldarex.wuye.Personal.bean;

/**
 * One slice of a pie chart: its label and its share (the chart multiplies it by its range).
 */
public class PieChartBean {
    private String name;
    private float percent;

    public PieChartBean(String name, float percent) {
        this.name = name;
        this.percent = percent;
    }

    public String getName() {
        return name;
    }

    public float getPercent() {
        return percent;
    }
}
