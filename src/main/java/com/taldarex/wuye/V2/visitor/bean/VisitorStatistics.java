package com.taldarex.wuye.V2.visitor.bean;

import java.util.List;

/**
 * 访客统计：返回的 data 为各时段（日、月或年）的一行，每行是时段 time 与到访人次 num
 */
public class VisitorStatistics {
    public String time;
    public String num;
    public List<VisitorStatistics> data;
}
