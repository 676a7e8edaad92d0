/*
 * Holds one item of a recheck list. Fields with @SerializedName are filled by Gson from the JSON
 * keys spelled in their annotations. The other fields have no annotation, so under Gson's default
 * naming their own names serve as keys; otherwise they are set only through the setters. Extending
 * DataSupport lets LitePal store and load rows of this class, and Serializable lets an item be
 * passed as one object.
 */
package com.taldarex.wuye.HouseInspect.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class RecheckFormListItemInfo extends DataSupport implements Serializable {

	/**
	 * Each annotation fixes the exact JSON key, so renaming one of these fields does not change
	 * the key it is read from.
	 */
	@SerializedName("Pk_bill")
	private String Pk_bill;
	@SerializedName("Severity")
	private String Severity;
	/**
	 * Afterimg is a single String while Beforeimg below is a list, so code reading both must
	 * handle them differently.
	 */
	@SerializedName("Afterimg")
	private String Afterimg;
	@SerializedName("Content")
	private String Content;
	@SerializedName("HousetypeName")
	private String HousetypeName;
	@SerializedName("HouseName")
	private String HouseName;
	@SerializedName("Pk_housetype")
	private String Pk_housetype;
	@SerializedName("InspectionitemName")
	private String InspectionitemName;
	@SerializedName("BillCode")
	private String BillCode;
	@SerializedName("Pk_inspectionitem")
	private String Pk_inspectionitem;
	@SerializedName("Supplier")
	private String Supplier;
	@SerializedName("Type")
	private String Type;
	@SerializedName("Pk_house")
	private String Pk_house;
	@SerializedName("State")
	private String State;

	/**
	 * Starts as an empty list, so when the JSON has no Beforeimg key the getter returns an empty
	 * list rather than null. An explicit JSON null or setBeforeimg(null) still leaves it null.
	 */
	@SerializedName("Beforeimg")
	private List<ImagePath> Beforeimg = new ArrayList<>();

	/**
	 * Reads the boolean declared further down, which is false until setChoice(true) is called,
	 * because boolean fields start false.
	 */
	public boolean isChoice() {
		return isChoice;
	}

	public void setChoice(boolean choice) {
		isChoice = choice;
	}

	private String Sponsordate;//实际完成时间

	/**
	 * Primitive int, so an item never set, or missing from the JSON, reads as 0 rather than null.
	 */
	private int Zg_count;//重新整改次数

	/**
	 * A single String kept apart from Beforeimg and Afterimg; nothing in this class splits or
	 * joins it.
	 */
	private String imagePaths;

	private String problem;

	// 是否点击
	private boolean isChoice;

	public String getSponsordate() {
		return Sponsordate;
	}

	public void setSponsordate(String sponsordate) {
		Sponsordate = sponsordate;
	}

	public int getZg_count() {
		return Zg_count;
	}

	public void setZg_count(int zg_count) {
		Zg_count = zg_count;
	}

	public String getImagePaths() {
		return imagePaths;
	}

	public void setImagePaths(String imagePaths) {
		this.imagePaths = imagePaths;
	}

	public String getProblem() {
		return problem;
	}

	public void setProblem(String problem) {
		this.problem = problem;
	}

	private String Pk_inspectionbill;

	public String getPk_inspectionbill() {
		return Pk_inspectionbill;
	}

	public void setPk_inspectionbill(String pk_inspectionbill) {
		Pk_inspectionbill = pk_inspectionbill;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	/**
	 * LitePal reserves a field named id for the key of the stored record.
	 */
	private long id;

	public String getHouseName() {
		return HouseName;
	}

	public void setHouseName(String houseName) {
		HouseName = houseName;
	}

	public String getPk_bill() {
		return Pk_bill;
	}

	public void setPk_bill(String pk_bill) {
		Pk_bill = pk_bill;
	}

	public String getPk_housetype() {
		return Pk_housetype;
	}

	public void setPk_housetype(String pk_housetype) {
		Pk_housetype = pk_housetype;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public String getBillCode() {
		return BillCode;
	}

	public void setBillCode(String billCode) {
		BillCode = billCode;
	}

	public String getPk_house() {
		return Pk_house;
	}

	public void setPk_house(String pk_house) {
		Pk_house = pk_house;
	}

	public String getInspectionitemName() {
		return InspectionitemName;
	}

	public void setInspectionitemName(String inspectionitemName) {
		InspectionitemName = inspectionitemName;
	}

	public String getPk_inspectionitem() {
		return Pk_inspectionitem;
	}

	public void setPk_inspectionitem(String pk_inspectionitem) {
		Pk_inspectionitem = pk_inspectionitem;
	}

	public String getSupplier() {
		return Supplier;
	}

	public void setSupplier(String supplier) {
		Supplier = supplier;
	}

	public String getState() {
		return State;
	}

	public void setState(String state) {
		State = state;
	}

	/**
	 * Returns the stored list itself, not a copy, so adding to it changes this item.
	 */
	public List<ImagePath> getBeforeimg() {
		return Beforeimg;
	}

	public void setBeforeimg(List<ImagePath> beforeimg) {
		Beforeimg = beforeimg;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public String getHousetypeName() {
		return HousetypeName;
	}

	public void setHousetypeName(String housetypeName) {
		HousetypeName = housetypeName;
	}

	public String getAfterimg() {
		return Afterimg;
	}

	public void setAfterimg(String afterimg) {
		Afterimg = afterimg;
	}

	public String getSeverity() {
		return Severity;
	}

	public void setSeverity(String severity) {
		Severity = severity;
	}

	private String userid;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	/**
	 * Kept as a String rather than a boolean; it is null until set.
	 */
	private String isFinish;
	public String getIsFinish() {
		return isFinish;
	}

	public void setIsFinish(String isFinish) {
		this.isFinish = isFinish;
	}

	private String submitType;
	public String getSubmitType() {
		return submitType;
	}

	public void setSubmitType(String submitType) {
		this.submitType = submitType;
	}
}
