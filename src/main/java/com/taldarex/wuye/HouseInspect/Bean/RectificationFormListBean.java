/*
 * Wraps the Bills array of a rectification list reply so Gson can turn it into
 * RectificationFormListDetailBean items.
 */
package com.taldarex.wuye.HouseInspect.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RectificationFormListBean implements Serializable {

	/**
	 * Has no initializer, so a reply without Bills leaves this null.
	 */
	@SerializedName("Bills")
	public List<RectificationFormListDetailBean> Bills;

}
