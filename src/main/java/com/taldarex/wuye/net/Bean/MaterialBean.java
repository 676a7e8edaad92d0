/*
 * Root of a material type tree; Gson fills details from JSON.
 */
package com.taldarex.wuye.net.Bean;

import java.util.List;

public class MaterialBean {
    public List<MaterialDetails> details;
}
