package com.taldarex.wuye.V2.recordCar;

import java.util.List;

/**
 * 车辆登记列表与详情的返回：data 为车辆或来访记录，没有时为 null
 */
public class RecordCarOutInfo {
    public List<RecordCar> data;
}
