/*
 * Builds the paged request parameters for querying maintenance bills. The two constructors store
 * the paging, job type, time, project and state filters, and the longer one also takes propertry.
 * buildExterParameter packs these into a new ApiParamMap together with the current account code
 * and user id from the application object.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

/**
 * 功能描述：查询维修单
 */

public class QueryMaintainParameter extends ApiParameter {

    private String currentpage;
    private String pageSize;
    private String stdjobtype;
    private String time;
    private String projectname;
    /**
     * Defaults to an empty string, so a parameter built with the six-argument constructor still
     * sends a "propertry" entry.
     */
    private String propertry = "";
    private String state;

    public QueryMaintainParameter(String currentpage, String pageSize, String stdjobtype, String time, String projectname, String state) {
        this.currentpage = currentpage;
        this.pageSize = pageSize;
        this.stdjobtype = stdjobtype;
        this.time = time;
        this.projectname = projectname;
        this.state = state;
    }

    /**
     * Same as the six-argument constructor, with propertry set as well. Both constructors leave
     * each stored value exactly as passed, and no check is made here.
     */
    public QueryMaintainParameter(String currentpage, String pageSize, String stdjobtype, String time, String projectname, String propertry, String state) {
        this.currentpage = currentpage;
        this.pageSize = pageSize;
        this.stdjobtype = stdjobtype;
        this.time = time;
        this.projectname = projectname;
        this.state = state;
        this.propertry = propertry;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap mParamMap = new ApiParamMap();
        mParamMap.put("AccountCode", new ApiParamMap.ParamData(App.getMyApplication().getAccountCode()));
        mParamMap.put("UserId", new ApiParamMap.ParamData(
                App.getMyApplication().getUserId_2()));
        // The request key is the literal "currenpage", which differs from the field name. Keys are
        // sent as written here, so renaming a field does not change what the request carries.
        mParamMap.put("currenpage", new ApiParamMap.ParamData(
                currentpage));
        mParamMap.put("pageSize", new ApiParamMap.ParamData(
                pageSize));
        mParamMap.put("stdjobtype", new ApiParamMap.ParamData(
                stdjobtype));
        mParamMap.put("time", new ApiParamMap.ParamData(
                time));
        mParamMap.put("projectname", new ApiParamMap.ParamData(projectname));
        // propertry and state are sent on every call, as empty or null values if they were never
        // set.
        mParamMap.put("propertry", new ApiParamMap.ParamData(propertry));
        mParamMap.put("state", new ApiParamMap.ParamData(state));
        return mParamMap;
    }

}
