/*
 * Plain holder for one pending entry; count is kept as text, so any arithmetic on it needs parsing
 * first.
 */
package com.taldarex.wuye.net.Bean;

import java.io.Serializable;

/**
 * 待办条目：标题、数量（文本）、类型编码
 */
public class AgencyTaskItem implements Serializable {

    public String title;
    public String count;
    public String description;

    public AgencyTaskItem() {
    }

    public AgencyTaskItem(String title, String count, String description) {
        this.title = title;
        this.count = count;
        this.description = description;
    }
}
