/*
 * Wrapper whose JSON "Result" array Gson turns into a list of check points.
 */
package com.taldarex.wuye.V2.works.examine.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExamMyDetailBean {

    @SerializedName("Result")
    public List<ExPoint> exPoints;

}
