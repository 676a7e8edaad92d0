/*
 * Wraps a server reply: the superclass receives the raw string, then Gson parses the same JSON
 * text again into a KPIViruralOrgBean kept in a public field.
 */
package com.taldarex.wuye.KPI.response;

import com.taldarex.wuye.KPI.bean.KPIViruralOrgBean;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.ResponseDataCode;

public class QueryVituralOrgResponse extends ResponseDataCode {

    public KPIViruralOrgBean kPIViruralOrgBean;

    public QueryVituralOrgResponse(String response) {
        super(response);
        kPIViruralOrgBean = GsonUtils.getGsson().fromJson(response, KPIViruralOrgBean.class);
    }
}
