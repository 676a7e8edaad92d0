/*
 * Holds one application type entry (key, code and name) plus a selection flag for list UI that
 * starts false.
 */
package com.taldarex.wuye.V2.works.fixedassets.bean;

import java.io.Serializable;

public class FixedApplyTypeBean implements Serializable{
    public String pkDatadictionary;
    public String code;
    public String name;

    public boolean isSelect = false;
}
