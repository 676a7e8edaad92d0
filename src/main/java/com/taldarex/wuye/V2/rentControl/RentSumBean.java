package com.taldarex.wuye.V2.rentControl;

import java.io.Serializable;

/**
 * One row of the rent table's statistics (统计): a property type and house state with its count,
 * share, area and area share; Serializable so the list goes to RentStatisticActivity as an extra.
 */
public class RentSumBean implements Serializable {

    private String type;
    private String state;
    private String sum;
    private String rate;
    private AreasumBean areasum;
    private String arearate;

    public String getType() {
        return type;
    }

    public String getState() {
        return state;
    }

    public String getSum() {
        return sum;
    }

    public String getRate() {
        return rate;
    }

    public AreasumBean getAreasum() {
        return areasum;
    }

    public String getArearate() {
        return arearate;
    }

    public static class AreasumBean implements Serializable {

        private String area;

        public String getArea() {
            return area;
        }
    }
}
