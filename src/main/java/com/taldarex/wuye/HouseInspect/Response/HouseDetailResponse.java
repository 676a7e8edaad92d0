/*
 * Turns the inherited result into a RoomBean with the Gson from GsonUtils, once the superclass
 * constructor has finished with responseData.
 */
package com.taldarex.wuye.HouseInspect.Response;

import com.taldarex.wuye.HouseInspect.Bean.RoomBean;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.ResponseDataCode;

public class HouseDetailResponse extends ResponseDataCode {

    public HouseDetailResponse(String responseData) {
        super(responseData);
    }

    public RoomBean roomBean =  GsonUtils.getGsson().fromJson(result,RoomBean.class);
}
