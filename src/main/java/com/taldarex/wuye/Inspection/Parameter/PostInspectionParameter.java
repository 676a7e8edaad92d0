/*
 * Groups inspection plans for upload. The list is turned into JSON once, in the constructor, and
 * sent as plans along with the account code and user ID.
 */
package com.taldarex.wuye.Inspection.Parameter;

import com.google.gson.Gson;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

import java.util.List;

public class PostInspectionParameter extends ApiParameter {

    private String accountcode = App.getMyApplication().getAccountCode();
    private String userid = App.getMyApplication().getUserId_2();
    private String plans;



    public PostInspectionParameter(List<PostInspectionPlansParameter> plans) {

        // A null list becomes the text null and an empty list becomes []. Changes made to the list
        // after this point are not seen.
        this.plans = new Gson().toJson(plans);
    }

    @Override
    public ApiParamMap buildExterParameter() {

        ApiParamMap map = new ApiParamMap();
        map.put("accountcode", new ApiParamMap.ParamData(accountcode));
        map.put("userid", new ApiParamMap.ParamData(userid));
        map.put("plans", new ApiParamMap.ParamData(plans));


        return map;
    }
}
