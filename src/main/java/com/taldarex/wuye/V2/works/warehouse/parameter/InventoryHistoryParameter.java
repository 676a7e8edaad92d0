/*
 * Builds the paged query for historical bills from a bill code, a date range, an out-or-in flag
 * and a page. It adds a paging direction that is always "next", whatever the caller passes.
 */
package com.taldarex.wuye.V2.works.warehouse.parameter;

import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParamMap.ParamData;
import com.taldarex.wuye.system.NewBaseParameter;

/**
 * @Package: com.taldarex.wuye.V2.works.warehouse.parameter
 * @Description: 领入领出 查询历史单据 ----参数
 */
public class InventoryHistoryParameter extends NewBaseParameter {
    // 单据编号
    private String mBillCode = "";
    // 开始日期
    private String mBeginDate = "";
    // 结束日期
    private String mEndDate = "";
    // 	领用或出库标识
    private String mOutOrIn = "";
    // 当前页
    private String mCurrentpage = "";

    public InventoryHistoryParameter(String billCode, String beginDate, String endDate, String outOrIn, String currentpage) {
        mBillCode = billCode;
        mBeginDate = beginDate;
        mEndDate = endDate;
        mOutOrIn = outOrIn;
        mCurrentpage = currentpage;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        // The direction is fixed here, so paging depends only on the page value given to the
        // constructor.
        mMap.put("pageOprator", new ParamData("next"));
        mMap.put("billCode", new ParamData(mBillCode));
        mMap.put("beginDate", new ParamData(mBeginDate));
        mMap.put("endDate", new ParamData(mEndDate));
        mMap.put("outOrIn", new ParamData(mOutOrIn));
        // The page is sent under the key "currenpage", spelled exactly as here, and that spelling
        // must match what the server reads.
        mMap.put("currenpage", new ParamData(mCurrentpage));
        return mMap;
    }
}
