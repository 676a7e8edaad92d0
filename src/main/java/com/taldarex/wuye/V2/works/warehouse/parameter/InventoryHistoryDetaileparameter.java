/*
 * Carries a bill's pk and its out-or-in flag, and copies both into the inherited parameter map
 * under the keys pk_storebusiness and outOrIn.
 */
package com.taldarex.wuye.V2.works.warehouse.parameter;

import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParamMap.ParamData;
import com.taldarex.wuye.system.NewBaseParameter;

/**
 * @Package: com.taldarex.wuye.V2.works.warehouse.parameter
 * @Description: 领入领出单据明细查询---参数
 */
public class InventoryHistoryDetaileparameter extends NewBaseParameter {

    // 单据Pk
    private String mPk_storebusiness = "";
    // 入库或者领用标识
    private String mOutOrIn = "";


    public InventoryHistoryDetaileparameter(String pk_storebusiness, String outOrIn) {
        mPk_storebusiness = pk_storebusiness;
        mOutOrIn = outOrIn;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        // Both entries are put on every call, so repeated builds write the same two keys.
        mMap.put("pk_storebusiness", new ParamData(mPk_storebusiness));
        mMap.put("outOrIn", new ParamData(mOutOrIn));
        return mMap;
    }
}
