package com.taldarex.wuye.V2.works.newmaintainwork.bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * One choice of an item (e.g. 正常/异常) and whether it counts as abnormal.
 */
public class MaintainEquipItemDetailItem extends DataSupport implements Serializable {
    private int id;
    private String pk_stdjobtaskitem;
    private String name;
    private String isunusual;//Y 异常

    public int getId() {
        return id;
    }

    public String getPk_stdjobtaskitem() {
        return pk_stdjobtaskitem;
    }

    public String getName() {
        return name;
    }

    public String getIsunusual() {
        return isunusual;
    }
}
