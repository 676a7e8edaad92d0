/*
 * Wraps a list of fixed-asset items and, by extending DataSupport, can be stored through LitePal.
 */
package com.taldarex.wuye.V2.works.fixedassets.bean;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 固定资产
 */
public class FixedAssetsBean extends DataSupport implements Serializable {


    /**
     * Null until setList is called, and getList returns the stored list itself.
     */
    private List<FixedAssetsItem> list;

    public List<FixedAssetsItem> getList() {
        return list;
    }

    public void setList(List<FixedAssetsItem> list) {
        this.list = list;
    }
}
