package com.taldarex.wuye.V2.enter_exit.bean;

import java.util.List;

/**
 * The contracts of a project that match the search.
 */
public class ContractInfo {
    private List<ContractItemBean> datas;

    public List<ContractItemBean> getDatas() {
        return datas;
    }
}
