/*
 * Parses a renovation records reply twice: the ResponseData constructor reads the raw JSON, then
 * Gson maps the same full string onto a RenovationRecordsBean.
 */
package com.taldarex.wuye.renovation.response;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.ResponseData;
import com.taldarex.wuye.renovation.bean.RenovationRecordsBean;

public class RenovationRecordsResponse extends ResponseData {

    public RenovationRecordsBean renovationRecordsBean;

    public RenovationRecordsResponse(String json) {
        super(json);
        renovationRecordsBean
                = GsonUtils.getGsson().fromJson(json, RenovationRecordsBean.class);
    }
}
