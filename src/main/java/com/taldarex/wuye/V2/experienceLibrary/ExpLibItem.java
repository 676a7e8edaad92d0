package com.taldarex.wuye.V2.experienceLibrary;

import java.io.Serializable;

/**
 * One row of the technical experience library: its type, title and the time it was written.
 */
public class ExpLibItem implements Serializable {
    private String typename;
    private String name;
    private String creationtime;

    public String getTypename() {
        return typename;
    }

    public String getName() {
        return name;
    }

    public String getCreationtime() {
        return creationtime;
    }
}
