package com.taldarex.wuye.V2.ehs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One accident/plan type of the two-level type tree. A first-level row carries pk_onetype and onetype and its
 * children; a second-level row carries pk_accidenttype and type_name. checked is the picker's own state.
 */
public class ContingencyTypeBean implements Serializable {
    private String pk_onetype;
    private String onetype;
    private String pk_accidenttype;
    private String type_name;
    private boolean checked;
    private List<ContingencyTypeBean> child;

    public String getPk_onetype() {
        return pk_onetype;
    }

    public String getOnetype() {
        return onetype;
    }

    public String getPk_accidenttype() {
        return pk_accidenttype;
    }

    public String getType_name() {
        return type_name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public List<ContingencyTypeBean> getChild() {
        return child;
    }
}
