/*
 * Top-level reply for a work order list: Gson fills Details with the rows and BillCount with a
 * count.
 */
package com.taldarex.wuye.V2.works.workorders.returnvisit.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReturnVisitResult {
   @SerializedName("Details")
   public List<ReturnVisitInfo> Details;
   /**
    * Filled separately from Details, so it need not equal the list's size; it is 0 when the key is
    * absent.
    */
   @SerializedName("BillCount")
   public int BillCount;
}
