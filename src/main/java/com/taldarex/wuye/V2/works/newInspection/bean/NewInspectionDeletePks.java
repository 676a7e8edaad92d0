/*
 * LitePal row holding one key to delete, tagged with the user id that the App returns when the
 * object is built.
 */
package com.taldarex.wuye.V2.works.newInspection.bean;

import com.taldarex.wuye.V2.App;

import org.litepal.crud.DataSupport;

public class NewInspectionDeletePks extends DataSupport {
    private String pk;

    private String userid = App.getMyApplication().getUserId_2();

    public String getPk() {
        return pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }
}
