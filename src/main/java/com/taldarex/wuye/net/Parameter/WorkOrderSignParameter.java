/*
 * Carries the values for a sign-in on a work bill: the position coordinates, the bill key and
 * type, and the floor key. It adds the account code and user id, which are read from the
 * application object at construction.
 */
package com.taldarex.wuye.net.Parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

public class WorkOrderSignParameter extends ApiParameter {

    /**
     * Set during field initialization, before the constructor body runs, so an instance keeps the
     * account code and user id that were current when it was created.
     */
    String accountcode = App.getMyApplication().getAccountCode();
    String userid = App.getMyApplication().getUserId_2();
    /*坐标*/
    String xposition;
    String yposition;
    /**
     * pk_bill	report单据pk
     * entitytypeid	report单据类型
     * */
    String pk_bill;
    String entitytypeid;
    /*楼层*/
    String pk_floor;

    public WorkOrderSignParameter(String xposition, String yposition, String pk_bill, String entitytypeid, String pk_floor) {
        this.xposition = xposition;
        this.yposition = yposition;
        this.pk_bill = pk_bill;
        this.entitytypeid = entitytypeid;
        this.pk_floor = pk_floor;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap par = new ApiParamMap();
        par.put("userid",new ApiParamMap.ParamData(userid));
        par.put("accountcode",new ApiParamMap.ParamData(accountcode));
        par.put("xposition",new ApiParamMap.ParamData(xposition));
        par.put("yposition",new ApiParamMap.ParamData(yposition));
        par.put("pk_bill",new ApiParamMap.ParamData(pk_bill));
        par.put("entitytypeid",new ApiParamMap.ParamData(entitytypeid));
        par.put("pk_floor",new ApiParamMap.ParamData(pk_floor));
        return par;
    }
}
