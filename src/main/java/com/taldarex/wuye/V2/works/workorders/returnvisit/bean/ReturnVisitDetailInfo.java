/*
 * Holds a house name and its visit records, which Gson fills from the keys HouseName and Vist.
 */
package com.taldarex.wuye.V2.works.workorders.returnvisit.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ReturnVisitDetailInfo implements Serializable {
      @SerializedName("HouseName")
      public String HouseName;
      /**
       * The JSON key is spelled Vist and must match the server's key exactly.
       */
      @SerializedName("Vist")
      public List<ReturnVisitDetailVistInfo> returnVisitDetailVistInfos;
}
