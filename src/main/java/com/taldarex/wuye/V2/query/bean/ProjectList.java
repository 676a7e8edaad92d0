/*
 * A project's key and display name, as listed in WorkListBean's projectlist.
 */
package com.taldarex.wuye.V2.query.bean;

import java.io.Serializable;

public class ProjectList implements Serializable {

    public String pk_project;
    public String project_name;
}
