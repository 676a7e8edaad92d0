/*
 * Wraps a raw server result string and parses it with Gson into a RectificatioInfo, right after
 * the base ResponseDataCode constructor has handled it.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.response;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.RectificatioInfo;
import com.taldarex.wuye.net.ResponseDataCode;

public class RectificationResponse extends ResponseDataCode {
    public RectificationResponse(String result) {
        super(result);
    }

    /**
     * Runs after super(result) returns, so Gson reads the inherited result field as the superclass
     * has set it.
     */
    public RectificatioInfo mRectificatioInfo = GsonUtils.getGsson().fromJson(result, RectificatioInfo.class);
}
