/*
 * Holds the filter values for a work-bill pool request and turns them into an ApiParamMap when
 * asked. Unlike most of the sibling parameter classes, it takes the account code and user id from
 * the caller rather than from the application object.
 */
package com.taldarex.wuye.net.Parameter;

import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

public class WorkBillSinglePoolApiParameter extends ApiParameter {

    private String accountcode;
    private String userid;
    private String rfrom;
    private String ramount;
    private String tistate;
    private String emstate;
    private String billtype;
    private String prstate;
    private String xjtype;

    public WorkBillSinglePoolApiParameter(String accountcode, String userid, String rfrom, String ramount, String tistate,
                                          String emstate, String billtype, String prstate, String xjtype) {
        this.accountcode = accountcode;
        this.userid = userid;
        this.rfrom = rfrom;
        this.ramount = ramount;
        this.tistate = tistate;
        this.emstate = emstate;
        this.billtype = billtype;
        this.prstate = prstate;
        this.xjtype = xjtype;
    }

    /**
     * Leaves the seven filter fields null. buildExterParameter still puts all nine keys, so those
     * entries carry null values instead of being left out.
     */
    public WorkBillSinglePoolApiParameter(String accountcode, String userid){
        this.accountcode = accountcode;
        this.userid = userid;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap par=new ApiParamMap();
        par.put("accountcode",new ApiParamMap.ParamData(accountcode));
        par.put("userid",new ApiParamMap.ParamData(userid));
        par.put("rfrom",new ApiParamMap.ParamData(rfrom));
        par.put("ramount",new ApiParamMap.ParamData(ramount));
        par.put("tistate",new ApiParamMap.ParamData(tistate));
        par.put("emstate",new ApiParamMap.ParamData(emstate));
        par.put("billtype",new ApiParamMap.ParamData(billtype));
        par.put("prstate",new ApiParamMap.ParamData(prstate));
        par.put("xjtype",new ApiParamMap.ParamData(xjtype));

        return par;
    }
}
