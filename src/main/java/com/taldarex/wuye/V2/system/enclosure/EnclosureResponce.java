/*
 * Wraps a reply string: the constructor hands it to ResponseDataCode, then Gson decodes the
 * inherited result field into enclosureBean.
 */
package com.taldarex.wuye.V2.system.enclosure;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.ResponseDataCode;

public class EnclosureResponce extends ResponseDataCode {
    public EnclosureBean enclosureBean;

    public EnclosureResponce(String responce) {
        super(responce);
        enclosureBean = GsonUtils.getGsson().fromJson(result, EnclosureBean.class);
    }
}
