/*
 * Emits six keys describing one record submission: organisation, source type, bill state, the
 * decoration key, the reform-order key and a file name. It extends ApiParameter directly, unlike
 * the BaseParameter subclasses around it.
 */
package com.taldarex.wuye.renovation.parameter;

import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

public class RenovationRecordsSubmitParameter extends ApiParameter {
    private String pk_org;//组织主键
    private String sourcetype;//单据类型
    private String billstate;//单据状态
    private String pk_decorate;// 装修档案主键
    private String pk_decoratereform;// 装修整改单主键
    private String file_name;// 文件名称

    /**
     * Values are stored exactly as given, with no checks, and all six are always sent.
     */
    public RenovationRecordsSubmitParameter( String pk_org, String sourcetype, String billstate, String pk_decorate, String pk_decoratereform, String file_name) {
        this.pk_org = pk_org;
        this.sourcetype = sourcetype;
        this.billstate = billstate;
        this.pk_decorate = pk_decorate;
        this.pk_decoratereform = pk_decoratereform;
        this.file_name = file_name;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap map = new ApiParamMap();
        map.put("pk_org", new ApiParamMap.ParamData(pk_org));
        map.put("sourcetype", new ApiParamMap.ParamData(sourcetype));
        map.put("billstate", new ApiParamMap.ParamData(billstate));
        map.put("pk_decorate", new ApiParamMap.ParamData(pk_decorate));
        map.put("pk_decoratereform", new ApiParamMap.ParamData(pk_decoratereform));
        // file_name is sent exactly as given; no path or extension handling happens here.
        map.put("file_name", new ApiParamMap.ParamData(file_name));

        return map;
    }
}
