/*
 * Turns the home-page reply into a MaintainHomeDataInfo: the base class parses the envelope, then
 * Gson deserialises its result field.
 */
package com.taldarex.wuye.MaintainWork.Response;

import com.taldarex.wuye.MaintainWork.Bean.MaintainHomeDataInfo;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.ResponseDataCode;

public class MainHomeResponse extends ResponseDataCode {
    public MaintainHomeDataInfo maintainHomeDataInfo;

    public MainHomeResponse(String response) {
        super(response);
        maintainHomeDataInfo = GsonUtils.getGsson().fromJson(result, MaintainHomeDataInfo.class);
    }
}
