/*
 * Wraps a raw response string, keeping the base ResponseData handling and also parsing the same
 * JSON into an EquimentInspectionInfos object.
 */
package com.taldarex.wuye.Inspection.Response;

import com.taldarex.wuye.Inspection.Bean.EquimentInspectionInfos;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.ResponseData;

public class CheckEquimentResponse extends ResponseData {

    public  EquimentInspectionInfos equimentInspectionInfos;
    public CheckEquimentResponse(String result) {
        super(result);
        // Any parse exception is swallowed, leaving the field null.
        try{
            equimentInspectionInfos = GsonUtils.getGsson().fromJson(result,EquimentInspectionInfos.class);
        }catch (Exception e){

        }


    }


}
