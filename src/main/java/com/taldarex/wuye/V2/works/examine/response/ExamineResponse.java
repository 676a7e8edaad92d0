/*
 * Works like ExamineInfoResponse but for ExamineBean. The bean is parsed from result after the
 * superclass constructor has run, alongside the inherited status fields.
 */
package com.taldarex.wuye.V2.works.examine.response;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.works.examine.bean.ExamineBean;
import com.taldarex.wuye.net.ResponseDataCode;

public class ExamineResponse extends ResponseDataCode {
    public ExamineBean examineBean= GsonUtils.getGsson().fromJson(result,ExamineBean.class);
    public ExamineResponse(String rawResult) {
        super(rawResult);
    }
}
