/*
 * Groups a shop's assets into seven lists by kind and is Serializable, as DeviceInfo is, so the
 * whole group serializes together. The getters return the held lists themselves, not copies. A
 * change made to a DeviceInfo taken from them, such as a fine typed at exit, is therefore seen by
 * anything else holding this bean.
 */
package com.taldarex.wuye.V2.enter_exit.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The assets of a shop by kind: equipment, strong/weak current, extra facilities, fire fighting, electricity,
 * water and gas.
 */
public class AssetsListBean implements Serializable {
    /**
     * No list is created here, so each one stays null unless it is filled from outside.
     */
    private List<DeviceInfo> equiplist;
    private List<DeviceInfo> strongweakelectricity;
    private List<DeviceInfo> extrafacilities;
    private List<DeviceInfo> firefightingsystem;
    private List<DeviceInfo> electric;
    private List<DeviceInfo> water;
    private List<DeviceInfo> gas;

    public List<DeviceInfo> getEquiplist() {
        return equiplist;
    }

    public List<DeviceInfo> getStrongweakelectricity() {
        return strongweakelectricity;
    }

    public List<DeviceInfo> getExtrafacilities() {
        return extrafacilities;
    }

    public List<DeviceInfo> getFirefightingsystem() {
        return firefightingsystem;
    }

    public List<DeviceInfo> getElectric() {
        return electric;
    }

    public List<DeviceInfo> getWater() {
        return water;
    }

    public List<DeviceInfo> getGas() {
        return gas;
    }
}
