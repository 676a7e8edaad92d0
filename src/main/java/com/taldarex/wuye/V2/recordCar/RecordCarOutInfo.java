package com.taldarex.wuye.V2.recordCar;

import java.util.List;

/**
 * 车辆登记列表与详情的返回：data 为车辆或来访记录，没有时为 null
 */
public class RecordCarOutInfo {
    public List<RecordCar> data;
    /** 详情的返回带所查车辆的 pk_vehicle，列表的为 null */
    public transient String pk_vehicle;
}
