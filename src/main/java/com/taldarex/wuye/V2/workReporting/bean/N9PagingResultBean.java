package com.taldarex.wuye.V2.workReporting.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a paged query: the records of the page.
 */
public class N9PagingResultBean<T> implements Serializable {

    private List<T> datas;

    public List<T> getDatas() {
        return datas;
    }
}
