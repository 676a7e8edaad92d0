/*
 * Reply to an inspection query: a result string and the items Gson reads from inspectionitems.
 */
package com.taldarex.wuye.net.Bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QueryInspectionInfo {
    
    @SerializedName("result")
    public String result;
    
    @SerializedName("inspectionitems")
    public List<QueryInspectionItem> inspectionitems;

}
