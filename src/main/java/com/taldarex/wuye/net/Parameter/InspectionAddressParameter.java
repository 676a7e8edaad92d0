package com.taldarex.wuye.net.Parameter;

import com.taldarex.wuye.system.NewBaseParameter;

/**
 * 巡检点查询参数：当前用户和账套
 */
public class InspectionAddressParameter extends NewBaseParameter {
}
