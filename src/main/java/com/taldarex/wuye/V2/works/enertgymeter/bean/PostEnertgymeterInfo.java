package com.taldarex.wuye.V2.works.enertgymeter.bean;

/**
 * One reading as uploaded: the meter's record, its last and current reading, the usage and the
 * date read.
 */
public class PostEnertgymeterInfo {
    public String pk_degreeid;
    public String predegree;
    public String curdegree;
    public String degree;
    public String createdate;
}
