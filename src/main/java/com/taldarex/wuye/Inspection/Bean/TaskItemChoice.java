package com.taldarex.wuye.Inspection.Bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * One choice of an inspection task item (CommonTaskItemDetail, EquimentTaskItem), split from its
 * "key,name,type" text. type "Y" marks an abnormal
 * choice; select marks the chosen one.
 */
public abstract class TaskItemChoice extends DataSupport implements Serializable {
    private int id;
    private String key;
    private String name;
    private String type;
    private boolean select;
    private String userid;

    public int getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
