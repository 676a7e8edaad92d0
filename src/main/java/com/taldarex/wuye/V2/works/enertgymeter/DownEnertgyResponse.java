/*
 * Wraps a raw response string: the base class receives the text, and the same JSON is parsed with
 * Gson into an EnertgymeterInfo held in a public field.
 */
package com.taldarex.wuye.V2.works.enertgymeter;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.works.enertgymeter.bean.EnertgymeterInfo;
import com.taldarex.wuye.net.ResponseData;

public class DownEnertgyResponse extends ResponseData{
    public EnertgymeterInfo mEnertgymeterInfo;

    public DownEnertgyResponse(String responseData) {
        super(responseData);
        mEnertgymeterInfo = GsonUtils.getGsson().fromJson(responseData,EnertgymeterInfo.class);
    }
}
