/*
 * Converts result into HouseInspectInfo with the Gson from GsonUtils during construction, so the
 * parsed object is ready as soon as the constructor returns.
 */
package com.taldarex.wuye.HouseInspect.Response;

import com.taldarex.wuye.HouseInspect.Bean.HouseInspectInfo;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.ResponseDataCode;

public class MainResponse extends ResponseDataCode {

    public MainResponse(String responseData) {
        super(responseData);
    }

    public HouseInspectInfo mInspectInfo =  GsonUtils.getGsson().fromJson(result,HouseInspectInfo.class);
}
