package com.taldarex.wuye.V2.experienceLibrary;

import java.io.Serializable;
import java.util.List;

/**
 * The result of the experience library list request: its rows under "data".
 */
public class ExperienceLibBean implements Serializable {
    private List<ExpLibItem> data;

    public List<ExpLibItem> getData() {
        return data;
    }
}
