/*
 * Models one node of the user organization tree; Gson parses it, and LitePal's DataSupport can
 * store it as a database row. Each node carries index and data from the server and a recursive
 * child list. It also keeps level and isOpen, read and written through the accessors.
 */
package com.taldarex.wuye.V2.works.warehouse.bean;

import com.google.gson.annotations.SerializedName;
import com.taldarex.wuye.V2.App;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

public class UserOrgsItem extends DataSupport implements Serializable {
    /**
     * id has no accessor here; LitePal treats an int field named id as the row identifier.
     */
    private int id;
    @SerializedName("index")
    private int index;
    @SerializedName("data")
    private UserOrgsData data;
    @SerializedName("child")
    public List<UserOrgsItem> child;

    /**
     * 当前子集的等级
     */
    private int level;
    private boolean isOpen;
    /**
     * Set at construction from the application object, so every new instance captures the user id
     * current at that moment. This includes instances Gson builds through the default constructor.
     */
    private String userid = App.getMyApplication().getUserId_2();

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public UserOrgsData getData() {
        return data;
    }

    public void setData(UserOrgsData data) {
        this.data = data;
    }

    public List<UserOrgsItem> getChild() {
        return child;
    }

    public void setChild(List<UserOrgsItem> child) {
        this.child = child;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public int getLevel() {

        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
