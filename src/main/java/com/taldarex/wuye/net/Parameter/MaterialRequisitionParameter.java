/*
 * Queries materials for a bill by combining the session account code and user id with a search
 * text, a pk_invcl key and a pk_bill key into five map entries.
 */
package com.taldarex.wuye.net.Parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

public class MaterialRequisitionParameter extends ApiParameter {
    /**
     * Both identity fields are initialized from App when the object is created, so building the
     * map later reuses those captured values.
     */
    private String accountcode = App.getMyApplication().getAccountCode();
    private String userid = App.getMyApplication().getUserId_2();
    private String searchcontent;
    private String pk_invcl;
    private String pk_bill;
    public MaterialRequisitionParameter(String searchcontent, String pk_invcl, String pk_bill) {
        this.searchcontent = searchcontent;
        this.pk_invcl = pk_invcl;
        this.pk_bill = pk_bill;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap map = new ApiParamMap();
        map.put("accountcode",new ApiParamMap.ParamData(accountcode));
        map.put("userid",new ApiParamMap.ParamData(userid));
        map.put("searchcontent",new ApiParamMap.ParamData(searchcontent));
        map.put("pk_invcl",new ApiParamMap.ParamData(pk_invcl));
        map.put("pk_bill",new ApiParamMap.ParamData(pk_bill));
        return map;
    }
}
