package com.taldarex.wuye.V2.ehs.bean;

/**
 * An EHS project of the user, with the organisation it belongs to.
 */
public class EhsProject {
    public String PkProject;
    public String ProjectName;
    public String pk_org;
}
