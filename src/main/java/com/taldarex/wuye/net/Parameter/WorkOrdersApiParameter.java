/*
 * Builds the paged work-order query. Three constructors fill in more and more of the filters, and
 * buildExterParameter sends the same fifteen keys whichever constructor was used. Each constructor
 * reads the account code and user id from the application object, so they reflect the state at
 * construction time.
 */
package com.taldarex.wuye.net.Parameter;

import android.util.Log;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

/**
 * 构造工单分页API参数
 *
 * */



public class WorkOrdersApiParameter extends ApiParameter {

    /**
     * Most filters default to the empty string, so a shorter constructor sends empty text for the
     * filters it does not set. currentPage and pageSize have no default and stay null unless the
     * thirteen-argument constructor is used.
     */
    private String accountcode = "";
    private String UserId = "";
    private String rfrom = "";
    private String currentPage;
    private String pageSize;

    private String ramount = "";
    private String tistate = "";//故障状态
    private String emstate = "";     //紧急状态
    private String billtype = "";    //工单状态
    private String prstate = "";     //预约
    private String xjtype = "";      //抢单方式

    private String pk_prepared = "";
    private String start_date = "";
    private String end_date = "";
    /**
     * Unless the thirteen-argument constructor replaces them, every request carries ismyrepair "N"
     * and period "4".
     */
    private String ismyrepair = "N";
    private String period = "4";
    private String querybegindate = "";
    private String queryenddate = "";



    /**
     * Sets only rfrom, ramount and xjtype. For example, new WorkOrdersApiParameter("a", "b", "c")
     * sends tistate, emstate, billtype and prstate as "", ismyrepair as "N", period as "4" and
     * both page fields as null. It also logs the user id under the tag HSL.
     */
    public WorkOrdersApiParameter(String rfrom, String ramount, String xjtype) {
        accountcode = App.getMyApplication().getAccountCode();
        UserId = App.getMyApplication().getUserId_2();
        Log.i("HSL","userId = "+UserId);
        this.rfrom = rfrom;
        this.ramount = ramount;
        this.xjtype = xjtype;
    }

    public WorkOrdersApiParameter(String rfrom, String ramount, String tistate, String emstate, String billtype,String prstate,
                                  String xjtype) {
        accountcode = App.getMyApplication().getAccountCode();
        UserId = App.getMyApplication().getUserId_2();
        this.rfrom = rfrom;
        this.ramount = ramount;
        this.tistate = tistate;
        this.emstate = emstate;
        this.billtype = billtype;
        this.prstate=prstate;
        this.xjtype = xjtype;
    }


    public WorkOrdersApiParameter(String currentPage,String pageSize,String rfrom, String ramount, String tistate, String emstate, String billtype,
                                  String prstate, String xjtype,String ismyrepair,String period,String querybegindate, String queryenddate)
    {
        accountcode = App.getMyApplication().getAccountCode();
        UserId = App.getMyApplication().getUserId_2();
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        this.rfrom = rfrom;
        this.ramount = ramount;
        this.tistate = tistate;
        this.emstate = emstate;
        this.billtype = billtype;
        this.prstate=prstate;
        this.xjtype = xjtype;
        this.ismyrepair = ismyrepair;
        this.period = period;
        this.querybegindate = querybegindate;
        this.queryenddate = queryenddate;

    }


    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap par=new ApiParamMap();
        par.put("accountcode",new ApiParamMap.ParamData(accountcode));
        // The user id goes out under the key UserId, capitalised, whereas the sibling parameter
        // classes use userid.
        par.put("UserId",new ApiParamMap.ParamData(UserId));
        par.put("rfrom",new ApiParamMap.ParamData(rfrom));
        par.put("currentPage",new ApiParamMap.ParamData(currentPage));
        par.put("pageSize",new ApiParamMap.ParamData(pageSize));
        par.put("ramount",new ApiParamMap.ParamData(ramount));
        par.put("tistate",new ApiParamMap.ParamData(tistate));
        par.put("emstate",new ApiParamMap.ParamData(emstate));
        par.put("billtype",new ApiParamMap.ParamData(billtype));
        par.put("prstate",new ApiParamMap.ParamData(prstate));
        par.put("xjtype",new ApiParamMap.ParamData(xjtype));
        par.put("ismyrepair",new ApiParamMap.ParamData(ismyrepair));
        par.put("period",new ApiParamMap.ParamData(period));
        par.put("querybegindate",new ApiParamMap.ParamData(querybegindate));
        par.put("queryenddate",new ApiParamMap.ParamData(queryenddate));
        return par;
    }
}
