// Stand-in for the Baidu Location SDK (com.baidu.location), not served by the registry: the position comes from a setting, not from GPS.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
