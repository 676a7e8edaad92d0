/*
 * Holds a client's profile and the house linked to it, as read from JSON: contact and identity
 * fields, address fields, house keys and state, and counters and amounts such as arrears, total,
 * visited and unvisit. Every field is a String even where the content looks numeric or like a
 * date, so callers must convert values before doing arithmetic or comparing dates. Apart from
 * userid, every field names its JSON key with @SerializedName, which keeps the wire format stable
 * if a field is renamed.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OwnerInfo implements Serializable {

    @SerializedName("postalcode")
    private String postalcode;
    /**
     * performance_date and finish_date keep the server's date text unchanged, with no parsing or
     * format check.
     */
    @SerializedName("performance_date")
    private String performance_date;
    @SerializedName("house_code")
    private String house_code;
    @SerializedName("client_name")
    private String client_name;
    /**
     * build_area is stored as text; Gson's String handling also accepts a JSON number here and
     * keeps its textual form, so 89.5 becomes "89.5".
     */
    @SerializedName("build_area")
    private String build_area;
    @SerializedName("client_business_type")
    private String client_business_type;
    @SerializedName("cellphone")
    private String cellphone;
    @SerializedName("idcard")
    private String idcard;
    @SerializedName("forshort")
    private String forshort;
    /**
     * unfinished, unvisit and visited are independent strings, and nothing in this class keeps
     * them consistent with each other or with total.
     */
    @SerializedName("unfinished")
    private String unfinished;
    @SerializedName("nation")
    private String nation;
    @SerializedName("client_code")
    private String client_code;
    /**
     * arrears is text as well, so adding or comparing amounts needs an explicit parse, which can
     * fail on an empty or non-numeric value.
     */
    @SerializedName("arrears")
    private String arrears;
    @SerializedName("email")
    private String email;
    @SerializedName("address")
    private String address;
    @SerializedName("unvisit")
    private String unvisit;
    /**
     * pk_client and client_code map separate keys from the server, and this class does not relate
     * one to the other.
     */
    @SerializedName("pk_client")
    private String pk_client;
    @SerializedName("phone")
    private String phone;
    @SerializedName("idcard_address")
    private String idcard_address;
    @SerializedName("visited")
    private String visited;
    @SerializedName("houseaddress")
    private String houseaddress;

    /**
     * pk_house and house_code map different JSON keys; the caller decides which one a request
     * needs.
     */
    @SerializedName("pk_house")
    private String pk_house;
    @SerializedName("finish_date")
    private String finish_date;

    @SerializedName("house_state")
    private String house_state;

    @SerializedName("total")
    private String total;
    private String userid;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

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

    public void setFinish_date(String finish_date) {
        this.finish_date = finish_date;
    }
}
