/*
 * Describes one line of a material request as five strings: outnum, invorg_id, inv_id,
 * storehouse_id and taxprice. MateriaRequstParameter serializes lists of these with Gson, where
 * the private field names become the JSON keys. buildExterParameter offers the same five values as
 * a map under identical keys.
 */
package com.taldarex.wuye.net.Parameter;

import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

public class MeteriaRequestItemParameter extends ApiParameter {
    private String outnum;
    private String invorg_id;
    private String inv_id;
    private String storehouse_id;
    private String taxprice;
    public MeteriaRequestItemParameter(String outnum, String invorg_id, String inv_id, String storehouse_id, String taxprice) {
            this.outnum = outnum;
            this.invorg_id = invorg_id;
            this.inv_id = inv_id;
            this.storehouse_id = storehouse_id;
            this.taxprice = taxprice;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap map = new ApiParamMap();
        map.put("outnum", new ApiParamMap.ParamData(outnum));
        map.put("invorg_id", new ApiParamMap.ParamData(invorg_id));
        map.put("inv_id", new ApiParamMap.ParamData(inv_id));
        map.put("storehouse_id", new ApiParamMap.ParamData(storehouse_id));
        map.put("taxprice", new ApiParamMap.ParamData(taxprice));
        return map;
    }
}
