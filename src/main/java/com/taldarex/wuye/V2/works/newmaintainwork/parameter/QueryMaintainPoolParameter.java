/*
 * Builds the paged request parameters for the maintenance bill pool query. It carries page, page
 * size, job type, time and project name, and buildExterParameter adds the current account code and
 * user id from the application object. Unlike QueryMaintainParameter, it sends no state or
 * propertry entry.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

/**
 * 功能描述：维修单查询
 */

public class QueryMaintainPoolParameter extends ApiParameter {

    private String currentpage;
    private String pageSize;
    private String stdjobtype;
    private String time;
    private String projectname;

    public QueryMaintainPoolParameter(String currentpage, String pageSize, String stdjobtype, String time, String projectname) {
        this.currentpage = currentpage;
        this.pageSize = pageSize;
        this.stdjobtype = stdjobtype;
        this.time = time;
        this.projectname = projectname;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap mParamMap = new ApiParamMap();
        mParamMap.put("AccountCode", new ApiParamMap.ParamData(App.getMyApplication().getAccountCode()));
        mParamMap.put("UserId", new ApiParamMap.ParamData(
                App.getMyApplication().getUserId_2()));
        // The key is "currenpage", matching the other maintenance list request. The map key, not
        // the field name, is what is sent.
        mParamMap.put("currenpage", new ApiParamMap.ParamData(
                currentpage));
        mParamMap.put("pageSize", new ApiParamMap.ParamData(
                pageSize));
        mParamMap.put("stdjobtype", new ApiParamMap.ParamData(
                stdjobtype));
        mParamMap.put("time", new ApiParamMap.ParamData(
                time));
        // The map is new on each call, so repeated builds do not share entries.
        mParamMap.put("projectname", new ApiParamMap.ParamData(projectname));
        return mParamMap;
    }

}
