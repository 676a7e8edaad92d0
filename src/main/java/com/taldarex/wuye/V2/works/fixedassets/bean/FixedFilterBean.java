/*
 * Pairs a filter option's display name with whether it is selected. Both values are set in the
 * constructor and remain public and mutable.
 */
package com.taldarex.wuye.V2.works.fixedassets.bean;

import java.io.Serializable;

public class FixedFilterBean implements Serializable{
    public String name;
    public boolean isSelect;

    public FixedFilterBean(String name, boolean isSelect) {
        this.name = name;
        this.isSelect = isSelect;
    }
}
