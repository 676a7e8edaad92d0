/*
 * Submits the result of a quality-check redo bill. It sends the bill key, a completion description
 * and the image names as three parameters in the inherited map.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.parameter;

import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.system.NewBaseParameter;

public class RecheckOrderSubmitParameter extends NewBaseParameter {
    /*
    * 质量核查重下单提交
    * */
// 重下单pk
    private String PkQualityRedoBill;
    // 完成描述
    private String FinishContent;
// 图片名
    private String ImageNames;

    public RecheckOrderSubmitParameter(String pkQualityRedoBill, String finishContent,String imageNames) {
        PkQualityRedoBill = pkQualityRedoBill;
        FinishContent = finishContent;
        ImageNames = imageNames;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        mMap.put("PkQualityRedoBill", new ApiParamMap.ParamData(PkQualityRedoBill));
        mMap.put("FinishContent", new ApiParamMap.ParamData(FinishContent));
        // The constructor stores the image names as one string and they are sent as given, so any
        // joining of several names happens in the caller.
        mMap.put("ImageNames", new ApiParamMap.ParamData(ImageNames));
        return mMap;
    }
}
