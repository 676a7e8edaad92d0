/*
 * One page of the visitor list, as VisitorMangerFragment receives it.
 */
package com.taldarex.wuye.V2.visitor.bean;

import java.util.List;

/**
 * 访客列表的返回：data 为一页访客，没有时为 null
 */
public class VisitorListOutInfo {
    /**
     * Null or shorter than a page marks the end of the paging.
     */
    public List<VisitorListInfo> data;
}
