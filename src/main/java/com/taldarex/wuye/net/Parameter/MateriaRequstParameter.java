/*
 * Submits a material request for one bill. Account code and user id are taken from App at
 * construction, and the item list is serialized with Gson into the single string inv_data.
 */
package com.taldarex.wuye.net.Parameter;

import com.google.gson.Gson;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

import java.util.List;

public class MateriaRequstParameter extends ApiParameter {
    String accountcode = App.getMyApplication().getAccountCode();
    String userid= App.getMyApplication().getUserId_2();
    String bill_id;
    String inv_data;
    public MateriaRequstParameter( String bill_id,List<MeteriaRequestItemParameter>datalist) {
        this.bill_id = bill_id;
        Gson gson = new Gson();
        // Gson writes each MeteriaRequestItemParameter's fields into a JSON array, so the item
        // keys follow those field names; an empty list yields "[]".
        inv_data = gson.toJson(datalist);
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap map = new ApiParamMap();
        map.put("userid", new ApiParamMap.ParamData(userid));
        map.put("accountcode", new ApiParamMap.ParamData(accountcode));
        map.put("bill_id", new ApiParamMap.ParamData(bill_id));
        map.put("inv_data", new ApiParamMap.ParamData(inv_data));
        return map;
    }
}
