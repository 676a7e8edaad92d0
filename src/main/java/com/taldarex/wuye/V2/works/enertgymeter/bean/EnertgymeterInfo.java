/*
 * Wraps a list of EnertgyRecordInfo entries with an id, and Gson fills the list from the JSON key
 * record. The class extends LitePal's DataSupport for local storage and is Serializable so it can
 * be passed whole.
 */
package com.taldarex.wuye.V2.works.enertgymeter.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

public class EnertgymeterInfo extends DataSupport implements Serializable {

        private int id;
        @SerializedName("record")
        private List<EnertgyRecordInfo> record;

        public int getId() {
                return id;
        }

        public void setId(int id) {
                this.id = id;
        }

        public List<EnertgyRecordInfo> getRecord() {
                return record;
        }

        public void setRecord(List<EnertgyRecordInfo> record) {
                this.record = record;
        }

}
