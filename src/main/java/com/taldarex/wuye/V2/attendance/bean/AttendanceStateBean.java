package com.taldarex.wuye.V2.attendance.bean;

import org.litepal.crud.LitePalSupport;

/**
 * 签到状态: today's attendance state from the server, kept as the last local row. date uses
 * the format of Utils.getCurrentDate(); state is true once signed in on that date.
 */
public class AttendanceStateBean extends LitePalSupport {

    private long id;
    private String date = "";
    private String lastDt;
    private boolean state;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLastDt() {
        return lastDt;
    }

    public void setLastDt(String lastDt) {
        this.lastDt = lastDt;
    }

    public boolean getState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    /**
     * The seeded row gives the state as text ("true"/"false").
     */
    public void setState(String state) {
        this.state = Boolean.parseBoolean(state);
    }
}
