/*
 * Holds a renovation inspection reply: the superclass constructor reads the raw JSON, then Gson
 * parses the same string into renovationInspectionBean.
 */
package com.taldarex.wuye.renovation.response;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.ResponseData;
import com.taldarex.wuye.renovation.bean.RenovationInspectionBean;

public class RenovationInspectionResponse extends ResponseData {

    public RenovationInspectionBean renovationInspectionBean;

    public RenovationInspectionResponse(String json) {
        super(json);

        // Gson maps the top-level JSON object, so the bean's fields must match the reply's
        // top-level keys.
        renovationInspectionBean
                = GsonUtils.getGsson().fromJson(json, RenovationInspectionBean.class);

    }
}
