/*
 * Serializable price-package node that plugs into the generic TreeBean interface so tree views can
 * show and select it. The tree level is kept in index. Node id and name map onto the nested
 * DataBean's pk_pricepackage and categoryname, and a node counts as a leaf when child is null or
 * empty. data must be set before any id or name accessor is called, because they all dereference
 * it.
 */
package com.taldarex.wuye.V2.works.workorders;

import com.taldarex.wuye.V2.works.TreeDataView.bean.TreeBean;

import java.io.Serializable;
import java.util.List;

public class PricePackageBean implements Serializable,TreeBean {

    private int index;
    private DataBean data;
    private List<PricePackageBean> child;
    private boolean checked;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public List<PricePackageBean> getChild() {
        return child;
    }

    public void setChild(List<PricePackageBean> child) {
        this.child = child;
    }

    @Override
    public int getTreeNodeLevel() {
        return index;
    }

    @Override
    public void setTreeNodeLevel(int level) {
        this.index = level;
    }

    @Override
    public boolean isLastStage() {
        // Example: a node whose child list is null or has zero entries is reported as the last
        // stage.
        return child == null || child.size() == 0;
    }

    @Override
    public String getTreeNodeId() {
        return data.getPk_pricepackage();
    }

    @Override
    public void setTreeNodeId(String id) {
        data.setPk_pricepackage(id);
    }

    @Override
    public boolean isTreeNodeChecked() {
        return checked;
    }

    @Override
    public void setTreeNodeChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public String getTreeNodeName() {
        // Example: categoryname "A", price 12.5 and unit "个" give "A\t\t价格:12.5\t\t单位:个".
        // setTreeNodeName writes only categoryname, so writing this display string back would
        // store the price and unit text as the category.
        return data.getCategoryname() + "\t\t价格:" + data.getPrice() + "\t\t" + "单位:" + data.getUnit();
    }

    /**
     * Returns only the plain category, without the price and unit that getTreeNodeName appends.
     */
    public String getCategoryName() {
        return data.getCategoryname();
    }

    @Override
    public void setTreeNodeName(String name) {
        data.setCategoryname(name);
    }

    /**
     * The server fields of one price package. It is Serializable so the whole node can travel in
     * an Intent extra.
     */
    public static class DataBean implements Serializable{
        /**
         * pk_pricepackage : 主键
         * unit : 单位
         * price : 价格
         * memo : 备注
         * pk_parent : 父主键
         * categoryname : 计划类别
         */

        private String pk_pricepackage;
        private String unit;
        private double price;
        private String memo;
        private String pk_parent;
        private String categoryname;
        private String parentname;

        public String getPk_pricepackage() {
            return pk_pricepackage;
        }

        public void setPk_pricepackage(String pk_pricepackage) {
            this.pk_pricepackage = pk_pricepackage;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getPk_parent() {
            return pk_parent;
        }

        public void setPk_parent(String pk_parent) {
            this.pk_parent = pk_parent;
        }

        public String getCategoryname() {
            return categoryname;
        }

        public void setCategoryname(String categoryname) {
            this.categoryname = categoryname;
        }

        public String getParentname() {
            return parentname;
        }

        public void setParentname(String parentname) {
            this.parentname = parentname;
        }
    }

}
