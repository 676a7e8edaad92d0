/*
 * Holds three int codes, 1, 2 and 3, each marking one kind of recognition.
 */
package com.taldarex.wuye.RxApi;

public class NetType {
    /**
     * 机器学习识别
     */
    public static final int LEARN_TYPE = 1;
    /**
     * sas识别
     */
    public static final int SAS_TYPE = 2;
    /**
     * 人脸识别
     */
    public static final int FACE_DETECT = 3;
}
