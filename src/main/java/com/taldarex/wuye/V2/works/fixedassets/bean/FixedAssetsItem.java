/*
 * Describes one fixed asset: its location keys, codes, purchase details, usage flags and pictures,
 * as a Serializable record that LitePal can persist through DataSupport. Most fields are plain
 * strings with matching getters and setters and are stored exactly as given. Two fields get values
 * when the object is created rather than from input: the logged-in user id and a random image key.
 * A boolean selection flag is kept alongside for list UI.
 */
package com.taldarex.wuye.V2.works.fixedassets.bean;

import com.taldarex.wuye.V2.App;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

import org.litepal.crud.DataSupport;

public class FixedAssetsItem extends DataSupport implements Serializable {
    /**
     * The pk_ fields hold key strings for the organisation, project, building, floor and room;
     * this class neither requires nor checks any of them.
     */
    private String pk_org;//公司编码
    private String pk_project;
    private String pk_build;    /*楼栋*/
    private String pk_floor;    /*楼层*/
    private String pk_house;    /*房间*/
    private String pk_fixedasset;//资产编号
    private String code;//资产编码
    private String org;//所属组织
    private String memo;//备注
    /**
     * Read from the application singleton when the object is constructed, so
     * App.getMyApplication() must already be initialised before an item is created; setUserid
     * replaces it afterwards.
     */
    private String userid = App.getMyApplication().getLoginUserId();//用户编号
    private String is_use;//是否使用权
    /**
     * is_use and maintenance are strings, not booleans, so callers compare their string values
     * rather than testing them as true or false.
     */
    private String maintenance;//是否报修
    private String pk_psn;//责任人
    private String leaveplace;//存放地点
    private String usestate;//使用状态
    /**
     * The three dates are kept as strings with no parsing or format check, so whatever format is
     * supplied is stored and returned unchanged.
     */
    private String borrowDate; //领用日期
    private String openingDate; //启用日期
    private String purchaseDate;  //采购日期
    private String modelNo;        //型号
    private String brand;          //资产品牌
    /**
     * The price is a string as well, so this class does no numeric conversion or rounding on it.
     */
    private String purchasePrice;  //采购价格
    private String category_name;  //资产分类
    private String fixedasset_name;//资产名称
    /**
     * A single combined string for building and floor; it is set separately and is not derived
     * from pk_build or pk_floor.
     */
    private String floor_house;//楼栋楼层


    /**
     * Each new instance gets its own random UUID string, so two items share an image key only if
     * setImagePk copies one onto the other.
     */
    private String imagePk = UUID.randomUUID().toString();
    /**
     * Null until setPicture is called; getPicture returns the stored list itself, so changes
     * through it affect this item.
     */
    private List<FixedCheckDetailsImgBean> picture;


    /**
     * UI selection state that defaults to false; it is read through isSelect() and written through
     * setSelect(), following the boolean bean naming.
     */
    private boolean isSelect=false;

    public String getPk_house() {
        return pk_house;
    }

    public void setPk_house(String pk_house) {
        this.pk_house = pk_house;
    }

    public String getMaintenance() {
        return maintenance;
    }

    public void setMaintenance(String maintenance) {
        this.maintenance = maintenance;
    }

    public String getFloor_house() {
        return floor_house;
    }

    public void setFloor_house(String floor_house) {
        this.floor_house = floor_house;
    }

    public String getUsestate() {
        return usestate;
    }

    public void setUsestate(String usestate) {
        this.usestate = usestate;
    }



    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getImagePk() {
        return imagePk;
    }

    public void setImagePk(String imagePk) {
        this.imagePk = imagePk;
    }

    public List<FixedCheckDetailsImgBean> getPicture() {
        return picture;
    }

    public void setPicture(List<FixedCheckDetailsImgBean> picture) {
        this.picture = picture;
    }

    public String getIs_use() {
        return is_use;
    }

    public void setIs_use(String is_use) {
        this.is_use = is_use;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getPk_psn() {
        return pk_psn;
    }

    public void setPk_psn(String pk_psn) {
        this.pk_psn = pk_psn;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getOrg() {
        return org;
    }

    public void setOrg(String org) {
        this.org = org;
    }

    public String getBorrowDate() {
        return borrowDate;
    }

    public void setBorrowDate(String borrowDate) {
        this.borrowDate = borrowDate;
    }

    public String getModelNo() {
        return modelNo;
    }

    public void setModelNo(String modelNo) {
        this.modelNo = modelNo;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getFixedasset_name() {
        return fixedasset_name;
    }

    public void setFixedasset_name(String fixedasset_name) {
        this.fixedasset_name = fixedasset_name;
    }

    public String getLeaveplace() {
        return leaveplace;
    }

    public void setLeaveplace(String leaveplace) {
        this.leaveplace = leaveplace;
    }

    public String getOpeningDate() {
        return openingDate;
    }

    public void setOpeningDate(String openingDate) {
        this.openingDate = openingDate;
    }

    public String getPk_fixedasset() {
        return pk_fixedasset;
    }

    public void setPk_fixedasset(String pk_fixedasset) {
        this.pk_fixedasset = pk_fixedasset;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(String purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    /**
     * Returns only the in-memory selection flag; nothing else in the class reads or changes it.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getPk_org() {
        return pk_org;
    }

    public void setPk_org(String pk_org) {
        this.pk_org = pk_org;
    }

    public String getPk_build() {
        return pk_build;
    }

    public void setPk_build(String pk_build) {
        this.pk_build = pk_build;
    }

    public String getPk_floor() {
        return pk_floor;
    }

    public void setPk_floor(String pk_floor) {
        this.pk_floor = pk_floor;
    }

    public String getPk_project() {
        return pk_project;
    }

    public void setPk_project(String pk_project) {
        this.pk_project = pk_project;
    }
}
