/*
 * Wraps a raw server result string and parses it with Gson into a MaintenanceListInfo, right after
 * the base ResponseDataCode constructor has handled it.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.response;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.MaintenanceListInfo;
import com.taldarex.wuye.net.ResponseDataCode;

public class MaintenanceListResponse extends ResponseDataCode {
    public MaintenanceListResponse(String result) {
        super(result);
    }

    /**
     * Runs after super(result) returns, so Gson reads the inherited result field as the superclass
     * has set it.
     */
    public MaintenanceListInfo mMaintenanceListInfo = GsonUtils.getGsson().fromJson(result, MaintenanceListInfo.class);

}
