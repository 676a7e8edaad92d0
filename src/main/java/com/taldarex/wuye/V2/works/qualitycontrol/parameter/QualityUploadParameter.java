/*
 * Sends a list of QualityBillParameter objects as one JSON string under QualityBillParam, using
 * the same key as the multipart upload.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.parameter;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.system.NewBaseParameter;

import java.util.List;

public class QualityUploadParameter extends NewBaseParameter {

    private String qualityJsonList;

    public QualityUploadParameter(List<QualityBillParameter> mList) {
        // The list is serialised once, here; changes made to it after construction are not
        // reflected in the request.
        qualityJsonList = GsonUtils.getGsson().toJson(mList);
    }

    @Override
    public ApiParamMap buildExterParameter() {
        mMap.put("QualityBillParam", new ApiParamMap.ParamData(qualityJsonList));
        return mMap;
    }
}
