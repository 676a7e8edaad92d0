/*
 * Carries one house inspection. Gson fills the house key, the house details object, the existing
 * bill and record keys, and three lists (problem types, check content by location, and companies)
 * from JSON. Meter readings, the door key number, selected positions, the user id and the
 * signature image path have no annotation and are set through setters. The class extends
 * DataSupport so LitePal can save it, and it is Serializable so the whole inspection can travel as
 * one object. Java serialization then needs every object held in its fields to be serializable as
 * well.
 */
package com.taldarex.wuye.HouseInspect.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class RoomBean extends DataSupport implements Serializable {

	/**
	 * PkHouse : 369654c0c48f4e6cabf17cd9a332cf5b
	 * HouseDetils : {}
	 * PkInspectionBill : 已存在的单子主键
	 * PkInspectionRecord : 编辑已存在的单，入户记录主键
	 * ProblemTypeDatas : []
	 * CheckContent : []
	 */

	@SerializedName("PkHouse")
	private String PkHouse;
	/**
	 * The annotation fixes the JSON key as spelled, HouseDetils; RoomHolderBean holds the fields
	 * nested inside it.
	 */
	@SerializedName("HouseDetils")
	private RoomHolderBean HouseDetils;
	@SerializedName("PkInspectionBill")
	private String PkInspectionBill;
	@SerializedName("PkInspectionRecord")
	private String PkInspectionRecord;
	/**
	 * An int field named id, which LitePal reserves for the record's key; it is 0 until set.
	 */
	private int id;

	public String getMeternumElectric() {
		return MeternumElectric;
	}

	public void setMeternumElectric(String meternumElectric) {
		MeternumElectric = meternumElectric;
	}

	private String MeternumElectric;//电表

	/**
	 * Has no initializer, so getChoiceBean returns null until setChoiceBean is called.
	 */
	private List<Integer> mChoiceBean;

	public List<Integer> getChoiceBean() {
		return mChoiceBean;
	}

	public void setChoiceBean(List<Integer> choiceBean) {
		mChoiceBean = choiceBean;
	}

	public String getMeternumWatera() {
		return MeternumWatera;
	}

	public void setMeternumWatera(String meternumWatera) {
		MeternumWatera = meternumWatera;
	}

	public String getMeternumWaterb() {
		return MeternumWaterb;
	}

	public void setMeternumWaterb(String meternumWaterb) {
		MeternumWaterb = meternumWaterb;
	}

	public String getMeternumWaterc() {
		return MeternumWaterc;
	}

	public void setMeternumWaterc(String meternumWaterc) {
		MeternumWaterc = meternumWaterc;
	}

	public String getMeternumGas() {
		return MeternumGas;
	}

	public void setMeternumGas(String meternumGas) {
		MeternumGas = meternumGas;
	}

	public String getDoorKeyNum() {
		return DoorKeyNum;
	}

	public void setDoorKeyNum(String doorKeyNum) {
		DoorKeyNum = doorKeyNum;
	}

	/**
	 * The readings are Strings, so whatever text is passed to a setter is kept as is, including
	 * leading zeros or an empty string.
	 */
	private String MeternumWatera;//冷
	private String MeternumWaterb;//热
	private String MeternumWaterc;//中水
	private String MeternumGas;//煤气
	private String DoorKeyNum;//门钥匙

	private String userid;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	private String userSignImageUrl;

	public String getUserSignImageUrl() {
		return userSignImageUrl;
	}

	public void setUserSignImageUrl(String userSignImageUrl) {
		this.userSignImageUrl = userSignImageUrl;
	}

	public String getPkHouse() {
		return PkHouse;
	}

	public void setPkHouse(String PkHouse) {
		this.PkHouse = PkHouse;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * All three lists start empty, so a reply missing the key yields an empty list rather than
	 * null. An explicit JSON null still overwrites the list with null.
	 */
	@SerializedName("ProblemTypeDatas")
	private List<ProblemTypeBean> ProblemTypeDatas = new ArrayList<>();
	@SerializedName("CheckContent")
	private List<RoomLocationBean> CheckContent = new ArrayList<>();
	@SerializedName("FirmDatas")
	private List<ResponseCompany> FirmDatas = new ArrayList<>();

	public List<ResponseCompany> getFirmDatas() {
		return FirmDatas;
	}

	public void setFirmDatas(List<ResponseCompany> FirmDatas) {
		this.FirmDatas = FirmDatas;
	}

	public RoomHolderBean getHouseDetils() {
		return HouseDetils;
	}

	public void setHouseDetils(RoomHolderBean HouseDetils) {
		this.HouseDetils = HouseDetils;
	}

	public String getPkInspectionBill() {
		return PkInspectionBill;
	}

	public void setPkInspectionBill(String PkInspectionBill) {
		this.PkInspectionBill = PkInspectionBill;
	}

	public String getPkInspectionRecord() {
		return PkInspectionRecord;
	}

	public void setPkInspectionRecord(String PkInspectionRecord) {
		this.PkInspectionRecord = PkInspectionRecord;
	}

	public List<ProblemTypeBean> getProblemTypeDatas() {
		return ProblemTypeDatas;
	}

	public void setProblemTypeDatas(List<ProblemTypeBean> ProblemTypeDatas) {
		this.ProblemTypeDatas = ProblemTypeDatas;
	}

	/**
	 * Returns the stored list itself, so callers that add or edit RoomLocationBean entries change
	 * this object directly.
	 */
	public List<RoomLocationBean> getCheckContent() {
		return CheckContent;
	}

	public void setCheckContent(List<RoomLocationBean> CheckContent) {
		this.CheckContent = CheckContent;
	}


}
