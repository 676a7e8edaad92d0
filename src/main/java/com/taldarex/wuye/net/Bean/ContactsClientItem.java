/*
 * One department and its members, stored with LitePal and tagged with a user id so that saved
 * contacts can be picked out per user.
 */
package com.taldarex.wuye.net.Bean;

import org.litepal.crud.LitePalSupport;

import com.taldarex.wuye.V2.App;

import java.io.Serializable;
import java.util.List;

/**
 * 一个部门及其人员，保存到本地，按 userid 查询
 */
public class ContactsClientItem extends LitePalSupport implements Serializable {

    /**
     * Set from getUserId_2() at construction, so an instance carries whatever user id the
     * application returns at the moment it is created.
     */
    private String userid = App.getMyApplication().getUserId_2();
    private String department_name;
    private List<ContactsItem> department_members;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public List<ContactsItem> getDepartment_members() {
        return department_members;
    }

    public void setDepartment_members(List<ContactsItem> department_members) {
        this.department_members = department_members;
    }
}
