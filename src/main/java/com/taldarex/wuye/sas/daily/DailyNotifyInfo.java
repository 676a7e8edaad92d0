package com.taldarex.wuye.sas.daily;

/**
 * 日周月报推送: one pushed report, opened in a web page at pushUrl.
 */
public class DailyNotifyInfo {

    public String pushTitle;
    public String pushContent;
    public String pushUrl;
    public String pushTime;
}
