/*
 * Keeps the pool's filter groups, resets each group to its first option, and hands one group to a
 * selector popup according to its title.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.utils;

import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionSelectContent;
import com.taldarex.wuye.V2.works.newInspection.weight.NewInspectionSelectorPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter options of the maintenance pool: group 0 保养类型, group 1 项目名称, each starting with 全部.
 */
public class NewMaintainSelectUtils {
    public List<List<NewInspectionSelectContent>> maintainSelectContent = new ArrayList<>();

    public NewMaintainSelectUtils(List<List<NewInspectionSelectContent>> selectContents) {
        initDataInspectionBill(selectContents);
    }

    /**
     * Takes the groups again and puts every group back on its first option (全部).
     */
    public void initDataInspectionBill(List<List<NewInspectionSelectContent>> selectContents) {
        maintainSelectContent.clear();
        // The group lists are added by reference, not copied, so the isSelect changes below also
        // change the caller's option objects.
        maintainSelectContent.addAll(selectContents);
        for (List<NewInspectionSelectContent> group : maintainSelectContent) {
            for (int i = 0; i < group.size(); i++) {
                // For a group of 3 options the flags become true, false, false; an empty group is
                // left as it is.
                group.get(i).isSelect = i == 0;
            }
        }
    }

    public void setRightContent(NewInspectionSelectorPopupWindow popupWindow, String title) {
        // Any other title, or a group missing from the list, leaves list as null, and that null is
        // passed to the popup.
        List<NewInspectionSelectContent> list = null;
        if ("保养类型".equals(title) && maintainSelectContent.size() > 0) {
            list = maintainSelectContent.get(0);
        } else if ("项目名称".equals(title) && maintainSelectContent.size() > 1) {
            list = maintainSelectContent.get(1);
        }
        popupWindow.setRightContent(list);
    }
}
