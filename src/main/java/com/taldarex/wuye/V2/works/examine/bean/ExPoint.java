/*
 * Holds one check point of an inspection order. Gson maps its code, name, memo, frequency key and
 * nested param list, and LitePal persists it through DataSupport. pointState and fromvalue carry
 * no server key. examorderbean_id holds a long owner id next to the order's own point list.
 */
package com.taldarex.wuye.V2.works.examine.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class ExPoint extends DataSupport implements Serializable {
   /**
    * LitePal treats this long id as the row's primary key.
    */
   private long id;
   @SerializedName("pk_point")
   private String pk_point;// 检查点 id
    @SerializedName("pointcode")
    private String  pointcode;
    @SerializedName("pointname")
    private String  pointname;
    @SerializedName("pointworkmemo")
    private String  pointworkmemo;// 备注

   private  String  pointState ;
    private  String  fromvalue ;

    public String getFromvalue() {
        return fromvalue;
    }

    public void setFromvalue(String fromvalue) {
        this.fromvalue = fromvalue;
    }

    public long getExamorderbean_id() {
        return examorderbean_id;
    }

    public void setExamorderbean_id(long examorderbean_id) {
        this.examorderbean_id = examorderbean_id;
    }

    /**
     * Named in LitePal's owner-table-plus-_id style, the form LitePal uses for the foreign key of
     * a one-to-many list such as ExamOrderBean's point list. In this class it is only read and
     * written through its accessors.
     */
    private long examorderbean_id;

    public String getPointworkmemo() {
        return pointworkmemo;
    }

    public void setPointworkmemo(String pointworkmemo) {
        this.pointworkmemo = pointworkmemo;
    }

    public String getPointState() {
        return pointState;
    }

    public void setPointState(String pointState) {
        this.pointState = pointState;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPointcode() {
        return pointcode;
    }

    public void setPointcode(String pointcode) {
        this.pointcode = pointcode;
    }

    public String getPointname() {
        return pointname;
    }

    public void setPointname(String pointname) {
        this.pointname = pointname;
    }

    public String getPk_frequence() {
        return pk_frequence;
    }

    public void setPk_frequence(String pk_frequence) {
        this.pk_frequence = pk_frequence;
    }


    @SerializedName("pk_frequence")

    private  String  pk_frequence;

    public String getPk_point() {
        return pk_point;
    }

    public void setPk_point(String pk_point) {
        this.pk_point = pk_point;
    }

    public List<EpParameter> getParam() {
        return param;
    }

    public void setParam(List<EpParameter> param) {
        this.param = param;
    }

    /**
     * Starts empty, so getParam is non-null when the JSON has no param key, unless setParam is
     * given null.
     */
    @SerializedName("param")
    private List<EpParameter> param = new ArrayList<>();

}
