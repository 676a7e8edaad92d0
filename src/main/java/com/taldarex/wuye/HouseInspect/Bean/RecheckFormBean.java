/*
 * One report group: a type name with its items. There are no annotations, so the JSON keys are the
 * field names.
 */
package com.taldarex.wuye.HouseInspect.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * 返回给客户端:房屋检验详情报告分组
 */

public class RecheckFormBean implements Serializable {

    public String typeName;
    public List<RecheckFormListItemInfo> detail;


}
