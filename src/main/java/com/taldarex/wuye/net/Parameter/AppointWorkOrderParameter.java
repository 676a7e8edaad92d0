/*
 * Holds the account code, maintenance key and repair person for assigning a work order, and emits
 * them as three string entries of a new ApiParamMap each time buildExterParameter is called.
 */
package com.taldarex.wuye.net.Parameter;

import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

/**
 *任务指派
 */
public class AppointWorkOrderParameter extends ApiParameter{
    private String usercode;
    private String pk_maintenance;
    private String repairpeople;
    public AppointWorkOrderParameter(String accountcode, String pk_maintenance, String repairpeople, String remark) {
        // The constructor's accountcode argument travels under the key "usercode", so callers pass
        // an account code here, not a user id.
        this.usercode = accountcode;
        this.pk_maintenance = pk_maintenance;
        this.repairpeople = repairpeople;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap map = new ApiParamMap();
        map.put("usercode",new ApiParamMap.ParamData(usercode));
        map.put("pk_maintenance",new ApiParamMap.ParamData(pk_maintenance));
        map.put("repairpeople",new ApiParamMap.ParamData(repairpeople));
        return map;
    }

}
