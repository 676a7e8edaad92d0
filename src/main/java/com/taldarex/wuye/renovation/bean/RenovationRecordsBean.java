/*
 * Holds a list of RenovationRecordsItem entries in one Serializable LitePal model; the list starts
 * null and the getter returns the same list, so changes made through it reach this object.
 */
package com.taldarex.wuye.renovation.bean;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

public class RenovationRecordsBean extends DataSupport implements Serializable {
    private List<RenovationRecordsItem> records;

    public List<RenovationRecordsItem> getRecords() {
        return records;
    }

    public void setRecords(List<RenovationRecordsItem> records) {
        this.records = records;
    }
}
