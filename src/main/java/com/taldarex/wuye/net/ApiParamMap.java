/*
 * Parameters stay in insertion order because LinkedHashMap iterates that way, and the query string
 * is built by walking the map.
 */
package com.taldarex.wuye.net;

import java.util.LinkedHashMap;

/**
 * 接口参数表：参数名 -> 参数值，按放入顺序拼接到请求地址
 */
public class ApiParamMap extends LinkedHashMap<String, ApiParamMap.ParamData> {

    /**
     * 单个参数值
     */
    public static class ParamData {
        private String data;

        public ParamData(String data) {
            this.data = data;
        }

        public String getData() {
            return data;
        }
    }
}
