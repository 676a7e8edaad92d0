package com.taldarex.wuye.net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 接口参数基类：子类给出参数表，getRequestString 拼成 "?name=value&..." 追加到请求地址后
 */
public abstract class ApiParameter {

    public abstract ApiParamMap buildExterParameter();

    /**
     * Names and values are URL-encoded in map order; a null value is sent as an empty value. An
     * empty map gives "".
     */
    public String getRequestString() {
        ApiParamMap map = buildExterParameter();
        if (map == null || map.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, ApiParamMap.ParamData> entry : map.entrySet()) {
            builder.append(builder.length() == 0 ? "?" : "&");
            String value = entry.getValue() == null ? null : entry.getValue().getData();
            builder.append(encode(entry.getKey())).append("=").append(encode(value));
        }
        return builder.toString();
    }

    private static String encode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
