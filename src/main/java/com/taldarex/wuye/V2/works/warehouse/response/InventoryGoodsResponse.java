/*
 * Parses the entire raw reply into an InventoryGoodsBean with the shared Gson instance; a null or
 * empty reply leaves the field null.
 */
package com.taldarex.wuye.V2.works.warehouse.response;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.works.warehouse.bean.InventoryGoodsBean;

/**
 * @Package: com.taldarex.wuye.V2.works.warehouse.response
 * @Description: 检查空间的物品查询接口--应答
 */
public class InventoryGoodsResponse {

    public InventoryGoodsBean inventoryGoodsBean = null;


    public InventoryGoodsResponse(String responseData) {
        inventoryGoodsBean = GsonUtils.getGsson().fromJson(responseData, InventoryGoodsBean.class);

    }
}
