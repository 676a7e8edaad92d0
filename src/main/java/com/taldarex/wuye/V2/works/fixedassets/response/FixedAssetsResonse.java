/*
 * Turns a server response string into a FixedAssetsBean, parsing the result field that the
 * ResponseDataCode constructor extracts.
 */
package com.taldarex.wuye.V2.works.fixedassets.response;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedAssetsBean;
import com.taldarex.wuye.net.ResponseDataCode;

public class FixedAssetsResonse extends ResponseDataCode{

    public FixedAssetsBean fixedAssetsBean;

    public FixedAssetsResonse(String jsonString) {
        super(jsonString);
        // Runs after super, which sets result; Gson returns null here when result is null.
        fixedAssetsBean = GsonUtils.getGsson().fromJson(result,FixedAssetsBean.class);
    }
}
