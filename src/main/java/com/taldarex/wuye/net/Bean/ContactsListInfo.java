/*
 * Top level of the contacts response: details holds the department groups, and each group holds
 * its own members.
 */
package com.taldarex.wuye.net.Bean;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;
import java.util.List;

/**
 * 联系人接口返回：按部门分组的人员，保存到本地
 */
public class ContactsListInfo extends LitePalSupport implements Serializable {

    private List<ContactsClientItem> details;

    public List<ContactsClientItem> getDetails() {
        return details;
    }

    public void setDetails(List<ContactsClientItem> details) {
        this.details = details;
    }
}
