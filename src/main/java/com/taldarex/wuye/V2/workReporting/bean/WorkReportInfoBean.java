/*
 * One work report point inside a WorkReportBean list, with its report and staff keys and the place
 * where it was submitted. It is Serializable because it travels inside WorkReportBean, which is
 * Serializable too.
 */
package com.taldarex.wuye.V2.workReporting.bean;

import java.io.Serializable;

/**
 * One work report point: where it was submitted and the keys that open its detail screen.
 */
public class WorkReportInfoBean implements Serializable {

    /**
     * Together with pk_staff, the key that opens this report's detail.
     */
    private String pk_workreport;
    private String pk_staff;
    /**
     * Coordinates are held as text, so a caller must parse them into numbers before placing the
     * point on a map.
     */
    private String longitude;
    private String latitude;

    public String getPk_workreport() {
        return pk_workreport;
    }

    public void setPk_workreport(String pk_workreport) {
        this.pk_workreport = pk_workreport;
    }

    public String getPk_staff() {
        return pk_staff;
    }

    public void setPk_staff(String pk_staff) {
        this.pk_staff = pk_staff;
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
