package com.taldarex.wuye.V2.ehs.bean;

import java.util.List;

/**
 * The kinds of special work (a data dictionary); the type spinner shows their names.
 */
public class SpecialTypeBean {
    private List<SpecialTypeItem> data;

    public List<SpecialTypeItem> getData() {
        return data;
    }

    public static class SpecialTypeItem {
        private String pk_datadictionary;
        private String name;

        public String getPk_datadictionary() {
            return pk_datadictionary;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
