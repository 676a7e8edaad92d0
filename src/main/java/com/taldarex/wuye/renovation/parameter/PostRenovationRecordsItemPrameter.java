/*
 * Holds the twelve string fields of one renovation reform record and emits each under its own key.
 * PostRenovationRecordsInfosPrameter takes a list of these and serializes it to JSON, and
 * PostRenovationRecordsParameter wraps that JSON under "infos" for sending.
 */
package com.taldarex.wuye.renovation.parameter;

import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.system.BaseParameter;

public class PostRenovationRecordsItemPrameter extends BaseParameter {
    private String mBillstate;//单据状态
    private String mMemo;//备注
    private String mBussites;//业务类型
    private String mNotifyreformdate;//通知返修日期
    private String mLimiteddate;//限制时间
    private String mPk_decorate;//装饰档案主键
    private String mReformcontent;//返修内容
    private String mPk_org;//组织主键
    private String mReponsestate;//住户响应状态
    private String mSourceid;//单据id
    private String mSourceentity;//单据实体路径
    private String mSourcetype;//单据类型

    /**
     * All twelve arguments are plain strings matched by position, so swapping two compiles
     * silently. noticedate is sent as "notifyreformdate" and deco as "pk_decorate".
     */
    public PostRenovationRecordsItemPrameter(String billstate,String memo,String bussites,String noticedate,String limiteddate,String deco,String reformcontent,
                                             String pk_org,String reponsestate,String sourceid,String sourceentity,String sourcetype){
        mBillstate = billstate;
        mMemo = memo;
        mBussites = bussites;
        mNotifyreformdate = noticedate;
        mLimiteddate = limiteddate;
        mPk_decorate = deco;
        mReformcontent = reformcontent;
        mPk_org = pk_org;
        mReponsestate = reponsestate;
        mSourceid = sourceid;
        mSourceentity = sourceentity;
        mSourcetype = sourcetype;
    }
    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap mapparam = new ApiParamMap();
        mapparam.put("billstate", new ApiParamMap.ParamData(mBillstate));
        mapparam.put("memo", new ApiParamMap.ParamData(mMemo));
        mapparam.put("bussites", new ApiParamMap.ParamData(mBussites));
        // The key name differs from the constructor parameter name (noticedate); keep the key as
        // the server expects it.
        mapparam.put("notifyreformdate", new ApiParamMap.ParamData(mNotifyreformdate));
        mapparam.put("limiteddate", new ApiParamMap.ParamData(mLimiteddate));
        mapparam.put("pk_decorate", new ApiParamMap.ParamData(mPk_decorate));
        mapparam.put("reformcontent", new ApiParamMap.ParamData(mReformcontent));
        mapparam.put("pk_org", new ApiParamMap.ParamData(mPk_org));
        // The key is spelled "reponsestate" exactly as the field is; changing the spelling changes
        // what is sent.
        mapparam.put("reponsestate", new ApiParamMap.ParamData(mReponsestate));
        mapparam.put("sourceid", new ApiParamMap.ParamData(mSourceid));
        mapparam.put("sourceentity", new ApiParamMap.ParamData(mSourceentity));
        mapparam.put("sourcetype", new ApiParamMap.ParamData(mSourcetype));
        return mapparam;
    }


}
