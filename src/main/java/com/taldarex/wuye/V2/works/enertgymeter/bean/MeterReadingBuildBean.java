/*
 * Holds one building in a project's meter reading data: its name, its key and a MeterReadingInfo
 * with the building's floors. MeterReadingProjectBean keeps a list of these. The class extends
 * LitePal's DataSupport and is Serializable.
 */
package com.taldarex.wuye.V2.works.enertgymeter.bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class MeterReadingBuildBean extends DataSupport implements Serializable {
    private String buildName;
    private String pk_build;
    /**
     * The detail for this building, whose buildDetailVOs list gives the floors.
     */
    private MeterReadingInfo meterReadDetailVO;
    private long id;

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public String getPk_build() {
        return pk_build;
    }

    public void setPk_build(String pk_build) {
        this.pk_build = pk_build;
    }

    public MeterReadingInfo getMeterReadDetailVO() {
        return meterReadDetailVO;
    }

    public void setMeterReadDetailVO(MeterReadingInfo meterReadDetailVO) {
        this.meterReadDetailVO = meterReadDetailVO;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
