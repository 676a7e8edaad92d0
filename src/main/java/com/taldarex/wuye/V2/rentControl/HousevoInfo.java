/*
 * Pairs one grouping key with the list of houses filed under it.
 */
package com.taldarex.wuye.V2.rentControl;

import java.io.Serializable;
import java.util.List;

/**
 * <p>描述：根据楼栋的进行分层字段说明对象  可以分组
 */
public class HousevoInfo implements Serializable {
    public String key;
    public List<HouseVoBean> value;

}
