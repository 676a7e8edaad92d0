/*
 * A dictionary entry stored through LitePal and serializable, stamped with the current user id
 * when it is created.
 */
package com.taldarex.wuye.V2.works.workorders;

import com.taldarex.wuye.V2.App;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class DictionaryBean extends DataSupport implements Serializable{

    public String pk_datadictionary;
    public String name;
    public String code;
    public String userid = App.getMyApplication().getUserId_2();

}
