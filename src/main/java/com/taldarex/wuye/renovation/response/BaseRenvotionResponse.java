/*
 * Wraps a JSON reply: the ResponseData superclass gets the raw text first, then Gson parses the
 * same whole text into a BaseRenovationBean.
 */
package com.taldarex.wuye.renovation.response;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.ResponseData;
import com.taldarex.wuye.renovation.bean.BaseRenovationBean;

public class BaseRenvotionResponse extends ResponseData {

    public BaseRenovationBean baseRenovationBean;

    public BaseRenvotionResponse(String json) {
        super(json);
        baseRenovationBean = GsonUtils.getGsson().fromJson(json, BaseRenovationBean.class);
    }
}
