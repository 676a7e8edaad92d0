/*
 * Holds the search text and four filter ids for the item search. buildExterParameter writes them
 * into the inherited parameter map under fixed keys.
 */
package com.taldarex.wuye.V2.works.warehouse.parameter;

import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParamMap.ParamData;
import com.taldarex.wuye.system.NewBaseParameter;

/**
 * @Package: com.taldarex.wuye.V2.works.warehouse.parameter
 * @Description: 检查空间二级物品查询接口----参数
 */
public class InventoryGoodsParameter extends NewBaseParameter {
    private String mSearchText = "";
    private String mPk_type = "";
    private String mPk_org = "";
    private String mPk_store = "";
    private String mBussiType = "";

    public InventoryGoodsParameter(String searchText, String mPk_type, String pk_org, String pk_store, String bussiType) {
        mSearchText = searchText;
        this.mPk_type = mPk_type;
        this.mPk_org = pk_org;
        this.mPk_store = pk_store;
        this.mBussiType = bussiType;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        // Each key is the name the server reads, so renaming a key changes the request; the field
        // names can change freely.
        mMap.put("searchText", new ParamData(mSearchText));
        mMap.put("pk_type", new ParamData(mPk_type));
        mMap.put("pk_org", new ParamData(mPk_org));
        mMap.put("pk_store", new ParamData(mPk_store));
        mMap.put("bussiType", new ParamData(mBussiType));
        return mMap;
    }
}
