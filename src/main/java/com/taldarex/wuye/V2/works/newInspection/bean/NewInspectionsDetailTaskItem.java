/*
 * Model of one sub-item in NewInspectionDetaileItem.taskItems, stored as a LitePal row through
 * DataSupport. It has no @SerializedName, so Gson fills it only from JSON keys equal to the field
 * names.
 */
package com.taldarex.wuye.V2.works.newInspection.bean;

import com.taldarex.wuye.V2.App;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class NewInspectionsDetailTaskItem extends DataSupport implements Serializable, Cloneable {
    private String pk_stdjobtaskitem;//客户化检查项主键
    private String                        isunusual;//不合格事件
    private String name;

    private int    id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPk_stdjobtaskitem() {
        return pk_stdjobtaskitem;
    }

    public void setPk_stdjobtaskitem(String pk_stdjobtaskitem) {
        this.pk_stdjobtaskitem = pk_stdjobtaskitem;
    }

    public String getIsunusual() {
        return isunusual;
    }

    public void setIsunusual(String isunusual) {
        this.isunusual = isunusual;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Runs on each construction, so App must exist before Gson or LitePal build instances. It has
     * no accessor.
     */
    private String userid= App.getMyApplication().getUserId_2();

    /**
     * Field-by-field copy. On CloneNotSupportedException it prints the trace and returns null.
     */
    @Override
    public Object clone() {
        NewInspectionsDetailTaskItem mNewInspectionsDetailTaskItem = null;
        try {
            mNewInspectionsDetailTaskItem = (NewInspectionsDetailTaskItem) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return mNewInspectionsDetailTaskItem;
    }

}
