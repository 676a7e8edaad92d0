package com.taldarex.wuye.V2.workReporting.bean;

import java.io.Serializable;

/**
 * A photo attached to a work report; srcfile is the address the photo grid loads.
 */
public class BilldocBean implements Serializable {

    private String srcfile;

    public String getSrcfile() {
        return srcfile;
    }
}
