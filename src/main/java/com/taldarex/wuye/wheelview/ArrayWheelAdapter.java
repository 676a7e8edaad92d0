package com.taldarex.wuye.wheelview;

public class ArrayWheelAdapter {
}
