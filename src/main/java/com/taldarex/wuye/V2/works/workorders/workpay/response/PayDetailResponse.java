/*
 * Wraps a raw server reply: the superclass constructor runs first and fills result, which Gson
 * then maps onto a PayDeatilInfo bean.
 */
package com.taldarex.wuye.V2.works.workorders.workpay.response;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.works.workorders.workpay.bean.PayDeatilInfo;
import com.taldarex.wuye.net.ResponseDataCode;

public class PayDetailResponse extends ResponseDataCode {
    public PayDeatilInfo payDeatilInfo;

    public PayDetailResponse(String response) {
        super(response);
        payDeatilInfo = GsonUtils.getGsson().fromJson(result,PayDeatilInfo.class);
    }
}
