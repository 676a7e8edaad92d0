/*
 * One project's ranking row: project key, rank, score and name.
 */
package com.taldarex.wuye.KPI.bean;

/**
 *KPI排名
 */
public class KPIRankData {
    public String pk_project;
    public int row_num;//排名
    public float ranking;//品质得分
    public String project_name;
}
