/*
 * Wraps a ready-made ApiParamMap and returns that same instance from buildExterParameter, so any
 * later change the caller makes to the map is sent too.
 */
package com.taldarex.wuye.net.Parameter;

import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

/**
 * 通用参数：直接使用调用方准备好的参数表
 */
public class GeneralApiParameter extends ApiParameter {

    private ApiParamMap mParamMap;

    public GeneralApiParameter(ApiParamMap paramMap) {
        mParamMap = paramMap;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        return mParamMap;
    }
}
