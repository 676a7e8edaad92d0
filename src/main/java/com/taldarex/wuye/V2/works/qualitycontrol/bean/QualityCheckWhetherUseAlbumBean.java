/*
 * Stores an album on/off flag per user. userId is a unique LitePal column, so each value has at
 * most one row, and enableAlbum defaults to false.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.bean;

import com.taldarex.wuye.V2.App;

import java.io.Serializable;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class QualityCheckWhetherUseAlbumBean extends DataSupport implements Serializable{

    public boolean enableAlbum;

    @Column(unique = true)
    public String userId = App.getMyApplication().getUserId_2();
}
