/*
 * Carries the paging and filter values for the bill-list query. Only start row, end row, bill
 * state and bill type are added to the inherited mMap, under lowercase keys.
 */
package com.taldarex.wuye.V2.works.workorders.returnvisit.parameter;

import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.system.NewBaseParameter;

public class ReturnVisitListParameter extends NewBaseParameter {

    private String StartRow;
    private String EndRow;
    private String Source;
    private String BillState;
    private String CellTime_start;
    private String CellTime_end;
    private String FinishTime_begin;
    private String FinishTime_end;
    private String BillType;
    private String ListQueryType;


    public ReturnVisitListParameter(String StartRow, String EndRow,String  BillState,String BillType) {
        this.StartRow = StartRow;
        this.EndRow = EndRow;
        this.BillState = BillState;
        this.BillType = BillType;
        // The four date-range fields are set to empty strings, but buildExterParameter never adds
        // them or Source and ListQueryType, so they have no effect on the request.
        this.CellTime_start = "";
        this.CellTime_end = "";
        this.FinishTime_begin = "";
        this.FinishTime_end = "";

    }

    @Override
    public ApiParamMap buildExterParameter() {

        // The keys are lowercase here (for example startrow), even though the fields use mixed
        // case.
        mMap.put("startrow", new ApiParamMap.ParamData(StartRow));
        mMap.put("endrow", new ApiParamMap.ParamData(EndRow));
        mMap.put("billstate", new ApiParamMap.ParamData(BillState));
        mMap.put("billtype", new ApiParamMap.ParamData(BillType));
        return mMap;
    }
}
