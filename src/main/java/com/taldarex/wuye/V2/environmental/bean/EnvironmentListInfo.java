/*
 * One sensor's latest values as strings, with its pk_sensor key and info and num fields.
 */
package com.taldarex.wuye.V2.environmental.bean;

public class EnvironmentListInfo {
		public String sensorname;
		public String temperature;
		public String humidity;
		public String pm2_5;
		public String pm10;
        public String pm1;
		public String info;
		public String pk_sensor;
		public String num;
}
