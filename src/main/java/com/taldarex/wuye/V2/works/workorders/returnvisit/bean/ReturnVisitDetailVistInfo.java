/*
 * Carries one visit record whose eight string fields Gson fills from the JSON keys of the same
 * names. The detail adapter shows five of them.
 */
package com.taldarex.wuye.V2.works.workorders.returnvisit.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReturnVisitDetailVistInfo implements Serializable {
      @SerializedName("VisitWay")
      public String VisitWay;
      /**
       * Type, VisitTime and Operator are not read by the detail adapter.
       */
      @SerializedName("Type")
      public String Type;
      @SerializedName("VisitTime")
      public String VisitTime;
      @SerializedName("Content")
      public String Content;
      @SerializedName("Timely")
      public String Timely;
      @SerializedName("Attitude")
      public String Attitude;
      @SerializedName("Satisfied")
      public String Satisfied;
      @SerializedName("Operator")
      public String Operator;
}
