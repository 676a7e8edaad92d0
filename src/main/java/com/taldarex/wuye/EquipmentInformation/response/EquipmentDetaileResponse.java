/*
 * Passes the raw response string to the superclass constructor, then Gson parses the same string
 * into an EquipmentDetaileInfo, which is kept in a public field.
 */
package com.taldarex.wuye.EquipmentInformation.response;

import com.taldarex.wuye.EquipmentInformation.bean.EquipmentDetaileInfo;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.ResponseData;

public class EquipmentDetaileResponse extends ResponseData {
    public EquipmentDetaileInfo mEquipmentDetaileInfo;

    public EquipmentDetaileResponse(String result) {
        super(result);
        mEquipmentDetaileInfo = GsonUtils.getGsson().fromJson(result, EquipmentDetaileInfo.class);
    }
}
