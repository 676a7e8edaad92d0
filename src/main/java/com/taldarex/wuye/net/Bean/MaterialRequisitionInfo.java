/*
 * Reply for a material requisition: a result string plus the MaterialRequisitionItem rows read
 * from details.
 */
package com.taldarex.wuye.net.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

// 领料单信息
public class MaterialRequisitionInfo implements Serializable{

	@SerializedName("result")
	public String result;
	
	@SerializedName("details")
	public List<MaterialRequisitionItem> details;
	
}
