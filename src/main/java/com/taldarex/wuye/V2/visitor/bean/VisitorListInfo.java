/*
 * One visitor row. It is Serializable so VisitorMangerFragment can pass it to
 * VisitorDetailActivity as the "VISITOE_DATA" extra.
 */
package com.taldarex.wuye.V2.visitor.bean;

import java.io.Serializable;

/**
 * 一位访客：人脸照片、姓名、到访次数、最近到访时间、备注；pk_faceinfo 与 pk_faceinforecord 指向其档案与这次到访
 */
public class VisitorListInfo implements Serializable {
    public String pk_faceinfo;
    /**
     * Identifies this visit, as distinct from pk_faceinfo, the visitor.
     */
    public String pk_faceinforecord;
    public String facephotourl;
    public String name;
    public String numbers;
    public String time;
    public String memo;
}
