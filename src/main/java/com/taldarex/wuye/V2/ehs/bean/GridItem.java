package com.taldarex.wuye.V2.ehs.bean;

/**
 * One choice of a filter grid: the value sent for it, the word shown, and whether it is chosen.
 */
public class GridItem {
    public String id;
    public String name;
    public boolean isChoice;

    public GridItem(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
