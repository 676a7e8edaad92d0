/*
 * Gson target that EnviromentalManger.requestDetail fills from the record query result. Besides
 * code, servtype and location, each measured quantity has max, min and avg strings plus paired
 * maxprw and minprw strings; number is kept as a string too.
 */
package com.taldarex.wuye.V2.environmental.bean;

import java.util.List;

/**
 * 环境监测界面查询云平台数据记录返回实体
 */
public class EnvironmentDetailOutInfo {
	public String code;
	public String servtype;
	public String location;
	public String maxtemperature;
	public String maxprwtemperature;
	public String mintemperature;
	public String minprwtemperature;
	public String avgtemperature;
	public String maxhumidity;
	public String maxprwhumidity;
	public String minhumidity;
	public String minprwhumidity;
	public String avghumidity;
	public String maxpm2_5;
	public String maxprwpm2_5;
	public String minpm2_5;
	public String minprwpm2_5;
	public String avgpm2_5;
	public String maxpm10;
	public String maxprwpm10;
	public String minpm10;
	public String minprwpm10;
	public String avgpm10;
    public String maxpm1;
    public String maxprwpm1;
    public String minpm1;
    public String minprwpm1;
    public String avgpm1;
	/**
	 * Individual readings of the reply; Gson leaves this null when the JSON has no data key.
	 */
	public List<EnvironmentDetailInfo> data;
	public String number;
}
