/*
 * Sends an organization id and a supplier flag to the server by putting them in the inherited
 * parameter map under pk_org and withSupplier.
 */
package com.taldarex.wuye.V2.works.warehouse.parameter;

import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParamMap.ParamData;
import com.taldarex.wuye.system.NewBaseParameter;

public class InventoryParameter extends NewBaseParameter {
    //所属组织id
    private String mPk_org = "";
    /**
     * Passed through unchanged as the withSupplier value.
     */
    private String mWithSupplier = "";

    public InventoryParameter(String pk_org, String withSupplier) {
        mPk_org = pk_org;
        mWithSupplier = withSupplier;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        mMap.put("pk_org", new ParamData(mPk_org));
        mMap.put("withSupplier", new ParamData(mWithSupplier));
        return mMap;
    }
}
