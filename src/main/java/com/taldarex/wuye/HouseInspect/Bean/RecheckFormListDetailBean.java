/*
 * Flat list of report items under Bills, without the grouping that RecheckFormBean adds.
 */
package com.taldarex.wuye.HouseInspect.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * 返回给客户端:房屋验房报告Items
 */

public class RecheckFormListDetailBean implements Serializable {
    public List<RecheckFormListItemInfo> Bills;
}
