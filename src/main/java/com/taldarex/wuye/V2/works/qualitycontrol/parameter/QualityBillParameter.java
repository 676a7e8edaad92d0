/*
 * Carries one quality-check bill as twelve string fields and turns them into request parameters.
 * The key names match those that UploadQualityRedoBillsManager writes into its JSON, plus a
 * BillDocs key that the JSON does not use. Unlike the other parameter classes here, it extends
 * ApiParameter rather than NewBaseParameter.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.parameter;

import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

public class QualityBillParameter extends ApiParameter {

    /**
     * Each field maps one-to-one to the request key of the same name without the "m" prefix.
     */
    String mPKQualityCheckBill;
    String mPk_std;
    String mPk_project;
    String mIsFinished;
    String mFinishTime;
    String mCheckContent;
    String mBillDocName;
    String mCheckResult;
    String mFailReason;
    String mPosition_x;
    String mPosition_y;
    String mBillDocs;

    public QualityBillParameter(String mPKQualityCheckBill, String mPk_std, String mPk_project,
                                String mIsFinished, String mFinishTime, String mCheckContent,
                                String mBillDocName, String mCheckResult, String mFailReason, String mPosition_x, String mPosition_y, String mBillDocs) {

        this.mPKQualityCheckBill = mPKQualityCheckBill;
        this.mPk_std = mPk_std;
        this.mPk_project = mPk_project;
        this.mIsFinished = mIsFinished;
        this.mFinishTime = mFinishTime;
        this.mCheckContent = mCheckContent;
        this.mBillDocName = mBillDocName;
        this.mCheckResult = mCheckResult;
        this.mFailReason = mFailReason;
        this.mPosition_x=mPosition_x;
        this.mPosition_y=mPosition_y;
        this.mBillDocs=mBillDocs;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        // A fresh map is built on every call, so repeated calls do not accumulate entries.
        ApiParamMap mMap = new ApiParamMap();
        mMap.put("PKQualityCheckBill", new ApiParamMap.ParamData(mPKQualityCheckBill));
        mMap.put("Pk_std", new ApiParamMap.ParamData(mPk_std));
        mMap.put("Pk_project", new ApiParamMap.ParamData(mPk_project));
        mMap.put("IsFinished", new ApiParamMap.ParamData(mIsFinished));
        mMap.put("FinishTime", new ApiParamMap.ParamData(mFinishTime));
        mMap.put("CheckContent", new ApiParamMap.ParamData(mCheckContent));
        mMap.put("BillDocName", new ApiParamMap.ParamData(mBillDocName));
        mMap.put("CheckResult", new ApiParamMap.ParamData(mCheckResult));
        mMap.put("FailReason", new ApiParamMap.ParamData(mFailReason));
        mMap.put("Position_x", new ApiParamMap.ParamData(mPosition_x));
        mMap.put("Position_y", new ApiParamMap.ParamData(mPosition_y));
        mMap.put("BillDocs", new ApiParamMap.ParamData(mBillDocs));

        return mMap;
    }
}
