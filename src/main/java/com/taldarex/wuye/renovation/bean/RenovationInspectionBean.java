package com.taldarex.wuye.renovation.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Wrapper of the inspection templates download: the "decorateBasicDatas" list, copied onto every
 * renovation in progress when saved.
 */
public class RenovationInspectionBean implements Serializable {
    private List<RenovationInspectionItem> decorateBasicDatas;

    public List<RenovationInspectionItem> getDecorateBasicDatas() {
        return decorateBasicDatas;
    }

    public void setDecorateBasicDatas(List<RenovationInspectionItem> decorateBasicDatas) {
        this.decorateBasicDatas = decorateBasicDatas;
    }
}
