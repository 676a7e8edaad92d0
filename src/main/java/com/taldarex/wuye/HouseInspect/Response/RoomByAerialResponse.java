/*
 * Parses the inherited result into an AerialBean when constructed; the initializer runs after
 * super(responseData), so result is read as the superclass left it.
 */
package com.taldarex.wuye.HouseInspect.Response;

import com.taldarex.wuye.HouseInspect.Bean.AerialBean;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.ResponseDataCode;

/**
 *
 *  通过航拍获取房间信息
 */

public class RoomByAerialResponse extends ResponseDataCode {
    public RoomByAerialResponse(String responseData) {
        super(responseData);
    }

    public AerialBean  aerialInfo  =GsonUtils.getGsson().fromJson(result, AerialBean.class);
}
