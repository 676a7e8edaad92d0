/*
 * Wraps a list of maintenance-history records, the same type MaintenanceAdapter displays.
 */
package com.taldarex.wuye.V2.works.fixedassets.bean;

import java.util.List;

public class FixedMaintenanceOutBean{
    public List<FixedMaintenanceHistoryBean> maintenanceHistory;
}
