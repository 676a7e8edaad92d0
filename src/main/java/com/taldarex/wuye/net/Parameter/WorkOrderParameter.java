/*
 * Packs the values for a grab request on a work bill into an ApiParamMap. The account code and
 * user id are captured from the application object when the instance is built. The caller's repair
 * id, bill key, entity type, check result and grab mode are added alongside them.
 */
package com.taldarex.wuye.net.Parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

/**
 * 抢单API参数参数
 */

public class WorkOrderParameter  extends ApiParameter{

    String accountcode = App.getMyApplication().getAccountCode();
    String userid = App.getMyApplication().getUserId_2();
    String repairid ;
    String pk_bill;
    String entitytypeid;
    String checkresult;
    //抢单方式
    String grabsingletype;
    public WorkOrderParameter(String repairid, String pk_bill, String entitytypeid, String checkresult, String grabsingletype) {
        this.repairid = repairid;
        this.pk_bill = pk_bill;
        this.entitytypeid = entitytypeid;
        this.checkresult = checkresult;
        this.grabsingletype = grabsingletype;
    }

    @Override
    public ApiParamMap buildExterParameter() {

        // Each call builds a new map with all seven keys, so a null constructor argument still
        // produces an entry for its key.
        ApiParamMap par = new ApiParamMap();
        par.put("userid",new ApiParamMap.ParamData(userid));
        par.put("accountcode",new ApiParamMap.ParamData(accountcode));
        par.put("pk_bill",new ApiParamMap.ParamData(pk_bill));
        par.put("repairid",new ApiParamMap.ParamData(repairid));
        par.put("entitytypeid",new ApiParamMap.ParamData(entitytypeid));
        par.put("checkresult",new ApiParamMap.ParamData(checkresult));
        par.put("grabsingletype",new ApiParamMap.ParamData(grabsingletype));
        return par;
    }
}
