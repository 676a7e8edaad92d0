/*
 * Describes one application: its key, state, date, applicant name, type name, memo, picture
 * strings and the assets it covers.
 */
package com.taldarex.wuye.V2.works.fixedassets.bean;

import java.io.Serializable;
import java.util.List;

public class FixedOperationBean implements Serializable{
    public String pkBusinessapply;
    public String state;
    public String applydate;
    public String psnname;
    public String applytypename;
    public String memo;
    public List<String> pistures;
    /**
     * The elements are FixedLookBean, which is also Serializable, so the whole object can be
     * written with Java serialization.
     */
    public List<FixedLookBean> fixedassets;
}
