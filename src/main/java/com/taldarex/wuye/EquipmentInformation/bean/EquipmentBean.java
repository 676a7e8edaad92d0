/*
 * Represents one asset organisation together with its top-level asset types.
 * EquipmentInformationManager parses the server result as a list of these and reads only the first
 * entry's type list.
 */
package com.taldarex.wuye.EquipmentInformation.bean;

import java.io.Serializable;
import java.util.List;

public class EquipmentBean implements Serializable{
    private String orgname;
    private String pk_assetorg;
    /**
     * Root level of the asset type tree. It is null when the JSON has no "astypes" key, and
     * generateData accepts null and returns an empty list.
     */
    private List<EquipmentChild> astypes;

    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public String getPk_assetorg() {
        return pk_assetorg;
    }

    public void setPk_assetorg(String pk_assetorg) {
        this.pk_assetorg = pk_assetorg;
    }

    public List<EquipmentChild> getAstypes() {
        return astypes;
    }

    public void setAstypes(List<EquipmentChild> astypes) {
        this.astypes = astypes;
    }
}
