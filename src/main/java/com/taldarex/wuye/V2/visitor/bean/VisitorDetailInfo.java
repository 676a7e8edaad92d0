/*
 * Visitor detail as parsed from the detail reply. The same object is sent back whole as JSON by
 * requestSave, and its data rows are shown by VisitorDetailListAdapter.
 */
package com.taldarex.wuye.V2.visitor.bean;

import java.util.List;

/**
 * 访客档案：人脸照片、到访次数、是否客户（Y/N）、姓名、电话、职务、备注，以及历次到访 data
 */
public class VisitorDetailInfo {
    public String pk_faceinfo;
    public String facephotourl;
    public String numbers;
    /**
     * Text flag as received, not a boolean.
     */
    public String iscustomer;
    public String name;
    public String phone;
    public String job;
    public String memo;
    /**
     * Past visits; the same object holds the profile and its visit list.
     */
    public List<DataBean> data;

    /**
     * 一次到访：时间与拍到的摄像头
     */
    public static class DataBean {
        public String time;
        public String devicename;
    }
}
