/*
 * Unlike the sibling parameter classes, it adds no account code or user id. buildExterParameter
 * writes only the serve type and task category key passed to the constructor, producing a new
 * two-entry map on each call.
 */
package com.taldarex.wuye.net.Parameter;

import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

/**
 * 修改工单服务类型和修改工单保修状态
 *
 * */
public class WorkTypeUpdateWarrantyParameter extends ApiParameter {

    private String servetype;
    private String pk_taskcategory;

    public WorkTypeUpdateWarrantyParameter(String servetype, String pk_taskcategory) {
        this.servetype = servetype;
        this.pk_taskcategory = pk_taskcategory;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap par=new ApiParamMap();
        par.put("servetype",new ApiParamMap.ParamData(servetype));
        par.put("pk_taskcategory",new ApiParamMap.ParamData(pk_taskcategory));

        return par;
    }
}
