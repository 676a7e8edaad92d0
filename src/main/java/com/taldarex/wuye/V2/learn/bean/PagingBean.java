/*
 * Carries one page of a list as parsed in LearnSimpleAdapter.load: the rows in datas, plus the
 * total count, the page number and the page size.
 */
package com.taldarex.wuye.V2.learn.bean;

import java.util.List;

/**
 * 分页数据: one page of a learning-platform list.
 */
public class PagingBean<T> {

    private int total;
    private int pageNum;
    private int pageSize;
    /**
     * Null when the reply has no datas key; load treats that as an empty page.
     */
    private List<T> datas;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<T> getDatas() {
        return datas;
    }

    public void setDatas(List<T> datas) {
        this.datas = datas;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
