package com.taldarex.wuye.system;

public class TaldarexSingleSelectPopupWindow {
}
