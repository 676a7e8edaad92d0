package com.taldarex.wuye.V2.works.weekplan.bean;

import java.util.List;

/**
 * 我的关注 (queryplanrecord 的 Result): a page of the plans the user follows.
 */
public class ConcernsBean {
    public int total;
    public List<WorkBean.Plan> list;
}
