/*
 * Carries the filters for a page of the rectification task list: list type, time type, project
 * key, page number and type state. buildExterParameter puts them into the inherited map.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.parameter;

import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.system.NewBaseParameter;

/**
 * 整改任务单
 */

public class RectificationParamter extends NewBaseParameter {

    public RectificationParamter(String mListType, String mTimeType, String mPkProject,
                                 String mPage, String typeState) {
        this.mListType = mListType;
        this.mTimeType = mTimeType;
        this.mPkProject = mPkProject;
        this.mPage = mPage;
        TypeState = typeState;
    }
    private String mListType;
    private String mTimeType;
    private String mPkProject;
    private String mPage;
    private String TypeState;

    @Override
    public ApiParamMap buildExterParameter() {
        // Besides the three keys MaintenanceListParameter sends, this request adds PkProject and
        // TypeState; all five are passed through as given.
        mMap.put("ListType", new ApiParamMap.ParamData(mListType));
        mMap.put("TimeType", new ApiParamMap.ParamData(mTimeType));
        mMap.put("PkProject", new ApiParamMap.ParamData(mPkProject));
        mMap.put("Page", new ApiParamMap.ParamData(mPage));
        mMap.put("TypeState", new ApiParamMap.ParamData(TypeState));
        return mMap;
    }




}
