/*
 * A mutable option; the popup's right list flips isSelect on these same objects.
 */
package com.taldarex.wuye.V2.works.newInspection.bean;

import java.io.Serializable;

/**
 * 筛选弹窗右侧的一个选项：显示的名称和是否选中
 */
public class NewInspectionSelectContent implements Serializable {
    public String itemName;
    public boolean isSelect;
}
