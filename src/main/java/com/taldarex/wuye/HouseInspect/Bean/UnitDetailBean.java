/*
 * Holds one building unit from JSON. There are no annotations, so Gson matches the keys PkUnit,
 * UnitType and UnitName by field name.
 */
package com.taldarex.wuye.HouseInspect.Bean;

import java.io.Serializable;

public class UnitDetailBean implements Serializable {

    /**
     * PkUnit : 0cde6acf646e4048807fc89e00174aee
     * UnitType : 1
     * UnitName : 栋
     */

    public String PkUnit;
    public int UnitType;
    public String UnitName;
}
