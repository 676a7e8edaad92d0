package com.taldarex.wuye.V2.works.newmaintainwork.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of maintaskbillsync: the bill keys and the user's bills with their equipment and items.
 */
public class MaintainAsyncBean implements Serializable {
    public List<String> dpks;
    public List<MaintainWorkDetail> datas;
}
