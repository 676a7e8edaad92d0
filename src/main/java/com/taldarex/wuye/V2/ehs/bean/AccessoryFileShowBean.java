package com.taldarex.wuye.V2.ehs.bean;

import java.io.Serializable;

/**
 * An attached file as the server lists it: its name and the address it is fetched from.
 */
public class AccessoryFileShowBean implements Serializable {
    private String filename;
    private String srcfile;

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getSrcfile() {
        return srcfile;
    }

    public void setSrcfile(String srcfile) {
        this.srcfile = srcfile;
    }
}
