/*
 * One label/value pair; QueryListAdapter shows name beside value in a row.
 */
package com.taldarex.wuye.V2.query.bean;

import java.io.Serializable;

public class ListBean implements Serializable {

    public String name;
    public String value;
}
