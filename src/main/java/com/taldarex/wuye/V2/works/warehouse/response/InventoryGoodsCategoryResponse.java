/*
 * Parses the whole raw reply directly into an InventoryGoodsCategoryBean, with no status wrapper
 * step. Malformed JSON makes Gson throw from the constructor.
 */
package com.taldarex.wuye.V2.works.warehouse.response;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.works.warehouse.bean.InventoryGoodsCategoryBean;

/**
 * @Package: com.taldarex.wuye.V2.works.warehouse.response
 * @Description: 检查空间一级物品查询接口---应答
 */
public class InventoryGoodsCategoryResponse{

    public InventoryGoodsCategoryBean inventoryGoodsCategoryBean = null;

    public InventoryGoodsCategoryResponse(String responseData) {
        inventoryGoodsCategoryBean = GsonUtils.getGsson().fromJson(responseData, InventoryGoodsCategoryBean.class);

    }
}
