/*
 * Rows are EnterItemBean; datas stays null unless it is filled.
 */
package com.taldarex.wuye.V2.enter_exit.bean;

import java.util.List;

/**
 * One page of bills.
 */
public class EnterListInfo {
    private List<EnterItemBean> datas;

    public List<EnterItemBean> getDatas() {
        return datas;
    }
}
