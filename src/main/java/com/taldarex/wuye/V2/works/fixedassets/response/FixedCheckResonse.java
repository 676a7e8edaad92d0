/*
 * Turns a server response string into a FixedCheckBean, parsing the result field that the
 * ResponseDataCode constructor extracts.
 */
package com.taldarex.wuye.V2.works.fixedassets.response;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedCheckBean;
import com.taldarex.wuye.net.ResponseDataCode;

public class FixedCheckResonse extends ResponseDataCode{

    public FixedCheckBean fixedCheckBean;

    public FixedCheckResonse(String jsonString) {
        super(jsonString);
        // Runs after super, which sets result; Gson returns null here when result is null.
        fixedCheckBean = GsonUtils.getGsson().fromJson(result,FixedCheckBean.class);
    }
}
