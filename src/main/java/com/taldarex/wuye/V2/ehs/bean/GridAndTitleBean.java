package com.taldarex.wuye.V2.ehs.bean;

import java.util.List;

/**
 * A titled grid of the filter drawer; key names the filter its choice is kept under.
 */
public class GridAndTitleBean {
    public String type;
    public String key;
    public List<GridItem> items;

    public GridAndTitleBean(String type, String key, List<GridItem> items) {
        this.type = type;
        this.key = key;
        this.items = items;
    }
}
