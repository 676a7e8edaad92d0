/*
 * Parses the whole reply string with the shared Gson instance in the constructor. A null string
 * leaves agencyTaskBean null.
 */
package com.taldarex.wuye.net.Response;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.Bean.AgencyTaskBean;

/**
 * 待办任务接口返回，整段 JSON 解析为 AgencyTaskBean（JSON 有误时 Gson 抛出异常）
 */
public class AgencyTaskResponse {
    public AgencyTaskBean agencyTaskBean;

    public AgencyTaskResponse(String response) {
        agencyTaskBean = GsonUtils.getGsson().fromJson(response, AgencyTaskBean.class);
    }
}
