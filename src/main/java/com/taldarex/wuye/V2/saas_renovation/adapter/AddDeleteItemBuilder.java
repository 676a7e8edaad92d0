package com.taldarex.wuye.V2.saas_renovation.adapter;

import android.content.Context;

import java.util.List;

/**
 * Every adapter made from one builder shares this single Property, with the same data list and
 * listeners.
 */
public class AddDeleteItemBuilder {
    public AddDeleteItemAdapter.Property p;

    public AddDeleteItemBuilder(Context context) {
        p = new AddDeleteItemAdapter.Property();
        p.context = context;
    }

    public AddDeleteItemBuilder setItemlayoutResId(int itemlayoutResId) {
        p.itemlayoutResId = itemlayoutResId;
        return this;
    }

    public AddDeleteItemBuilder setAddlayoutResId(int addlayoutResId) {
        p.addlayoutResId = addlayoutResId;
        return this;
    }

    public AddDeleteItemBuilder setAddId(int addId) {
        p.addId = addId;
        return this;
    }

    public AddDeleteItemBuilder setDeleteId(int deleteId) {
        p.deleteId = deleteId;
        return this;
    }

    public AddDeleteItemBuilder setMaxNum(int maxNum) {
        p.maxNum = maxNum;
        return this;
    }

    public AddDeleteItemBuilder setAddOnClickListener(AddDeleteItemAdapter.AddItemListener addOnClickListener) {
        p.addOnClickListener = addOnClickListener;
        return this;
    }

    public AddDeleteItemBuilder setDeleteOnClickListener(AddDeleteItemAdapter.DeleteItemListener deleteItemListener) {
        p.deleteItemListener = deleteItemListener;
        return this;
    }

    public AddDeleteItemBuilder setPicItemOnClickListener(AddDeleteItemAdapter.PicItemOnClickListener picItemOnClickListener) {
        p.picItemOnClickListener = picItemOnClickListener;
        return this;
    }

    public AddDeleteItemBuilder setData(List data) {
        p.data = data;
        return this;
    }

    /**
     * cls needs an accessible no-argument constructor. If instantiation fails, the stack trace is
     * printed and null is returned.
     */
    public <T extends AddDeleteItemAdapter> T create(Class<T> cls) {
        T t = null;
        try {
            t = cls.newInstance();
            t.setP(p);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return t;
    }


    /**
     * The base version always returns null. Subclasses override it, as PhotographAdapter.Builder
     * does.
     */
    public <T extends AddDeleteItemAdapter> T build() {

        return null;
    }
}
