/*
 * Builds the request parameters for an equipment detail lookup. The constructor captures the
 * application's account code together with the given dpk, and buildExterParameter puts both into a
 * new ApiParamMap under the keys accountcode and dpk.
 */
package com.taldarex.wuye.EquipmentInformation;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

public class EquipmentDetaileParameter extends ApiParameter
{
    private String mAccountCode = "";
    private String mDpk = "";

    public EquipmentDetaileParameter(String mDpk)
    {
        mAccountCode = App.getMyApplication().getAccountCode();
        this.mDpk = mDpk;
    }


    @Override
    public ApiParamMap buildExterParameter()
    {
        ApiParamMap params = new ApiParamMap();
        params.put("accountcode", new ApiParamMap.ParamData(mAccountCode));
        params.put("dpk", new ApiParamMap.ParamData(mDpk));
        return params;
    }
}
