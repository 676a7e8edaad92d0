/*
 * Node of the warranty type tree that sits in WarrantyTypeInfo.details and keeps its own children,
 * WarrantyTypeThirdInfo, under details. As a LitePal DataSupport it can be saved as a row keyed by
 * id, and Gson fills the other fields from JSON keys of the same names. toString prints the
 * children as well, so the output covers the whole subtree below this node.
 */
package com.taldarex.wuye.net.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

public class WarrantyTypeDetailInfo extends DataSupport implements Serializable {

	/**
	 * LitePal treats a long field named id as the primary key column of the row.
	 */
	private long id;
	private String pk_doc; // 质保类型的主键
	@SerializedName("details")
	private List<WarrantyTypeThirdInfo> details;
	private String name;// 质保类型的名称
	private String code;// 质保类型的编码
	private String islast;// 是否是末节点，如果是末节点说明没有子节点了

	@Override
	public String toString() {
		return "WarrantyTypeDetailInfo{" +
				"id=" + id +
				", pk_doc='" + pk_doc + '\'' +
				", details=" + details +
				", name='" + name + '\'' +
				", code='" + code + '\'' +
				", islast='" + islast + '\'' +
				'}';
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getPk_doc() {
		return pk_doc;
	}

	public void setPk_doc(String pk_doc) {
		this.pk_doc = pk_doc;
	}

	public List<WarrantyTypeThirdInfo> getDetails() {
		return details;
	}

	public void setDetails(List<WarrantyTypeThirdInfo> details) {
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

}
