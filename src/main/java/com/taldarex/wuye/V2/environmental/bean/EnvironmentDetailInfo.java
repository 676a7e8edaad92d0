/*
 * One timed sensor reading; every value is held as a string.
 */
package com.taldarex.wuye.V2.environmental.bean;

public class EnvironmentDetailInfo {
	public String temperature;
	public String humidity;
	public String pm2_5;
	public String pm10;
    public String pm1;
    public String time;
}
