package com.taldarex.wuye.V2.ehs.bean;

import java.io.Serializable;

/**
 * An attached file: its name and the address it is fetched from, or for a file about to be sent its
 * local path; delete marks a local file the app made itself, removed once sent.
 */
public class AccessoryFileShowBean implements Serializable {
    private String filename;
    private String srcfile;
    private boolean delete;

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

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }
}
