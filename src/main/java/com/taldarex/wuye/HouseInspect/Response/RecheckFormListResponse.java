/*
 * Parses result into RecheckFormListBean in a field initializer, which runs after the superclass
 * constructor has handled responseData; callers read the public field directly.
 */
package com.taldarex.wuye.HouseInspect.Response;

import com.taldarex.wuye.HouseInspect.Bean.RecheckFormListBean;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.ResponseDataCode;

public class RecheckFormListResponse extends ResponseDataCode {

    public RecheckFormListResponse(String responseData) {
        super(responseData);
    }

    public RecheckFormListBean mRecheckFormListBean =  GsonUtils.getGsson().fromJson(result,RecheckFormListBean.class);
}
