package com.taldarex.wuye.V2.experienceLibrary;

import java.io.Serializable;

/**
 * One entry of the "技术经验库类型" dictionary. pk_datadictionary is what the list request filters by.
 */
public class ExperienceType implements Serializable {
    public String pk_datadictionary;
    public String name;
    public String code;
}
