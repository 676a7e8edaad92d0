/*
 * One named group of pending items; order is the group's label text, not a sort key.
 */
package com.taldarex.wuye.net.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一类待办（order 为类别名，如 待办任务 / 审批任务）及其条目
 */
public class AgencyTaskInfo implements Serializable {

    public String order;
    public List<AgencyTaskItem> list;
}
