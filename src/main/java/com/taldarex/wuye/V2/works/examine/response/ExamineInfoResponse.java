/*
 * Adds an ExamineInfoBean, parsed from the same body, to the status fields that ResponseDataCode
 * provides.
 */
package com.taldarex.wuye.V2.works.examine.response;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.works.examine.bean.ExamineInfoBean;
import com.taldarex.wuye.net.ResponseDataCode;

public class ExamineInfoResponse extends ResponseDataCode {
    /**
     * Field initializers run after super(rawResult) returns, so result already holds whatever the
     * superclass constructor set.
     */
    public ExamineInfoBean examineInfoBean = GsonUtils.getGsson().fromJson(result,ExamineInfoBean.class);
    public ExamineInfoResponse(String rawResult) {
        super(rawResult);
    }
}
