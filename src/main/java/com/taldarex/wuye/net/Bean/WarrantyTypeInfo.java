/*
 * Top-level warranty type as read from JSON, with its children, WarrantyTypeDetailInfo, under
 * details; the list of these nodes sits in WarrantyTypeListBean.details. Extending LitePal's
 * DataSupport makes it storable as a row, and being Serializable lets the whole nested tree be
 * written at once, because every level below is Serializable too. toString recurses through
 * details and prints the full tree beneath this node.
 */
package com.taldarex.wuye.net.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

public class WarrantyTypeInfo extends DataSupport implements Serializable{

	/**
	 * LitePal uses a long field named id as the primary key column.
	 */
	private long id;
	//每一个质保类型最外层的一个主键
	private String pk_doc;

	public String getPk_doc() {
		return pk_doc;
	}

	public void setPk_doc(String pk_doc) {
		this.pk_doc = pk_doc;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	@SerializedName("details")
	private List<WarrantyTypeDetailInfo> details;
	//最外层质保类型名称
	private String name;
	//最外层质保类型编码
	private String code;
	//是否是末节点
	private String islast;

	public List<WarrantyTypeDetailInfo> getDetails() {
		return details;
	}

	public void setDetails(List<WarrantyTypeDetailInfo> details) {
		this.details = details;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getIslast() {
		return islast;
	}

	public void setIslast(String islast) {
		this.islast = islast;
	}

	@Override
	public String toString() {
		return "WarrantyTypeInfo{" +
				"id=" + id +
				", pk_doc='" + pk_doc + '\'' +
				", details=" + details +
				", name='" + name + '\'' +
				", code='" + code + '\'' +
				", islast='" + islast + '\'' +
				'}';
	}
}
