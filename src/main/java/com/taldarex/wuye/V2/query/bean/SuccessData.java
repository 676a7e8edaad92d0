/*
 * One row for SuccessListAdapter; its pk_user and user_name go to the Look listener.
 */
package com.taldarex.wuye.V2.query.bean;

import java.io.Serializable;

public class SuccessData implements Serializable {

    public String user_name;
    public String numcount;
    public int code;
    public String pk_user;
}
