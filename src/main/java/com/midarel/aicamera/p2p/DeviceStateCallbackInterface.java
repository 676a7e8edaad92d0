/*
 * Callback receiving a state code for a device identified by did.
 */
package com.midarel.aicamera.p2p;

public interface DeviceStateCallbackInterface {
    public void onDeviceStateCallbackInterface(String did, int state);
}
