/*
 * Local LitePal record of one house's inspection problems: account, user, inspection bill, house
 * type, submitted record and house keys, with the problem items, images and client signature.
 * Extending DataSupport provides save and query methods, and LitePal maps each field to a column.
 * Content and imgs start as empty lists so callers can add to them without checking for null; the
 * setters replace the whole list.
 */
package com.taldarex.wuye.HouseInspect.Bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 房屋问题项的大对象
 */

public class HouseProblemList extends DataSupport implements Serializable {

    /**
     * LitePal treats a field named id as the table's primary key and fills it when the record is
     * saved.
     */
    private int id;
    private String AccountCode; //账套
    private String UserID; //用户

    private String Pk_inspectionbill; //验房单据主键

    private String Pk_housetype; //户式主键

    private String Pk_record; //提交的单据主键
    private String Pk_house; //验房房间主键

    /**
     * A list of another DataSupport model, which LitePal stores as an association between the two
     * tables rather than as a column of this row.
     */
    private List<HouseProblemListItem> Content = new ArrayList<>(); //返回内容

    /**
     * Images attached to the whole record, held as ImagePath models in the same way as Content.
     */
    private List<ImagePath> imgs = new ArrayList<>(); //返回图片

    private String ClientSign;  //客户签名

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAccountCode() {
        return AccountCode;
    }

    public void setAccountCode(String accountCode) {
        AccountCode = accountCode;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getPk_inspectionbill() {
        return Pk_inspectionbill;
    }

    public void setPk_inspectionbill(String pk_inspectionbill) {
        Pk_inspectionbill = pk_inspectionbill;
    }

    public String getPk_housetype() {
        return Pk_housetype;
    }

    public void setPk_housetype(String pk_housetype) {
        Pk_housetype = pk_housetype;
    }

    public String getPk_record() {
        return Pk_record;
    }

    public void setPk_record(String pk_record) {
        Pk_record = pk_record;
    }

    public String getPk_house() {
        return Pk_house;
    }

    public void setPk_house(String pk_house) {
        Pk_house = pk_house;
    }

    public List<HouseProblemListItem> getContent() {
        return Content;
    }

    public void setContent(List<HouseProblemListItem> content) {
        Content = content;
    }

    public List<ImagePath> getImgs() {
        return imgs;
    }

    public void setImgs(List<ImagePath> imgs) {
        this.imgs = imgs;
    }

    public String getClientSign() {
        return ClientSign;
    }

    public void setClientSign(String clientSign) {
        ClientSign = clientSign;
    }

    /**
     * Prints every field, including both lists through their elements' own toString, for logging.
     */
    @Override
    public String toString() {
        return "HouseProblemList{" +
                "id=" + id +
                ", AccountCode='" + AccountCode + '\'' +
                ", UserID='" + UserID + '\'' +
                ", Pk_inspectionbill='" + Pk_inspectionbill + '\'' +
                ", Pk_housetype='" + Pk_housetype + '\'' +
                ", Pk_record='" + Pk_record + '\'' +
                ", Pk_house='" + Pk_house + '\'' +
                ", Content=" + Content +
                ", imgs=" + imgs +
                ", ClientSign='" + ClientSign + '\'' +
                '}';
    }

}
