/*
 * Serializable holder of a key, an int type code and a name whose meaning depends on typeCode.
 */
package com.taldarex.wuye.HouseInspect.Bean;

import java.io.Serializable;

/**
 * Pk/Building/Unit/Floor四个连跳的实体
 */

public class PkBean implements Serializable {

    public String pkId; //主键id
    public int typeCode; //类型码
    public String buildingName; //根据typeCode的不同,分别为楼层名/房间名
}
