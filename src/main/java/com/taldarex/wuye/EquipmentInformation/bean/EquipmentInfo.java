/*
 * Describes one piece of equipment: its codes, name, model, status flags and where it is
 * installed. Lists of these sit in EquipmentChild.details, and EquipmentInformationManager
 * flattens the whole type tree into a single list of them and saves it with DataSupport.saveAll.
 * The fields have no SerializedName annotations, so the JSON keys must match the field names
 * exactly, underscores included.
 */
package com.taldarex.wuye.EquipmentInformation.bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * Extends DataSupport so a list of these can be passed to LitePal's saveAll, with each field
 * becoming a column.
 */
public class EquipmentInfo extends DataSupport implements Serializable {
    private String dpk;//	设备主键
    /**
     * Has the same name as the type key on EquipmentChild, which ties each piece of equipment to a
     * node in the type tree.
     */
    private String pk_astype;//	资产类型
    private String dcode;//	设备编码
    private String dname;//	设备名称
    private String dtype;//	设备型号
    /**
     * The quantity is a String, so any arithmetic on it has to parse it first and handle text that
     * is not a number.
     */
    private String dqty;//设备数量
    /**
     * The start flag and the run state below are stored as the raw codes the server sends; nothing
     * here interprets them.
     */
    private String currentstart;//	启用标志
    private String decivetag;//	设备标识
    private String runflag;//	运行状态

    private String install_position;   //安装位置
    /**
     * These pk_ fields hold key values for the project, building, floor and house, not their
     * names.
     */
    private String pk_project;   //所属项目
    private String pk_build;   //所属楼宇
    private String pk_floor;   //所属楼层
    private String pk_house;   //所属房屋
    private String tyname;   //设备类型


    public String getTyname() {
        return tyname;
    }

    public void setTyname(String tyname) {
        this.tyname = tyname;
    }

    public String getDqty() {
        return dqty;
    }

    public void setDqty(String dqty) {
        this.dqty = dqty;
    }

    public String getDcode() {
        return dcode;
    }

    public void setDcode(String dcode) {
        this.dcode = dcode;
    }

    public String getCurrentstart() {
        return currentstart;
    }

    public void setCurrentstart(String currentstart) {
        this.currentstart = currentstart;
    }

    public String getDname() {
        return dname;
    }

    public void setDname(String dname) {
        this.dname = dname;
    }

    public String getRunflag() {
        return runflag;
    }

    public void setRunflag(String runflag) {
        this.runflag = runflag;
    }

    public String getDtype() {
        return dtype;
    }

    public void setDtype(String dtype) {
        this.dtype = dtype;
    }

    public String getDecivetag() {
        return decivetag;
    }

    public void setDecivetag(String decivetag) {
        this.decivetag = decivetag;
    }

    public String getDpk() {
        return dpk;
    }

    public void setDpk(String dpk) {
        this.dpk = dpk;
    }

    public String getPk_astype() {
        return pk_astype;
    }

    public void setPk_astype(String pk_astype) {
        this.pk_astype = pk_astype;
    }

    public String getInstall_position() {
        return install_position;
    }

    public void setInstall_position(String install_position) {
        this.install_position = install_position;
    }

    public String getPk_project() {
        return pk_project;
    }

    public void setPk_project(String pk_project) {
        this.pk_project = pk_project;
    }

    public String getPk_build() {
        return pk_build;
    }

    public void setPk_build(String pk_build) {
        this.pk_build = pk_build;
    }

    public String getPk_floor() {
        return pk_floor;
    }

    public void setPk_floor(String pk_floor) {
        this.pk_floor = pk_floor;
    }

    public String getPk_house() {
        return pk_house;
    }

    public void setPk_house(String pk_house) {
        this.pk_house = pk_house;
    }
}
