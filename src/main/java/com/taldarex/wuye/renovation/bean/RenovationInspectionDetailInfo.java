/*
 * Represents one checkpoint within an inspection: its name, order number, server key, pass/fail
 * result and failure reason. Instances are LitePal rows, can be serialized, and can be copied
 * through clone. userid is taken from App at construction, and state starts at the failing value.
 */
package com.taldarex.wuye.renovation.bean;

import com.taldarex.wuye.V2.App;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class RenovationInspectionDetailInfo extends DataSupport implements Serializable, Cloneable {
    private String name;
    private int sequencenum;
    private String pk_decopatrol_d;
    /**
     * Defaults to "2", which the note marks as failed, so a new checkpoint counts as failed until
     * a caller sets "1"; comparisons must use string equality.
     */
    private String state="2"; // 合格,不合格1，2
    /**
     * Set independently of state; no method here clears it when state changes to "1".
     */
    private String falseCause; // 不合格原因
    private int id;
    /**
     * Captured from App when the constructor runs; a copy made by clone keeps the source's value
     * because clone does not rerun field initializers.
     */
    private String userid = App.getMyApplication().getUserId_2();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFalseCause() {
        return falseCause;
    }

    public void setFalseCause(String falseCause) {
        this.falseCause = falseCause;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPk_decopatrol_d() {
        return pk_decopatrol_d;
    }

    public void setPk_decopatrol_d(String pk_decopatrol_d) {
        this.pk_decopatrol_d = pk_decopatrol_d;
    }

    public int getSequencenum() {
        return sequencenum;
    }

    public void setSequencenum(int sequencenum) {
        this.sequencenum = sequencenum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The copy comes from super.clone, which copies every field, id included, without running
     * constructors or initializers. If CloneNotSupportedException is thrown, the trace is printed
     * and null is returned, so callers must check the result.
     */
    @Override
    public Object clone() {
        RenovationInspectionDetailInfo detailInfo = null;

        try {
            detailInfo = (RenovationInspectionDetailInfo) super
                    .clone();
        } catch (CloneNotSupportedException e) {

            e.printStackTrace();
        }

        return detailInfo;
    }
}
