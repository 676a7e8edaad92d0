/*
 * Empty abstract BroadcastReceiver base; subclasses must implement onReceive themselves.
 */
package com.taldarex.wuye.V2.person_position_v2.stepcounter;

import android.content.BroadcastReceiver;

public abstract class BaseClickBroadcast extends BroadcastReceiver {
}
