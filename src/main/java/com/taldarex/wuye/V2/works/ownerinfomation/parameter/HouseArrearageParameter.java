/*
 * Adds the house key and client key to the inherited mMap and returns that map, so any entries
 * NewBaseParameter has already put there are sent with them.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.parameter;

import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.system.NewBaseParameter;

public class HouseArrearageParameter extends NewBaseParameter {

    private String pkHouse;
    private String pk_client;

    public HouseArrearageParameter(String pkHouse,String pk_client){
        this.pkHouse = pkHouse;
        this.pk_client = pk_client;
    }


    @Override
    public ApiParamMap buildExterParameter() {
        // The house key goes under PkHouse here, not pk_houses as in the other parameter classes.
        mMap.put("PkHouse",new ApiParamMap.ParamData(pkHouse));
        mMap.put("pk_client",new ApiParamMap.ParamData(pk_client));
        return mMap;
    }
}
