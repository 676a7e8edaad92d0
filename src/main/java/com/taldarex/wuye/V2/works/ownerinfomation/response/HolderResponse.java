/*
 * Wraps a server reply and parses the whole raw JSON string passed in into a HolderInfo.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.response;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HolderInfo;
import com.taldarex.wuye.net.ResponseData;

public class HolderResponse extends ResponseData {

    public HolderInfo holderInfo;

    public HolderResponse(String result) {
        super(result);
        holderInfo= GsonUtils.getGsson().fromJson(result,HolderInfo.class);
    }
}
