/*
 * Reply wrapper whose detail key holds one WorkOrderDetailItem, read by Gson.
 */
package com.taldarex.wuye.net.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WorkOrderDetailInfo implements Serializable{

	@SerializedName("detail")
	public WorkOrderDetailItem detail;
	
}
