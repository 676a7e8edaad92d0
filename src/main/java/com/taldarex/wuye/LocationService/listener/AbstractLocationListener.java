package com.taldarex.wuye.LocationService.listener;

import com.taldarex.wuye.LocationService.bean.LocationInfo;

/**
 * 定位回调: receives each fix from LocationClientManager on its location thread, not the main
 * thread (null, from startLocation itself, when no fix could be had).
 */
public abstract class AbstractLocationListener {

    public abstract void onReceiveLocation(LocationInfo info);
}
