/*
 * Read-only record of one registered vehicle or one of its visits, with getters only.
 * RecordCarAdapter shows its plate, brand and start time as a list row, and RecordCarDetailAdapter
 * shows the start time, num and memo of one visit.
 */
package com.taldarex.wuye.V2.recordCar;

/**
 * 登记车辆：列表里的一辆车（pk_vehicle、车牌、品牌），详情里的一次来访（来访时间、人数、说明）
 */
public class RecordCar {
    /**
     * Key of the vehicle; the list rows show only plate, brand and start time, so this is the one
     * field that tells vehicles apart.
     */
    private String pk_vehicle;
    private String licence_plate;
    private String car_brand;
    /**
     * Kept as text, so the adapters show it exactly as received, with no date parsing.
     */
    private String startdatetime;
    private String num;
    private String memo;

    public String getPk_vehicle() {
        return pk_vehicle;
    }

    public String getLicence_plate() {
        return licence_plate;
    }

    public String getCar_brand() {
        return car_brand;
    }

    public String getStartdatetime() {
        return startdatetime;
    }

    public String getNum() {
        return num;
    }

    public String getMemo() {
        return memo;
    }
}
