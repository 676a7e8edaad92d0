package com.taldarex.wuye.V2.works.newInspection.bean;

import java.io.Serializable;

public class NewInspectionDetailRainInfo implements Serializable {
    /**
     * Not persisted; Gson fills these public fields by their exact names.
     */
    public String qpk;//立即整改信息主键
    public String qname;//立即整改人
    public String qphone;//立即整改人联系方式
    public String fapk;//客户回复信息主键
    public String faname;//客户回复人
    public String faphone;//客户回复人联系方式
    public String confirmresult;//是否已确认 Y确定 N否定
}
