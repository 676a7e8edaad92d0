/*
 * Bottom node of the warranty type tree, found in WarrantyTypeDetailInfo.details. It has no
 * details list of its own, so the tree ends here whatever islast says. Gson fills pk_doc, code,
 * islast and name by field name, LitePal can store it as a row keyed by id, and toString prints
 * only its own fields.
 */
package com.taldarex.wuye.net.Bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * 四级信息
 */
public class WarrantyTypeThirdInfo  extends DataSupport implements Serializable{

    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    private String pk_doc; //服务类型的主键
    public String getPk_doc() {
        return pk_doc;
    }

    public void setPk_doc(String pk_doc) {
        this.pk_doc = pk_doc;
    }

    private String code;//服务类型的编码
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    private String islast;//是否是末节点，如果是末节点说明没有子节点了
    public String getIslast() {
        return islast;
    }

    public void setIslast(String islast) {
        this.islast = islast;
    }


    private String name;//服务类型的名称

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    @Override
    public String toString() {
        return "WarrantyTypeThirdInfo{" +
                "id=" + id +
                ", pk_doc='" + pk_doc + '\'' +
                ", name='" + name + '\'' +
                ", code='" + code + '\'' +
                ", islast='" + islast + '\'' +
                '}';
    }
}
