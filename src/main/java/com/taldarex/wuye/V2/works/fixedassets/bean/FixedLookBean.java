/*
 * Carries an asset's code, name, category name and key for display, all set together by the
 * constructor. It is Serializable, so it can be carried inside a serialized FixedOperationBean.
 */
package com.taldarex.wuye.V2.works.fixedassets.bean;

import java.io.Serializable;

public class FixedLookBean implements Serializable{
    public String fixcode;
    public String fixname;
    public String categoryname;
    public String pk_fixedasset;

    public FixedLookBean(String fixcode, String fixname, String categoryname, String pk_fixedasset) {
        this.fixcode = fixcode;
        this.fixname = fixname;
        this.categoryname = categoryname;
        this.pk_fixedasset = pk_fixedasset;
    }
}
