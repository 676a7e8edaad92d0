/*
 * Builds the filter set for listing work orders. Three constructors fill progressively more
 * fields, and all of them read account code and user id from App. Anything a constructor does not
 * set keeps its field default. buildExterParameter always sends the same fifteen keys, so the
 * shorter constructors still send empty filters, ismyrepair "N" and period "4".
 */
package com.taldarex.wuye.net.Parameter;

import android.util.Log;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

/**
 * 获取我的工单的请求参数
 *  rfrom				requesttype		TRUE	STRING		这个用来标识是我的工单还是指派工单（0-我的工单，1-指派工单），注意：为了方便前端此值只支持零和一
 *  ramount				requesttype	TRUE	NUMERIC		每次返回多少条数据，注意：上拉加载中预留数据请 +3，而不是+1	0			返回更多
 * 	tistate				查询参数			FALSE	UFSMARTUI		TI_STATE	服务类型的状态
 * 	emstate				查询参数			FALSE	UFSMARTUI		EM_STATE	紧急状态
 * 	billtype			查询参数			FALSE	UFSMARTUI		BILLTYPE	工单类型（业务工单+普清工单+月检工单）
 * 	prstate				查询参数			FALSE	UFSMARTUI		PR_STATE	处理状态状态
 * 	ismyrepair			查询参数			FALSE	UFSMARTUI		ISMYREPAIR	评价状态
 * 	period				查询参数			FALSE	UFSMARTUI		PERIOD	创建时间
 * 	querybegindate		查询参数			FALSE	UFSMARTUI		QUERYBEGINDATE	创建开始时间
 * 	queryenddate		查询参数			FALSE	UFSMARTUI		QUERYENDDATE	创建结束时间
 */
public class MyWorkOrdersApiParameter extends ApiParameter {
    private String accountcode = "";
    private String userid="";
    private String rfrom="";
    /**
     * Unlike the other filters, these two have no default, so they stay null unless the
     * thirteen-argument constructor is used.
     */
    private String currentPage;
    private String pageSize;
    private String ramount="";
    private String tistate="";
    private String emstate="";
    private String billtype="";
    private String prstate="";
    private String xjtype="";
    private String pk_prepared = "";
    private String start_date = "";
    private String end_date = "";
    /**
     * These defaults are what the two shorter constructors send; only the full constructor
     * overrides them.
     */
    private String ismyrepair = "N";
    private String period = "4";
    private String querybegindate = "";
    private String queryenddate = "";

    /**
     * Short form: only rfrom, ramount and xjtype vary, and every other filter goes out empty or at
     * its default. It also logs the user id it read.
     */
    public MyWorkOrdersApiParameter(String rfrom, String ramount, String xjtype) {
        accountcode = App.getMyApplication().getAccountCode();
        userid = App.getMyApplication().getUserId_2();
        Log.i("HSL", "userId = " + userid);
        this.rfrom = rfrom;
        this.ramount = ramount;
        this.xjtype = xjtype;
    }
    /**
     * Adds the four state filters tistate, emstate, billtype and prstate; paging, the date range,
     * ismyrepair and period still use their defaults.
     */
    public MyWorkOrdersApiParameter(String rfrom, String ramount, String tistate, String emstate, String billtype, String prstate, String xjtype) {
        accountcode = App.getMyApplication().getAccountCode();
        userid = App.getMyApplication().getUserId_2();
        this.rfrom = rfrom;
        this.ramount = ramount;
        this.tistate = tistate;
        this.emstate = emstate;
        this.billtype = billtype;
        this.prstate = prstate;
        this.xjtype = xjtype;
    }

    /**
     * Full form: sets every field that buildExterParameter sends, so no defaults remain, and any
     * null argument replaces the corresponding default with null.
     */
    public MyWorkOrdersApiParameter(String currentPage, String pageSize, String rfrom, String ramount, String tistate, String emstate, String billtype, String prstate, String xjtype, String ismyrepair, String period, String querybegindate, String queryenddate) {
        accountcode = App.getMyApplication().getAccountCode();
        userid = App.getMyApplication().getUserId_2();
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        this.rfrom = rfrom;
        this.ramount = ramount;
        this.tistate = tistate;
        this.emstate = emstate;
        this.billtype = billtype;
        this.prstate = prstate;
        this.xjtype = xjtype;
        this.ismyrepair = ismyrepair;
        this.period = period;
        this.querybegindate = querybegindate;
        this.queryenddate = queryenddate;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap map = new ApiParamMap();
        map.put("accountcode",new ApiParamMap.ParamData(accountcode));
        map.put("userid",new ApiParamMap.ParamData(userid));
        map.put("rfrom",new ApiParamMap.ParamData(rfrom));
        // Example: after the short constructor, currentPage and pageSize are null here, while
        // tistate goes out as "".
        map.put("currentPage",new ApiParamMap.ParamData(currentPage));
        map.put("pageSize",new ApiParamMap.ParamData(pageSize));
        map.put("ramount",new ApiParamMap.ParamData(ramount));
        map.put("tistate",new ApiParamMap.ParamData(tistate));
        map.put("emstate",new ApiParamMap.ParamData(emstate));
        map.put("billtype",new ApiParamMap.ParamData(billtype));
        map.put("prstate",new ApiParamMap.ParamData(prstate));
        map.put("xjtype",new ApiParamMap.ParamData(xjtype));
        map.put("ismyrepair",new ApiParamMap.ParamData(ismyrepair));
        map.put("period",new ApiParamMap.ParamData(period));
        map.put("querybegindate",new ApiParamMap.ParamData(querybegindate));
        map.put("queryenddate",new ApiParamMap.ParamData(queryenddate));
        return map;
    }
}
