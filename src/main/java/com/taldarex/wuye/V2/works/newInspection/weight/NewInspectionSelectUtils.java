/*
 * Supplies the option lists for a filter popup, kept as two indexed sets: five lists for one group
 * of tab titles and four for another. The constructor fills both sets from orderContent when it
 * has entries, otherwise from built-in defaults in which the first option of each list is
 * selected. setRightContent then maps a tab title to a fixed index in one set and hands that list
 * to the popup. When orderContent is given, both sets share the same inner list objects, so
 * selection changes made through one set show in the other.
 */
package com.taldarex.wuye.V2.works.newInspection.weight;

import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionSelectContent;

import java.util.ArrayList;
import java.util.List;

public class NewInspectionSelectUtils {
    /**
     * Index order matches setRightContent: 0 完成状态, 1 巡检类别, 2 项目名称, 3 是否有序, 4 巡检路线.
     */
    public List<List<NewInspectionSelectContent>> inspectionBillSelectContents = new ArrayList<>();
    /**
     * Index order matches setRightContent: 0 状态, 1 类别, 2 类型, 3 日期.
     */
    public List<List<NewInspectionSelectContent>> inspectionMissBillselectContents = new ArrayList<>();

    public void setRightContent(NewInspectionSelectorPopupWindow popupWindow, String title) {
        // Stays null for a title that matches none of the branches, and that null is what the
        // popup receives.
        List<NewInspectionSelectContent> list = null;

        // Titles must match exactly; an index beyond the stored lists throws
        // IndexOutOfBoundsException, e.g. orderContent with 3 lists and title 巡检路线 asks for index
        // 4.
        if ("完成状态".equals(title)) {
            list = inspectionBillSelectContents.get(0);

        } else if ("巡检类别".equals(title)) {
            list = inspectionBillSelectContents.get(1);
        } else if ("项目名称".equals(title)) {
            list = inspectionBillSelectContents.get(2);
        } else if ("是否有序".equals(title)) {
            list = inspectionBillSelectContents.get(3);
        } else if ("巡检路线".equals(title)) {
            list = inspectionBillSelectContents.get(4);
        } else if ("状态".equals(title)) {
            list = inspectionMissBillselectContents.get(0);
        } else if ("类别".equals(title)) {
            list = inspectionMissBillselectContents.get(1);
        } else if ("类型".equals(title)) {
            list = inspectionMissBillselectContents.get(2);
        } else if ("日期".equals(title)) {
            list = inspectionMissBillselectContents.get(3);
        }
        popupWindow.setRightContent(list);
    }

    /**
     * Both sets are built from the same argument, so a non-empty orderContent fills both with
     * identical lists.
     */
    public NewInspectionSelectUtils(List<List<NewInspectionSelectContent>> orderContent) {
        initDataInspectionBill(orderContent);
        initDataInspectionMissBill(orderContent);
    }

    public void initDataInspectionMissBill(List<List<NewInspectionSelectContent>> orderContent) {
        // Cleared first, so calling this again replaces the lists instead of appending to them.
        inspectionMissBillselectContents.clear();
        // A null or empty orderContent falls through to the defaults; addAll copies only the outer
        // list, not the inner lists or their items.
        if (orderContent!=null && orderContent.size()>0){
            inspectionMissBillselectContents.addAll(orderContent);
        }else {

            // Index 0: 全部 (selected), 已处理, 未处理.
            List<NewInspectionSelectContent> billstatus = new ArrayList<>();
            NewInspectionSelectContent billstatus1 = new NewInspectionSelectContent();
            billstatus1.itemName = "全部";
            billstatus1.isSelect = true;
            billstatus.add(billstatus1);
            billstatus1 = new NewInspectionSelectContent();
            billstatus1.itemName = "已处理";
            billstatus1.isSelect = false;
            billstatus.add(billstatus1);
            billstatus1 = new NewInspectionSelectContent();
            billstatus1.itemName = "未处理";
            billstatus1.isSelect = false;
            billstatus.add(billstatus1);
            inspectionMissBillselectContents.add(billstatus);

            // Index 1: 全部 (selected), 漏检, 异常.
            List<NewInspectionSelectContent> billtype = new ArrayList<>();
            NewInspectionSelectContent billtype1 = new NewInspectionSelectContent();
            billtype1.itemName = "全部";
            billtype1.isSelect = true;
            billtype.add(billtype1);
            billtype1 = new NewInspectionSelectContent();
            billtype1.itemName = "漏检";
            billtype1.isSelect = false;
            billtype.add(billtype1);
            billtype1 = new NewInspectionSelectContent();
            billtype1.itemName = "异常";
            billtype1.isSelect = false;
            billtype.add(billtype1);
            inspectionMissBillselectContents.add(billtype);


            // Index 2 has no 全部 entry; 待我处理 starts out selected and 我提交 is the only alternative.
            List<NewInspectionSelectContent> billdatatype = new ArrayList<>();
            NewInspectionSelectContent billdatatype1 = new NewInspectionSelectContent();
            billdatatype1.itemName = "待我处理";
            billdatatype1.isSelect = true;
            billdatatype.add(billdatatype1);
            billdatatype1 = new NewInspectionSelectContent();
            billdatatype1.itemName = "我提交";
            billdatatype1.isSelect = false;
            billdatatype.add(billdatatype1);
            inspectionMissBillselectContents.add(billdatatype);

            // Index 3 has five options, 全部 through 本年, with 全部 selected.
            List<NewInspectionSelectContent> billdate = new ArrayList<>();
            NewInspectionSelectContent billdate1 = new NewInspectionSelectContent();
            billdate1.itemName = "全部";
            billdate1.isSelect = true;
            billdate.add(billdate1);
            billdate1 = new NewInspectionSelectContent();
            billdate1.itemName = "本日";
            billdate1.isSelect = false;
            billdate.add(billdate1);
            billdate1 = new NewInspectionSelectContent();
            billdate1.itemName = "本周";
            billdate1.isSelect = false;
            billdate.add(billdate1);
            billdate1 = new NewInspectionSelectContent();
            billdate1.itemName = "本月";
            billdate1.isSelect = false;
            billdate.add(billdate1);
            billdate1 = new NewInspectionSelectContent();
            billdate1.itemName = "本年";
            billdate1.isSelect = false;
            billdate.add(billdate1);
            inspectionMissBillselectContents.add(billdate);

        }
    }

    public void initDataInspectionBill(List<List<NewInspectionSelectContent>> orderContent) {
        // Cleared before filling, so each call rebuilds the set from scratch rather than growing
        // it.
        inspectionBillSelectContents.clear();
        // Only null or empty input selects the defaults; any non-empty list is taken as-is,
        // whatever its size.
        if (orderContent != null && orderContent.size() > 0) {
            inspectionBillSelectContents.addAll(orderContent);
        } else {
            // Index 0: 全部 (selected), then 未开始, 进行中 and 已完成.
            List<NewInspectionSelectContent> billstatus = new ArrayList<>();
            NewInspectionSelectContent billstatus1 = new NewInspectionSelectContent();
            billstatus1.itemName = "全部";
            billstatus1.isSelect = true;
            billstatus.add(billstatus1);
            billstatus1 = new NewInspectionSelectContent();
            billstatus1.itemName = "未开始";
            billstatus1.isSelect = false;
            billstatus.add(billstatus1);
            billstatus1 = new NewInspectionSelectContent();
            billstatus1.itemName = "进行中";
            billstatus1.isSelect = false;
            billstatus.add(billstatus1);
            billstatus1 = new NewInspectionSelectContent();
            billstatus1.itemName = "已完成";
            billstatus1.isSelect = false;
            billstatus.add(billstatus1);
            inspectionBillSelectContents.add(billstatus);

            // Index 1 holds only 全部, so its tab offers a single choice unless orderContent
            // supplies more.
            List<NewInspectionSelectContent> billtype = new ArrayList<>();
            NewInspectionSelectContent billtype1 = new NewInspectionSelectContent();
            billtype1.itemName = "全部";
            billtype1.isSelect = true;
            billtype.add(billtype1);
            inspectionBillSelectContents.add(billtype);


            // Index 2 likewise holds a single selected 全部 entry.
            List<NewInspectionSelectContent> billdatatype = new ArrayList<>();
            NewInspectionSelectContent billdatatype1 = new NewInspectionSelectContent();
            billdatatype1.itemName = "全部";
            billdatatype1.isSelect = true;
            billdatatype.add(billdatatype1);
            inspectionBillSelectContents.add(billdatatype);

            // Index 3 holds 全部 (selected), 是 and 否, which setRightContent serves for 是否有序.
            List<NewInspectionSelectContent> billdate = new ArrayList<>();
            NewInspectionSelectContent billdate1 = new NewInspectionSelectContent();
            billdate1.itemName = "全部";
            billdate1.isSelect = true;
            billdate.add(billdate1);
            billdate1 = new NewInspectionSelectContent();
            billdate1.itemName = "是";
            billdate1.isSelect = false;
            billdate.add(billdate1);
            billdate1 = new NewInspectionSelectContent();
            billdate1.itemName = "否";
            billdate1.isSelect = false;
            billdate.add(billdate1);
            inspectionBillSelectContents.add(billdate);
            // Index 4, served for 巡检路线, again holds only a selected 全部.
            List<NewInspectionSelectContent> rankContents = new ArrayList<>();
            NewInspectionSelectContent rank = new NewInspectionSelectContent();
            rank.itemName = "全部";
            rank.isSelect = true;
            rankContents.add(rank);
            inspectionBillSelectContents.add(rankContents);
        }
    }

}
