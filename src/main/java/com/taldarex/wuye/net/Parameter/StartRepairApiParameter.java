/*
 * Creates a service request. Nine caller values are stored as given: userid, pk_house, content,
 * servicetype, maintenancetype, pk_stdjob, isvisit, isrepair and dueservtime. The account code is
 * added from App at construction. buildExterParameter writes all ten values into a new map in a
 * fixed order.
 */
package com.taldarex.wuye.net.Parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

/**
 * 创建服务申请
 */
public class StartRepairApiParameter extends ApiParameter {

    /**
     * Only the account code is read from the session here; the user id, unlike in several sibling
     * classes, must be passed to the constructor.
     */
    private String accountcode = App.getMyApplication().getAccountCode();
    private String userid;
    private String pk_house;
    private String content;
    private String servicetype;
    private String maintenancetype;
    private String pk_stdjob;
    private String isvisit;
    private String isrepair;
    private String dueservtime;

    /**
     * Values are stored without checks, so empty or null flags and times are forwarded to the map
     * as given.
     */
    public StartRepairApiParameter(String userid, String pk_house, String content, String servicetype, String maintenancetype, String pk_stdjob, String isvisit, String isrepair, String dueservtime) {
        this.userid = userid;
        this.pk_house = pk_house;
        this.content = content;
        this.servicetype = servicetype;
        this.maintenancetype = maintenancetype;
        this.pk_stdjob = pk_stdjob;
        this.isvisit = isvisit;
        this.isrepair = isrepair;
        this.dueservtime = dueservtime;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap paramMap = new ApiParamMap();
        paramMap.put("accountcode",new ApiParamMap.ParamData(accountcode));
        paramMap.put("userid",new ApiParamMap.ParamData(userid));
        paramMap.put("pk_house",new ApiParamMap.ParamData(pk_house));
        paramMap.put("content",new ApiParamMap.ParamData(content));
        paramMap.put("servicetype",new ApiParamMap.ParamData(servicetype));
        paramMap.put("maintenancetype",new ApiParamMap.ParamData(maintenancetype));
        paramMap.put("pk_stdjob",new ApiParamMap.ParamData(pk_stdjob));
        paramMap.put("isvisit",new ApiParamMap.ParamData(isvisit));
        paramMap.put("isrepair",new ApiParamMap.ParamData(isrepair));
        paramMap.put("dueservtime",new ApiParamMap.ParamData(dueservtime));
        return paramMap;
    }
}
