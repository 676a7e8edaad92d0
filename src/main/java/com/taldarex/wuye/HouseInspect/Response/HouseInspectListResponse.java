/*
 * Deserialises result into HouseInspectListBean during construction; field initializers run right
 * after the super call, so result must already be set by then.
 */
package com.taldarex.wuye.HouseInspect.Response;

import com.taldarex.wuye.HouseInspect.Bean.HouseInspectListBean;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.ResponseDataCode;

public class HouseInspectListResponse extends ResponseDataCode {
    public HouseInspectListResponse(String responseData) {
        super(responseData);

    }

    public HouseInspectListBean mHouseStateBean =  GsonUtils.getGsson().fromJson(result,HouseInspectListBean.class);
}
