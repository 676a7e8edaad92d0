package com.taldarex.wuye.V2.works.newmaintainwork.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Result of querymainbillmyequi: the user's equipment to maintain.
 */
public class MaintainEquipListBean implements Serializable {
    public List<MaintainEquipItemBean> equipItemBeans;
}
