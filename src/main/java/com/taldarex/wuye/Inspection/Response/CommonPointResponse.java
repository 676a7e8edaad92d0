/*
 * Parses a response string into a CommonPointInfo after the base ResponseData constructor has
 * handled the same string.
 */
package com.taldarex.wuye.Inspection.Response;

import com.taldarex.wuye.Inspection.Bean.CommonPointInfo;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.ResponseData;

public class CommonPointResponse extends ResponseData {
    public CommonPointInfo commonPointInfo;
    public CommonPointResponse(String result) {
        super(result);
        // Nothing catches a parse exception here, so it reaches the caller.
        commonPointInfo = GsonUtils.getGsson().fromJson(result, CommonPointInfo.class);
    }

}
