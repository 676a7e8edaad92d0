/*
 * Carries the state of an organization-and-person selection between screens: the loaded
 * organization list, the chosen index, a search term and a maxOpen value. StringListActivity
 * receives it through its intent, hands it to ContactsAllFragment and returns it with its result.
 */
package com.taldarex.wuye.V2.person_position.bean;

import com.taldarex.wuye.V2.works.warehouse.bean.UserOrgsItem;

import java.io.Serializable;
import java.util.ArrayList;

public class SelectUserOrg implements Serializable {
    private ArrayList<UserOrgsItem> data;
    /**
     * Index into data; it is 0 when never set, so it points at the first entry even before any
     * choice is made.
     */
    private int selectPosition;

    public ArrayList<UserOrgsItem> getData() {
        return data;
    }

    public void setData(ArrayList<UserOrgsItem> data) {
        this.data = data;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    private String searchName;
    private double maxOpen;


    public double getMaxOpen() {
        return maxOpen;
    }

    public void setMaxOpen(double maxOpen) {
        this.maxOpen = maxOpen;
    }
}
