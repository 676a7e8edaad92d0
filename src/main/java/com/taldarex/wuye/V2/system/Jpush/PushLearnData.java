/*
 * Gson target for a tapped notification's extras, read by MyJPushReceiver.setSasIntent, which
 * routes on msgType and uses dataId or url.
 */
package com.taldarex.wuye.V2.system.Jpush;

import com.google.gson.annotations.SerializedName;

public class PushLearnData {
    @SerializedName("code")
    public String code;
    @SerializedName("msgType")
    public String msgType;//（学习-问答回复、学习-咨询发布、学习-课程发布、日周月报推送）
    //问题回复dataId:问题ID
    //课程回复dataId：课程id
    //咨询回复dataId：咨询id
    @SerializedName("dataId")
    public String dataId;
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    //日周月报 url地址
    public String url;
}
