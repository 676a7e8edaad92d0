/*
 * Wraps a server reply and parses the raw JSON string, not a field of the parent class, into a
 * HouseOrderInfo for callers to read.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.response;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseOrderInfo;
import com.taldarex.wuye.net.ResponseData;

public class HouseOrderResponse extends ResponseData {

    public HouseOrderInfo houseOrderInfo;

    public HouseOrderResponse(String result) {
        super(result);
        houseOrderInfo= GsonUtils.getGsson().fromJson(result, HouseOrderInfo.class);
    }
}
