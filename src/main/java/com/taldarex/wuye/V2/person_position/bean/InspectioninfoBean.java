package com.taldarex.wuye.V2.person_position.bean;

import java.io.Serializable;

/**
 * One inspection point of a person's route: point_y/point_x are the planned point
 * (latitude/longitude), latitude/longitude where it was actually checked (empty if not yet).
 */
public class InspectioninfoBean implements Serializable {

    private String point_x;
    private String point_y;
    private String longitude;
    private String latitude;

    public String getPoint_x() {
        return point_x;
    }

    public void setPoint_x(String point_x) {
        this.point_x = point_x;
    }

    public String getPoint_y() {
        return point_y;
    }

    public void setPoint_y(String point_y) {
        this.point_y = point_y;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
}
