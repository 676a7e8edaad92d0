/*
 * Holds a bill key and bill type and adds them, under the keys Pk_bill and BillType, to the
 * inherited mMap that buildExterParameter returns.
 */
package com.taldarex.wuye.V2.works.workorders.returnvisit.parameter;

import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.system.NewBaseParameter;

public class ReturnVisitDetailParameter extends NewBaseParameter {


    private String Pk_bill;
    private String BillType;


    public ReturnVisitDetailParameter(String Pk_bill, String BillType) {
        this.Pk_bill = Pk_bill;
        this.BillType = BillType;
    }

    @Override
    public ApiParamMap buildExterParameter() {

        // The keys keep the server's exact casing; in the list request the same kind of field is
        // sent in lowercase.
        mMap.put("Pk_bill", new ApiParamMap.ParamData(Pk_bill));
        mMap.put("BillType", new ApiParamMap.ParamData(BillType));

        return mMap;
    }
}
