/*
 * Holds an organisation's key, code and name plus a selection flag, and can be stored through
 * LitePal because it extends DataSupport.
 */
package com.taldarex.wuye.V2.works.fixedassets.bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class OrgOperatorBean extends DataSupport implements Serializable{
    public String pkOrg;
    public String orgCode;
    public String orgName;
    public boolean isSelect;
}
