/*
 * Parses the full raw reply into a UserOrgsBean; malformed JSON makes Gson throw a syntax
 * exception out of the constructor.
 */
package com.taldarex.wuye.V2.works.warehouse.response;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.works.warehouse.bean.UserOrgsBean;

/**
 * @Package: com.taldarex.wuye.V2.works.warehouse.response
 */
public class UserOrgsResponse {

    public UserOrgsBean userOrgsBean = null;

    public UserOrgsResponse(String responseData) {
        userOrgsBean = GsonUtils.getGsson().fromJson(responseData, UserOrgsBean.class);

    }
}
