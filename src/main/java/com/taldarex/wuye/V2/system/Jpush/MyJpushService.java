/*
 * Empty JCommonService subclass: all behaviour comes from the JPush base class.
 */
package com.taldarex.wuye.V2.system.Jpush;

import cn.jpush.android.service.JCommonService;

public class MyJpushService extends JCommonService {
}
