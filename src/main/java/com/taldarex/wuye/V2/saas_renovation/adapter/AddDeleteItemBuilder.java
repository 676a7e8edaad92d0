/*
 * Fills an AddDeleteItemAdapter.Property step by step through chained setters, each returning this
 * builder. The Property is then handed to an adapter either by reflection in create or by a
 * subclass's build. Every adapter made from one builder receives the same Property object, so
 * later setter calls affect them all.
 */
package com.taldarex.wuye.V2.saas_renovation.adapter;

import android.content.Context;

import java.util.List;

public class AddDeleteItemBuilder {
    public AddDeleteItemAdapter.Property property;

    public AddDeleteItemBuilder(Context context) {
        property = new AddDeleteItemAdapter.Property();
        property.context = context;
    }

    public AddDeleteItemBuilder setItemlayoutResId(int itemlayoutResId) {
        property.itemlayoutResId = itemlayoutResId;
        return this;
    }

    public AddDeleteItemBuilder setAddlayoutResId(int addlayoutResId) {
        property.addlayoutResId = addlayoutResId;
        return this;
    }

    public AddDeleteItemBuilder setAddId(int addId) {
        property.addId = addId;
        return this;
    }

    public AddDeleteItemBuilder setDeleteId(int deleteId) {
        property.deleteId = deleteId;
        return this;
    }

    public AddDeleteItemBuilder setMaxNum(int maxNum) {
        property.maxNum = maxNum;
        return this;
    }

    public AddDeleteItemBuilder setAddOnClickListener(AddDeleteItemAdapter.AddItemListener addOnClickListener) {
        property.addOnClickListener = addOnClickListener;
        return this;
    }

    public AddDeleteItemBuilder setDeleteOnClickListener(AddDeleteItemAdapter.DeleteItemListener deleteItemListener) {
        property.deleteItemListener = deleteItemListener;
        return this;
    }

    public AddDeleteItemBuilder setPicItemOnClickListener(AddDeleteItemAdapter.PicItemOnClickListener picItemOnClickListener) {
        property.picItemOnClickListener = picItemOnClickListener;
        return this;
    }

    public AddDeleteItemBuilder setData(List data) {
        property.data = data;
        return this;
    }

    /**
     * Instantiates cls through its accessible no-argument constructor and applies the Property
     * with setP. If instantiation fails, the stack trace is printed and null is returned.
     */
    public <T extends AddDeleteItemAdapter> T create(Class<T> cls) {
        T t = null;
        try {
            t = cls.newInstance();
            t.setP(property);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return t;
    }


    /**
     * Returns null here; subclasses such as PhotographAdapter.Builder override it to return a
     * configured adapter.
     */
    public <T extends AddDeleteItemAdapter> T build() {

        return null;
    }
}
