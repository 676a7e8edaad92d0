/*
 * Holds one ownership record from JSON: the client, their identity and contact data, the house
 * they hold, and counts of open and unvisited work. Gson fills the private fields by their key
 * names, and the getters and setters give plain access to them. toString prints every field,
 * userid included, for logging.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HolderBean implements Serializable {
    /**
     * Kept as text like every other field here, so whoever reads the number must parse it; an
     * absent key leaves null.
     */
    @SerializedName("total")
    private String total;
    @SerializedName("postalcode")
    private String postalcode;//邮编
    /**
     * Kept apart from houseaddress and address, each of which is read from its own key.
     */
    @SerializedName("idcard_address")
    private String idcard_address;//身份证地址
    @SerializedName("phone")
    private String phone;//电话
    @SerializedName("pk_client")
    private String pk_client;//客户标识
    @SerializedName("houseaddress")
    private String houseaddress;//房屋地址
    @SerializedName("visited")
    private String visited;
    /**
     * Kept apart from phone; each one reaches the object only through its own JSON key.
     */
    @SerializedName("cellphone")
    private String cellphone;//移动电话
    @SerializedName("house_state")
    private String house_state;//房屋状态
    @SerializedName("forshort")
    private String forshort;//名称(简称)
    /**
     * Given as text, so leading zeros survive as sent.
     */
    @SerializedName("house_code")
    private String house_code;//房屋编码
    @SerializedName("unvisit")//未回访
    private String unvisit;
    /**
     * Held as the server sent it; nothing here parses or checks its format.
     */
    @SerializedName("performance_date")
    private String performance_date;
    @SerializedName("client_name")
    private String client_name;//客户名称
    /**
     * Kept as a string, so any sum or comparison has to parse it first.
     */
    @SerializedName("build_area")
    private String build_area;//建筑面积
    @SerializedName("client_business_type")
    private String client_business_type;//客户业务类型
    /**
     * The count is a string; an empty or missing value is not turned into zero here.
     */
    @SerializedName("unfinished")//未完成工单数
    private String unfinished;
    /**
     * Held as text, so leading zeros and non-digit characters survive.
     */
    @SerializedName("idcard")
    private String idcard;//身份证号
    @SerializedName("nation")
    private String nation;//民族
    @SerializedName("client_code")
    private String client_code;//客户编码
    /**
     * Kept as text; no numeric type is applied to it here.
     */
    @SerializedName("arrears")
    private String arrears;
    @SerializedName("address")
    private String address;//地址
    @SerializedName("email")
    private String email;//Email
    /**
     * pk_house and house_code come from separate keys, and no code here ties them together.
     */
    @SerializedName("pk_house")
    private String pk_house;
    @SerializedName("finish_date")
    private String finish_date;
    private String userid;

    /**
     * Builds a one-line dump of every field with each value in single quotes; a null field prints
     * as 'null'.
     */
    @Override
    public String toString() {
        return "HolderBean{" +
                "total='" + total + '\'' +
                ", postalcode='" + postalcode + '\'' +
                ", idcard_address='" + idcard_address + '\'' +
                ", phone='" + phone + '\'' +
                ", pk_client='" + pk_client + '\'' +
                ", houseaddress='" + houseaddress + '\'' +
                ", visited='" + visited + '\'' +
                ", cellphone='" + cellphone + '\'' +
                ", house_state='" + house_state + '\'' +
                ", forshort='" + forshort + '\'' +
                ", house_code='" + house_code + '\'' +
                ", unvisit='" + unvisit + '\'' +
                ", performance_date='" + performance_date + '\'' +
                ", client_name='" + client_name + '\'' +
                ", build_area='" + build_area + '\'' +
                ", client_business_type='" + client_business_type + '\'' +
                ", unfinished='" + unfinished + '\'' +
                ", idcard='" + idcard + '\'' +
                ", nation='" + nation + '\'' +
                ", client_code='" + client_code + '\'' +
                ", arrears='" + arrears + '\'' +
                ", address='" + address + '\'' +
                ", email='" + email + '\'' +
                ", pk_house='" + pk_house + '\'' +
                ", finish_date='" + finish_date + '\'' +
                ", userid='" + userid + '\'' +
                '}';
    }

    /**
     * Paired with setUserid, which is how userid usually gets a value, since the field carries no
     * explicit JSON key.
     */
    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * The accessors below each return or replace one field with no conversion or checks; a setter
     * given null stores null.
     */
    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getPostalcode() {
        return postalcode;
    }

    public void setPostalcode(String postalcode) {
        this.postalcode = postalcode;
    }

    public String getIdcard_address() {
        return idcard_address;
    }

    public void setIdcard_address(String idcard_address) {
        this.idcard_address = idcard_address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPk_client() {
        return pk_client;
    }

    public void setPk_client(String pk_client) {
        this.pk_client = pk_client;
    }

    public String getHouseaddress() {
        return houseaddress;
    }

    public void setHouseaddress(String houseaddress) {
        this.houseaddress = houseaddress;
    }

    public String getVisited() {
        return visited;
    }

    public void setVisited(String visited) {
        this.visited = visited;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getHouse_state() {
        return house_state;
    }

    public void setHouse_state(String house_state) {
        this.house_state = house_state;
    }

    public String getForshort() {
        return forshort;
    }

    public void setForshort(String forshort) {
        this.forshort = forshort;
    }

    public String getHouse_code() {
        return house_code;
    }

    public void setHouse_code(String house_code) {
        this.house_code = house_code;
    }

    public String getUnvisit() {
        return unvisit;
    }

    public void setUnvisit(String unvisit) {
        this.unvisit = unvisit;
    }

    public String getPerformance_date() {
        return performance_date;
    }

    public void setPerformance_date(String performance_date) {
        this.performance_date = performance_date;
    }

    public String getClient_name() {
        return client_name;
    }

    public void setClient_name(String client_name) {
        this.client_name = client_name;
    }

    public String getBuild_area() {
        return build_area;
    }

    public void setBuild_area(String build_area) {
        this.build_area = build_area;
    }

    public String getClient_business_type() {
        return client_business_type;
    }

    public void setClient_business_type(String client_business_type) {
        this.client_business_type = client_business_type;
    }

    /**
     * Returns the raw text; callers comparing it to a number must parse it and handle null or
     * empty first.
     */
    public String getUnfinished() {
        return unfinished;
    }

    public void setUnfinished(String unfinished) {
        this.unfinished = unfinished;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getClient_code() {
        return client_code;
    }

    public void setClient_code(String client_code) {
        this.client_code = client_code;
    }

    /**
     * Returns the text as received, with no currency or rounding applied.
     */
    public String getArrears() {
        return arrears;
    }

    public void setArrears(String arrears) {
        this.arrears = arrears;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPk_house() {
        return pk_house;
    }

    public void setPk_house(String pk_house) {
        this.pk_house = pk_house;
    }

    public String getFinish_date() {
        return finish_date;
    }

    /**
     * Stores the value as given; it is not checked against performance_date.
     */
    public void setFinish_date(String finish_date) {
        this.finish_date = finish_date;
    }
}
