/*
 * Forms one node of the asset type tree. "child" holds its subtypes and "details" holds the
 * equipment filed directly under it. It extends the adapter library's AbstractExpandableItem and
 * implements MultiItemEntity, so an expandable list can show it, and the same level value serves
 * as both its depth and its view type.
 */
package com.taldarex.wuye.EquipmentInformation.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class EquipmentChild extends AbstractExpandableItem<EquipmentChild> implements MultiItemEntity, Serializable{
    private String pk_fathertype;
    private String timeFlag;
    private String typename;
    private String pk_astype;
    /**
     * Subtypes of this node, which are nodes of the same class; generateData recurses through this
     * list.
     */
    private List<EquipmentChild> child;
    /**
     * Equipment that belongs directly to this type; nested types keep their own lists.
     */
    private List<EquipmentInfo> details;
    /**
     * Public and returned by both getLevel and getItemType, so whatever sets it decides the row
     * depth and the adapter view type together.
     */
    public int level;
    /**
     * The public fields can be set directly as well as through isExpand/setExpand; both routes
     * change the same value.
     */
    public boolean isExpand = false;
    public boolean isSelect = false;

    public String getTimeFlag() {
        return timeFlag;
    }

    public void setTimeFlag(String timeFlag) {
        this.timeFlag = timeFlag;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public String getPk_fathertype() {
        return pk_fathertype;
    }

    public void setPk_fathertype(String pk_fathertype) {
        this.pk_fathertype = pk_fathertype;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getPk_astype() {
        return pk_astype;
    }

    public void setPk_astype(String pk_astype) {
        this.pk_astype = pk_astype;
    }

    public List<EquipmentChild> getChild() {
        return child;
    }

    public void setChild(List<EquipmentChild> child) {
        this.child = child;
    }

    public List<EquipmentInfo> getDetails() {
        return details;
    }

    public void setDetails(List<EquipmentInfo> details) {
        this.details = details;
    }

    @Override
    public int getLevel() {
        return level;
    }

    /**
     * Returns the level rather than a separate type code, so each tree depth needs its own item
     * layout registered in the adapter.
     */
    @Override
    public int getItemType() {
        return level;
    }
}
