/*
 * Wraps a raw server result string and parses it with Gson into a MaintenanceListQueryInfo, right
 * after the base ResponseDataCode constructor has handled it.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.response;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.MaintenanceListQueryInfo;
import com.taldarex.wuye.net.ResponseDataCode;

public class MaintenanceListQueryResponse extends ResponseDataCode {

    public MaintenanceListQueryResponse(String result) {
        super(result);
    }

    /**
     * Field initializers run after super(result) returns, so this parses the inherited result
     * field as the superclass left it.
     */
    public MaintenanceListQueryInfo mMaintenanceListInfo = GsonUtils.getGsson().fromJson(result, MaintenanceListQueryInfo.class);

}
