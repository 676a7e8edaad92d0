/*
 * Carries one renovation inspection submission: the executor, organisation, business site, patrol
 * key, the inspection points, the source type and the decoration key. buildExterParameter emits
 * these as seven keys. The points are serialized to JSON text at construction.
 */
package com.taldarex.wuye.renovation.parameter;

import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.system.BaseParameter;

import java.util.List;

public class PostRenovationInspectParameter extends BaseParameter {
    private String mPatrolexecuter;
    private String mPk_org;
    private String mBussits;
    private String mPk_decopatrol;
    private String mPoints;
    private String mSourcetype;
    private String mPk_decorate;

    /**
     * pk_deco is stored and sent under the key "pk_decorate". All arguments are positional
     * strings, so callers must keep this order.
     */
    public PostRenovationInspectParameter(String patrolexecuter,String pk_org,String bussits,String pk_decopatrol,List<RenovationInspectionPointsParameter>points,String sourcetype,String pk_deco){
        mPatrolexecuter = patrolexecuter;
        mPk_org = pk_org;
        mBussits = bussits;
        mPk_decopatrol = pk_decopatrol;
        // The points list is turned into JSON text here, each point under its own map's keys.
        // Changes made to the list after construction are not sent.
        mPoints = toJson(points);
        mSourcetype = sourcetype;
        mPk_decorate = pk_deco;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap mapparam = new ApiParamMap();
        mapparam.put("patrolexecuter", new ApiParamMap.ParamData(mPatrolexecuter));
        mapparam.put("pk_org", new ApiParamMap.ParamData(mPk_org));
        mapparam.put("bussits", new ApiParamMap.ParamData(mBussits));
        mapparam.put("pk_decopatrol", new ApiParamMap.ParamData(mPk_decopatrol));
        // The whole points list travels as one JSON string inside this single value, not as
        // separate form fields.
        mapparam.put("points", new ApiParamMap.ParamData(mPoints));
        mapparam.put("sourcetype", new ApiParamMap.ParamData(mSourcetype));
        mapparam.put("pk_decorate", new ApiParamMap.ParamData(mPk_decorate));

        return mapparam;
    }


}
