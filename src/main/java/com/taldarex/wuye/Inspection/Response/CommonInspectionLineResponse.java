package com.taldarex.wuye.Inspection.Response;

import com.taldarex.wuye.Inspection.Bean.InspectionLine;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.ResponseDataCode;

public class CommonInspectionLineResponse extends ResponseDataCode {

    public InspectionLine inspectionLine ;
    /**
     * This parse has no try, so a malformed body throws out of this constructor.
     */
    public CommonInspectionLineResponse(String result) {
        super(result);
        // parses the inherited result field set by the base class
        inspectionLine = GsonUtils.getGsson().fromJson(this.result,InspectionLine.class);
    }
}
