/*
 * One entry of the Images list in OperationBean, holding Path, FileName and Billdesc strings that
 * Gson reads from keys with those same capitalised names.
 */
package com.taldarex.wuye.Inspection.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OperationImageBean implements Serializable {

    @SerializedName("Path")
    private String Path;
    @SerializedName("FileName")
    private String FileName;
    @SerializedName("Billdesc")
    private String Billdesc;

    public String getPath() {
        return Path;
    }

    /**
     * The lowercase parameter differs from the capitalised field, so the plain assignment writes
     * to the field.
     */
    public void setPath(String path) {
        Path = path;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getBilldesc() {
        return Billdesc;
    }

    public void setBilldesc(String billdesc) {
        Billdesc = billdesc;
    }
}
