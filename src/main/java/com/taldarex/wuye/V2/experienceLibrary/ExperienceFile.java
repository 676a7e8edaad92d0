package com.taldarex.wuye.V2.experienceLibrary;

import java.io.Serializable;

/**
 * One file of an experience: its name and its address.
 */
public class ExperienceFile implements Serializable {
    private String filename;
    private String filurl;

    public String getFilename() {
        return filename;
    }

    public String getFilurl() {
        return filurl;
    }
}
