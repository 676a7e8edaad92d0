/*
 * Holds the nine values of a client return-visit record. buildExterParameter copies them into the
 * inherited mMap under keys spelled exactly like the fields, including VistType, and returns that
 * map.
 */
package com.taldarex.wuye.V2.works.workorders.returnvisit.parameter;

import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.system.NewBaseParameter;

public class ReturnVisitSubmitParameter extends NewBaseParameter {


    private String Pk_bill;
    private String BillType;
    private String VistType;
    private String VisitWay;
    private String VisitTime;
    private String Satisfied;
    private String Timely;
    private String Attitude;
    private String Content;


    /**
     * Each argument is stored as given with no checks, so a null value reaches mMap as a null
     * ParamData payload.
     */
    public ReturnVisitSubmitParameter(String Pk_bill, String BillType, String VistType,
                                      String VisitWay, String VisitTime, String Satisfied, String Timely,
                                      String Attitude, String Content) {
        this.Pk_bill = Pk_bill;
        this.BillType = BillType;
        this.VistType = VistType;
        this.VisitWay = VisitWay;
        this.VisitTime = VisitTime;
        this.Satisfied = Satisfied;
        this.Timely = Timely;
        this.Attitude = Attitude;
        this.Content = Content;

    }

    @Override
    public ApiParamMap buildExterParameter() {

        // The keys must match the server's field names exactly; renaming one, for example
        // correcting VistType, would send a field the server may not recognise.
        mMap.put("Pk_bill", new ApiParamMap.ParamData(Pk_bill));
        mMap.put("BillType", new ApiParamMap.ParamData(BillType));
        mMap.put("VistType", new ApiParamMap.ParamData(VistType));
        mMap.put("VisitWay", new ApiParamMap.ParamData(VisitWay));
        mMap.put("VisitTime", new ApiParamMap.ParamData(VisitTime));
        mMap.put("Satisfied", new ApiParamMap.ParamData(Satisfied));
        mMap.put("Timely", new ApiParamMap.ParamData(Timely));
        mMap.put("Attitude", new ApiParamMap.ParamData(Attitude));
        mMap.put("Content", new ApiParamMap.ParamData(Content));

        return mMap;
    }
}
