package com.taldarex.wuye.V2.ehs.bean;

import java.util.List;

/**
 * One page of accident events; nextPage is empty on the last page.
 */
public class AccidentBean {
    private String nextPage;
    private List<AccidentItem> datas;

    public String getNextPage() {
        return nextPage;
    }

    public List<AccidentItem> getDatas() {
        return datas;
    }
}
