/*
 * Holds the list type, time type and page number for a list request and writes them into the
 * parameter map it inherits.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.parameter;

import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.system.NewBaseParameter;

/**
 * 整改任务单
 */

public class MaintenanceListParameter extends NewBaseParameter {

    private String mListType;
    private String mTimeType;
    private String mPage;

    public MaintenanceListParameter(String mListType, String mTimeType, String mPage) {
        this.mListType = mListType;
        this.mTimeType = mTimeType;
        this.mPage = mPage;
    }

    @Override
    public ApiParamMap buildExterParameter() {

        // All three values are sent as given, with no defaults; a null passed to the constructor
        // is passed on unchanged.
        mMap.put("ListType", new ApiParamMap.ParamData(mListType));
        mMap.put("TimeType", new ApiParamMap.ParamData(mTimeType));
        mMap.put("Page", new ApiParamMap.ParamData(mPage));

        return mMap;
    }
}
