/*
 * Holds one pushed message as Gson reads it, with each JSON key mapped to a String field of the
 * same name. Because every field is a String and the class is Serializable, a whole instance can
 * be written with Java serialization.
 */
package com.taldarex.wuye.net.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 后台推送的消息。
 */
public class PushInfo implements Serializable{
    @SerializedName("msgtitle")
    public String msgtitle;
    @SerializedName("msgabstract")
    public String msgabstract;
    @SerializedName("toneCode")
    public String toneCode;
    @SerializedName("pushtime")
    public String pushtime;
    @SerializedName("pushobj")
    public String pushobj;
    @SerializedName("pushtype")
    public String pushtype;
    @SerializedName("pushprivate")
    public String pushprivate;
    @SerializedName("data")
    public String data;
}
