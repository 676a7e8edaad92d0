/*
 * Builds the headers every learning-platform request sends, read from LearnUtil: the login token
 * as Authorization, and the principal.
 */
package com.taldarex.wuye.V2.learn.util;

import com.taldarex.wuye.Utils.LearnUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 学习平台请求头: the login token and principal saved at login.
 */
public class LearnHeaderMapUtil {

    public static Map<String, String> getHeaderMap() {
        // A new map on each call, so one caller changing it does not affect other requests, and a
        // changed login is picked up on the next call.
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Authorization", LearnUtil.getInstance().getToken());
        headerMap.put("Principal", LearnUtil.getInstance().getPrincipal());
        return headerMap;
    }
}
