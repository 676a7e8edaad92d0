/*
 * Holds a list of BaseRenovationItem records in one Serializable container; the list starts null
 * and the getter returns that same list, so edits through it change this object.
 */
package com.taldarex.wuye.renovation.bean;

import java.io.Serializable;
import java.util.List;

public class BaseRenovationBean implements Serializable {
    private List<BaseRenovationItem> decorateBasicDatas;

    public List<BaseRenovationItem> getDecorateBasicDatas() {
        return decorateBasicDatas;
    }

    public void setDecorateBasicDatas(List<BaseRenovationItem> decorateBasicDatas) {
        this.decorateBasicDatas = decorateBasicDatas;
    }
}
