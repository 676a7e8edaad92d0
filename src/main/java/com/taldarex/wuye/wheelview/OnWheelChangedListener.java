package com.taldarex.wuye.wheelview;

public interface OnWheelChangedListener {
}
