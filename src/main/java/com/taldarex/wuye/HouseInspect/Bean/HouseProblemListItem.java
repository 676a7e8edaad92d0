/*
 * One inspection problem, saved locally with LitePal for later upload: supplier, problem text,
 * picture name, severity, problem type and the inspection sub-item key. It also holds company and
 * type names that are only for display. Its images are not read from the field: getImagePath
 * queries the ImagePath table for rows whose houseproblemlistitem_id equals this item's id, so
 * they show up only once the item and its images have been saved with that link.
 */
package com.taldarex.wuye.HouseInspect.Bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 短格式,用于上传验房问题提交至服务器
 */

public class HouseProblemListItem extends DataSupport implements Serializable {


    /**
     * 非功能字段
     */
    private String companyName; //公司Name
    /**
     * Display-only label for Pk_type, paired with companyName for Pk_supplier.
     */
    private String typeName; //类型Name

    /**
     * Row key filled by LitePal. getImagePath relies on it to find this item's images.
     */
    private int id ; //主键

    private String Pk_supplier; //供应商主键
    private String Problem; //问题(内容)
    private String PicName; //问题图片(名称)
    private String Severity; //严重程度
    private String Pk_type; //问题类型
    private String Pk_inspectionitem; //验房单据子表主键

    /**
     * Written by setImagePath and read by LitePal when it saves the association. getImagePath does
     * not return this list.
     */
    private List<ImagePath> imagePath = new ArrayList<>();

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The id is turned into a string for the placeholder; for example, id 5 queries the ImagePath
     * rows whose houseproblemlistitem_id is 5. Each call runs a new database query.
     */
    public List<ImagePath> getImagePath() {
        return DataSupport.where("houseproblemlistitem_id = ?", id+"").find(ImagePath.class);
    }

    public void setImagePath(List<ImagePath> imagePath) {
        this.imagePath = imagePath;
    }

    public String getPk_supplier() {
        return Pk_supplier;
    }

    public void setPk_supplier(String pk_supplier) {
        Pk_supplier = pk_supplier;
    }

    public String getProblem() {
        return Problem;
    }

    public void setProblem(String problem) {
        Problem = problem;
    }

    public String getPicName() {
        return PicName;
    }

    public void setPicName(String picName) {
        PicName = picName;
    }

    public String getSeverity() {
        return Severity;
    }

    public void setSeverity(String severity) {
        Severity = severity;
    }

    public String getPk_type() {
        return Pk_type;
    }

    public void setPk_type(String pk_type) {
        Pk_type = pk_type;
    }

    public String getPk_inspectionitem() {
        return Pk_inspectionitem;
    }

    public void setPk_inspectionitem(String pk_inspectionitem) {
        Pk_inspectionitem = pk_inspectionitem;
    }

    /**
     * Prints only the upload fields and leaves out id, the display names and the images.
     */
    @Override
    public String toString() {
        return "HouseProblemListItem{" +
                "Pk_supplier='" + Pk_supplier + '\'' +
                ", Problem='" + Problem + '\'' +
                ", PicName='" + PicName + '\'' +
                ", Severity='" + Severity + '\'' +
                ", Pk_type='" + Pk_type + '\'' +
                ", Pk_inspectionitem='" + Pk_inspectionitem + '\'' +
                '}';
    }


}
