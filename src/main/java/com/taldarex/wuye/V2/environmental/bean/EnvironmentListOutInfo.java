/*
 * Reply parsed in requestList; data lists one entry per sensor.
 */
package com.taldarex.wuye.V2.environmental.bean;

import java.util.List;

/**
 * 环境监测界面查询云平台设备最新数据记录返回实体
 */

public class EnvironmentListOutInfo {
		public List<EnvironmentListInfo> data;
}
