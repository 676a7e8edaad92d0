/*
 * Parses a response string into a CommonInspectionInfo after the base ResponseData constructor has
 * processed it.
 */
package com.taldarex.wuye.Inspection.Response;

import com.taldarex.wuye.Inspection.Bean.CommonInspectionInfo;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.ResponseData;

public class CommonInspectionResponse extends ResponseData {
    public CommonInspectionInfo commonInspectionInfo;

    public CommonInspectionResponse(String result) {
        super(result);
        // Parses the constructor argument directly, so a malformed string throws out of the
        // constructor.
        commonInspectionInfo = GsonUtils.getGsson().fromJson(result, CommonInspectionInfo.class);
    }

}
