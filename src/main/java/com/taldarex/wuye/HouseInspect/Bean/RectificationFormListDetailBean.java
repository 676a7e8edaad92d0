/*
 * Holds one rectification bill as Gson reads it from JSON, using public fields in place of getters
 * and setters.
 */
package com.taldarex.wuye.HouseInspect.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RectificationFormListDetailBean implements Serializable {
	/**
	 * Pk_bill : 56356f0f1a2f4116b4a85d0b34fb2c98
	 * BillCode : 20170310-42737
	 * HouseName : B1户
	 * State : 0
	 */
	@SerializedName("Pk_bill")
	public String Pk_bill;
	@SerializedName("BillCode")
	public String BillCode;
	@SerializedName("HouseName")
	public String HouseName;
	@SerializedName("State")
	public String State;
	/**
	 * Read like the other fields, though the sample above lists only four keys.
	 */
	@SerializedName("Pk_house")
	public String Pk_house;
}
