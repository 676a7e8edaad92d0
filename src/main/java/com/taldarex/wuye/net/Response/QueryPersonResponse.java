/*
 * Runs Gson once over the full reply in the constructor, so queryPersonBean is filled as soon as
 * the object exists. A null reply gives a null bean.
 */
package com.taldarex.wuye.net.Response;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.Bean.QueryPersonBean;

/**
 * 联系人接口返回，整段 JSON 解析为 QueryPersonBean（JSON 有误时 Gson 抛出异常）
 */
public class QueryPersonResponse {
    public QueryPersonBean queryPersonBean;

    public QueryPersonResponse(String response) {
        queryPersonBean = GsonUtils.getGsson().fromJson(response, QueryPersonBean.class);
    }
}
