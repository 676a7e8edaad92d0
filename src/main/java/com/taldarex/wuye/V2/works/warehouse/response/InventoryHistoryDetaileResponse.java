/*
 * Parses the raw reply as a whole into an InventoryHistoryDetaileBean, without reading any status
 * code first.
 */
package com.taldarex.wuye.V2.works.warehouse.response;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.works.warehouse.bean.InventoryHistoryDetaileBean;

/**
 * @Package: com.taldarex.wuye.V2.works.warehouse.response
 */
public class InventoryHistoryDetaileResponse {

    /**
     * Null when the reply was null or empty.
     */
    public InventoryHistoryDetaileBean inventoryHistoryDetaileBean = null;

    public InventoryHistoryDetaileResponse(String responseData) {
        inventoryHistoryDetaileBean = GsonUtils.getGsson().fromJson(responseData, InventoryHistoryDetaileBean.class);

    }
}
