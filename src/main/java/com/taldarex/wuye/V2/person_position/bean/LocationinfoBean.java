/*
 * Holds one uploaded position record of a staff member: the staff key and name, longitude and
 * latitude as strings, the upload time and an abnormal marker. It is Serializable, so it can
 * travel in intents and bundles. PersonLinePointBean.LocationBean holds lists of these records.
 */
package com.taldarex.wuye.V2.person_position.bean;

import java.io.Serializable;

public class LocationinfoBean implements Serializable {

    private String pk_staff;
    /**
     * Coordinates are kept as text, so callers must parse them before numeric use.
     */
    private String longitude;
    private String latitude;
    /**
     * The field and its accessors keep this spelling; renaming it changes the key that any
     * name-based mapping expects.
     */
    private String uoloadtime;
    private String abnormal;
    private String staff_name;

    public String getStaff_name() {
        return staff_name;
    }

    public void setStaff_name(String staff_name) {
        this.staff_name = staff_name;
    }

    public String getAbnormal() {
        return abnormal;
    }

    public void setAbnormal(String abnormal) {
        this.abnormal = abnormal;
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

    public String getUoloadtime() {
        return uoloadtime;
    }

    public void setUoloadtime(String uoloadtime) {
        this.uoloadtime = uoloadtime;
    }
}
