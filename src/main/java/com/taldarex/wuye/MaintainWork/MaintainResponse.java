/*
 * Wraps a maintenance reply: the raw string goes to the superclass, and Gson parses the same JSON
 * again into a MaintainInfo held in a public field.
 */
package com.taldarex.wuye.MaintainWork;

import com.taldarex.wuye.MaintainWork.Bean.MaintainInfo;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.ResponseData;

public class MaintainResponse extends ResponseData {

    public MaintainInfo mMaintainInfo;

    public MaintainResponse(String response) {
        super(response);
        mMaintainInfo = GsonUtils.getGsson().fromJson(response,MaintainInfo.class);
    }
}
