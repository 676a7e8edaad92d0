package com.taldarex.wuye.V2.works.newmaintainwork.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of maintenance bills (pool or my tasks) with the filter lists of the pool.
 */
public class MaintainWorkBean implements Serializable {
    public List<MaintainWorkDetail> workDetails;
    public List<String> nameLists;//项目名称
    public List<String> typelists;//保养类型
}
