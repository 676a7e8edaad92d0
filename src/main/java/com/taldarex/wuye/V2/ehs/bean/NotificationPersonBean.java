package com.taldarex.wuye.V2.ehs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The staff of an organisation that messages about an accident can be pushed to.
 */
public class NotificationPersonBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String pk_staff;
        private String name;

        public String getPk_staff() {
            return pk_staff;
        }

        public String getName() {
            return name;
        }
    }
}
