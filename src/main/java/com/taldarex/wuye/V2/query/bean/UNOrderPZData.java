/*
 * One quality check record with keys and names for project, standard, subject, operator, type and
 * organisation, plus plan times, content, result and a string list. UnOrderQualityAdapter shows
 * only TypeName, StdName, SubjectName, Frequency and Code.
 */
package com.taldarex.wuye.V2.query.bean;

import java.io.Serializable;
import java.util.List;

public class UNOrderPZData implements Serializable{

    public String Pk_bill;
    public String Pk_project;
    public String ProjectName;
    public String Pk_std;
    public String StdName;
    public String Pk_subject;
    public String SubjectName;
    public String Pk_operator;
    public String OperatorName;
    public String PlanBeginTime;
    public String PlanEndTime;
    public String Code;
    public String CheckContent;
    public String checkresult;
    public String Pk_type;
    public String TypeName;
    public String FinishTime;
    public String Frequency;
    public String Pk_org;
    public List<String> doclist;

}
