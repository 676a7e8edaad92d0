/*
 * Holds the rectification form list parsed from result by the Gson from GsonUtils; parsing happens
 * once, after super(responseData), when the object is constructed.
 */
package com.taldarex.wuye.HouseInspect.Response;

import com.taldarex.wuye.HouseInspect.Bean.RectificationFormListBean;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.ResponseDataCode;

public class RectificationFormListResponse extends ResponseDataCode {

    public RectificationFormListResponse(String responseData) {
        super(responseData);
    }

    public RectificationFormListBean rectificationFormListBean =  GsonUtils.getGsson().fromJson(result,RectificationFormListBean.class);


}
