/*
 * The ResponseDataCode constructor first handles the raw reply. The inherited result string is
 * then parsed into an InventoryBdBean.
 */
package com.taldarex.wuye.V2.works.warehouse.response;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.works.warehouse.bean.InventoryBdBean;
import com.taldarex.wuye.net.ResponseDataCode;

/**
 * @Package: com.taldarex.wuye.V2.works.warehouse.response
 * @Description: 检查空间二级物品查询接口---
 */
public class InventoryBdResponse extends ResponseDataCode {

    public InventoryBdBean inventoryBdBean = null;

    public InventoryBdResponse(String responseData) {
        super(responseData);
        // Gson returns null for a null or empty result, which leaves inventoryBdBean null.
        inventoryBdBean = GsonUtils.getGsson().fromJson(result, InventoryBdBean.class);

    }
}
