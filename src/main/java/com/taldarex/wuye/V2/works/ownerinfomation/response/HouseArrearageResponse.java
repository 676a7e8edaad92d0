package com.taldarex.wuye.V2.works.ownerinfomation.response;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseArrearageBean;
import com.taldarex.wuye.net.ResponseDataCode;

public class HouseArrearageResponse extends ResponseDataCode{
    public HouseArrearageBean mHouseArrearageBean;
    /**
     * Unlike the ResponseData subclasses, the bean comes from whatever ResponseDataCode's
     * constructor stored in this.result, not from the raw string.
     */
    public HouseArrearageResponse(String result){
        super(result);
        // parsed from the result field filled in by ResponseDataCode, not the raw response
        mHouseArrearageBean=GsonUtils.getGsson().fromJson(this.result,HouseArrearageBean.class);
    }
}
