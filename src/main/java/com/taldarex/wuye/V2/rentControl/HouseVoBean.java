/*
 * Holds the fields of one house in a building. These are its areas, code and name, its state, the
 * keys of its build, floor, project and house, and an optional RGB colour. Fields are public and
 * unchecked, and the class implements Serializable.
 */
package com.taldarex.wuye.V2.rentControl;

import java.io.Serializable;

public class HouseVoBean implements Serializable {
    public float bill_area;
    public float build_area;
    public String build_manager;

    public String floor_code;
    public String floor_name;

    public String houseStateName;
    public String house_code;
    public String house_manager;
    public String house_name;
    public String house_state;

    /**
     * Unlike the two float areas above, this area is held as text.
     */
    public String lease_area;
    public String pk_build;
    public String pk_floor;
    public String pk_house;
    public String pk_project;
    /**
     * When null, the grid cell shows the layout's default background instead of a colour.
     */
    public ColorMap colorMap;

    /**
     * Each channel is passed straight to Color.rgb, so values should lie in 0 to 255.
     */
    public static class ColorMap{
        public int r;
        public int g;
        public int b;
    }

    @Override
    public String toString() {
        return "HouseVoBean{" +
                "bill_area=" + bill_area +
                ", build_area=" + build_area +
                ", build_manager='" + build_manager + '\'' +
                ", floor_code='" + floor_code + '\'' +
                ", floor_name='" + floor_name + '\'' +
                ", houseStateName='" + houseStateName + '\'' +
                ", house_code='" + house_code + '\'' +
                ", house_manager='" + house_manager + '\'' +
                ", house_name='" + house_name + '\'' +
                ", house_state='" + house_state + '\'' +
                ", lease_area='" + lease_area + '\'' +
                ", pk_build='" + pk_build + '\'' +
                ", pk_floor='" + pk_floor + '\'' +
                ", pk_house='" + pk_house + '\'' +
                ", pk_project='" + pk_project + '\'' +
                ", colorMap=" + colorMap +
                '}';
    }
}
