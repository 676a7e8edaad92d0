package com.taldarex.wuye.V2.works.qualitycontrol.bean;

/**
 * One entry of a task agency filter list: a distinct value read from qualityagencyinfo and
 * whether the user ticked it.
 */
public abstract class TaskAgencyFilter {
    private String name;
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
