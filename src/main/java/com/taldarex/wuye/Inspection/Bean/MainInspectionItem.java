/*
 * A Serializable holder with one public String field that is read and written directly, without
 * accessors.
 */
package com.taldarex.wuye.Inspection.Bean;

import java.io.Serializable;

public class MainInspectionItem implements Serializable {
    /**
     * 巡查结束状态，默认 5
     */
    public String finish = "5";
}
