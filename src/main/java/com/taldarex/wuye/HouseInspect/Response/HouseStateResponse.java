/*
 * Maps the inherited result JSON onto a HouseStateBean at construction, after super(responseData)
 * runs and before the empty constructor body.
 */
package com.taldarex.wuye.HouseInspect.Response;

import com.taldarex.wuye.HouseInspect.Bean.HouseStateBean;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.ResponseDataCode;

public class HouseStateResponse extends ResponseDataCode {
    public HouseStateResponse(String responseData) {
        super(responseData);

    }

    public HouseStateBean mInspectInfo =  GsonUtils.getGsson().fromJson(result,HouseStateBean.class);
}
