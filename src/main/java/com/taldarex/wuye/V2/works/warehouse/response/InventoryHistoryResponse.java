/*
 * ResponseDataCode handles the raw reply first. Only the inherited result string is then parsed
 * into an InventoryHistoryBean, so the bean is built from that inner field and not from the full
 * text.
 */
package com.taldarex.wuye.V2.works.warehouse.response;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.works.warehouse.bean.InventoryHistoryBean;
import com.taldarex.wuye.net.ResponseDataCode;

/**
 * @Package: com.taldarex.wuye.V2.works.warehouse.response
 * @Description: 领入领出历史单据 查询——应答
 */
public class InventoryHistoryResponse extends ResponseDataCode {

    public InventoryHistoryBean inventoryHistoryBean = null;

    public InventoryHistoryResponse(String responseData) {
        super(responseData);
        inventoryHistoryBean = GsonUtils.getGsson().fromJson(result, InventoryHistoryBean.class);

    }
}
