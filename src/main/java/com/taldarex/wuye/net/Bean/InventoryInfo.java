/*
 * Holds one stock query reply: result and failmessage exactly as sent, and details as
 * InventoryItem rows. The screen changes each row's count locally, without a server round trip.
 */
package com.taldarex.wuye.net.Bean;

import java.io.Serializable;
import java.util.List;

// 某一物料分类下的库存：结果、失败信息和各物料
public class InventoryInfo implements Serializable {
    public String result;
    public String failmessage;
    public List<InventoryItem> details;

    public static class InventoryItem implements Serializable {
        public String inv_id;
        public String invorg_id;
        public String storehouse_id;
        public String invname;
        public String taxprice;
        /**
         * 申请的件数：不来自服务端，由界面加减。
         */
        public int count;
    }
}
