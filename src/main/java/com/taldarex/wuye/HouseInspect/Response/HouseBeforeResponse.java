/*
 * Parses the inherited result string into HouseBeforeData with the Gson from GsonUtils; this field
 * initializer runs only after super(responseData) has returned.
 */
package com.taldarex.wuye.HouseInspect.Response;

import com.taldarex.wuye.HouseInspect.Bean.HouseBeforeData;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.ResponseDataCode;

public class HouseBeforeResponse extends ResponseDataCode {
    public HouseBeforeResponse(String responseData) {
        super(responseData);
    }

    public HouseBeforeData roomBean = GsonUtils.getGsson().fromJson(result, HouseBeforeData.class);
}
