package com.taldarex.wuye.Personal.bean;

/**
 * 饼状图的一块：说明文字和所占比例
 */
public class PieChartBean {
    private String name;
    private float ratio;

    public PieChartBean(String name, float ratio) {
        this.name = name;
        this.ratio = ratio;
    }

    public String getName() {
        return name;
    }

    public float getRatio() {
        return ratio;
    }
}
