/*
 * Root of the warranty type tree: Gson fills details with WarrantyTypeInfo nodes, each of which
 * holds its own nested levels. It is a LitePal DataSupport with a long id key, and toString prints
 * the entire tree.
 */
package com.taldarex.wuye.net.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

public class WarrantyTypeListBean extends DataSupport implements Serializable{

	private long id;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	@SerializedName("details")
	private List<WarrantyTypeInfo> details;

	public List<WarrantyTypeInfo> getDetails() {
		return details;
	}

	public void setDetails(List<WarrantyTypeInfo> details) {
		this.details = details;
	}

	@Override
	public String toString() {
		return "WarrantyTypeListBean{" +
				"id=" + id +
				", details=" + details +
				'}';
	}
}
