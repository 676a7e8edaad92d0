/*
 * Reply parsed in requestHistory; total stays a string, data holds the returned entries.
 */
package com.taldarex.wuye.V2.environmental.bean;

import java.util.List;

/**
 * 环境监测界面查询云平台巡检记录详情返回实体
 */
public class EnvironmentHistoryOutInfo {
		public String code;
		public String servtype;
		public String location;
		public String total;
		public List<EnvironmentHistoryInfo> data;
}
