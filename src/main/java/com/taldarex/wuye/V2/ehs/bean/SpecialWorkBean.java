package com.taldarex.wuye.V2.ehs.bean;

import java.util.List;

/**
 * One page of special work; nextPage is empty on the last page.
 */
public class SpecialWorkBean {
    private String nextPage;
    private List<SpecialWorkItem> datas;

    public String getNextPage() {
        return nextPage;
    }

    public List<SpecialWorkItem> getDatas() {
        return datas;
    }
}
