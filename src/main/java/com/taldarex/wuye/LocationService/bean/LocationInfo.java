/*
 * Plain holder for one fix, filled field by field by LocationClientManager.toLocationInfo and read
 * by listeners and uploaders. String fields start as empty strings, so a fix whose address lookup
 * failed or was skipped still reads as "" rather than null.
 */
package com.taldarex.wuye.LocationService.bean;

import java.io.Serializable;

/**
 * One location fix as LocationClientManager hands it to its listeners. Coordinates are strings
 * (as uploaded), time is "yyyy-MM-dd HH:mm:ss".
 */
public class LocationInfo implements Serializable {

    private String latitude = "";
    private String longitude = "";
    private String address = "";
    private String poiName = "";
    private String time = "";
    /**
     * Speed as Location.getSpeed reports it, in metres per second.
     */
    private float speed;
    /**
     * Bearing from Location.getBearing, in degrees.
     */
    private float direction;
    /**
     * Accuracy radius from Location.getAccuracy, in metres.
     */
    private float radius;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getDirection() {
        return direction;
    }

    public void setDirection(float direction) {
        this.direction = direction;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }
}
