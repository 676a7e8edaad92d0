package com.taldarex.wuye.V2.main.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.taldarex.wuye.net.Bean.ModulesBean;
import com.taldarex.wuye.widget.CommonToast;

import com.taldarex.wuye.V2.person_position_v2.stepcounter.TodayStepManager;
import com.taldarex.wuye.V2.person_position_v2.util.PersonLocationUtil;

public class MainUtil {
    /**
     * 开启定位
     * @param context 上下文
     */
    public static void startPersonPosition(Context context){
        // Positioning and step counting start only under this package name; any other package
        // returns without starting either.
        if (!context.getPackageName().equals("com.xinyuan.wuye")){
            return;
        }
        PersonLocationUtil.INSTANCE.startPersonPosition(context);
        TodayStepManager.startStepService(context);//启动计步服务
    }

    public static void stopPeronPosition(Context context){
        PersonLocationUtil.INSTANCE.stopPersonPosition(context);
        TodayStepManager.stopStepService(context);//停止计步服务
    }

    /**
     * 功能模块入口: module code -> entry screen and the extras it reads. Screens are named by
     * class, so a module whose screens are not in this build answers "暂未开放".
     */
    public static void mainOperation(Context context, ModulesBean bean) {
        String code = bean.getCode() == null ? "" : bean.getCode();
        String name = bean.getName();
        Intent intent = new Intent();
        intent.putExtra("name", name);
        String target;
        switch (code) {
            case "default_0":
                target = "com.taldarex.wuye.Activity.OperaMainActivity";
                break;
            case "app_0001":
                target = "com.taldarex.wuye.EquipmentInformation.EquipmentInformationActivity";
                break;
            case "app_0002":
                target = "com.taldarex.wuye.Activity.Work.RepairOrderListActivity";
                break;
            case "app_0003":
            case "app_0005":
            case "app_0027":
            case "app_0026":
                // 设备/工程巡检
                target = "com.taldarex.wuye.Inspection.activity.MainInspectionActivity";
                intent.putExtra("common_inspection_fragment_intent", "3");
                break;
            case "app_0024":
                // 保安巡检 (按路线)
                target = "com.taldarex.wuye.Inspection.activity.MainInspectionActivity";
                intent.putExtra("common_inspection_fragment_intent", "1");
                intent.putExtra("common_inspection_fragment_if_line_intent", true);
                break;
            case "app_0025":
                target = "com.taldarex.wuye.Inspection.activity.MainInspectionActivity";
                intent.putExtra("common_inspection_fragment_intent", "2");
                break;
            case "app_0013":
            case "app_0036":
            case "app_0040":
            case "app_0042":
            case "app_0043":
                // 新巡检: the module name is the inspection type
                target = "com.taldarex.wuye.V2.works.newInspection.NewInspectionActivity";
                intent.putExtra("inspectiontype", name);
                break;
            case "app_0004":
                target = "com.taldarex.wuye.V2.saas_renovation.activity.RenovationRectifyListActivity";
                break;
            case "app_0008":
                target = "com.taldarex.wuye.V2.saas_renovation.activity.RenovationInspectionListActivity";
                break;
            case "app_0009":
                target = "com.taldarex.wuye.V2.works.enertgymeter.EnertgymeterActivity";
                break;
            case "app_0011":
                target = "com.taldarex.wuye.V2.knowledge.KnowledgeActivity";
                break;
            case "app_0014":
                target = "com.taldarex.wuye.renovation.RenovationListActivity";
                break;
            case "app_0016":
                target = "com.taldarex.wuye.V2.works.ownerinfomation.activity.HouseHolderActivity";
                break;
            case "app_0018":
                target = "com.taldarex.wuye.V2.works.workorders.WorkOrdersActivity";
                break;
            case "app_0019":
                target = "com.taldarex.wuye.MaintainWork.Activity.MainMaintainWorkActivity";
                break;
            case "app_0020":
            case "app_0029":
                target = "com.taldarex.wuye.V2.works.myapprove.WorkHoursApproveActivity";
                intent.putExtra("currentType", 0);
                break;
            case "app_0030":
                target = "com.taldarex.wuye.QueryManager.QueryManagerActivity";
                break;
            case "app_0031":
                target = "com.taldarex.wuye.HouseInspect.Activity.InspectHouseActivity";
                break;
            case "app_0032":
                target = "com.taldarex.wuye.V2.works.qualitycontrol.QualityControlMainActivity";
                break;
            case "app_0033":
                target = "com.taldarex.wuye.V2.works.examine.activity.ExamineWaitCheckActivity";
                intent.putExtra("from", "");
                intent.putExtra("supplementdate", "");
                break;
            case "app_0035":
                target = "com.taldarex.wuye.V2.works.warehouse.WareHouseMainActivity";
                break;
            case "app_0037":
                target = "com.taldarex.wuye.V2.works.fixedassets.FixedAssetsMainActivity";
                break;
            case "app_0038":
                target = "com.taldarex.wuye.V2.works.workorders.returnvisit.ReturnVisitActivity";
                intent.putExtra("billState", "");
                break;
            case "app_0039":
                target = "com.taldarex.wuye.KPI.HealthIndexKPIActivity";
                break;
            case "app_0044":
                target = "com.taldarex.wuye.V2.works.newmaintainwork.activity.NewMainMaintainWorkActivity";
                break;
            case "app_0045":
                target = "com.taldarex.wuye.V2.query.QueryActivity";
                intent.putExtra("querytype", "pz");
                break;
            case "app_0046":
                target = "com.taldarex.wuye.V2.query.QueryActivity";
                intent.putExtra("querytype", "xj");
                break;
            case "app_0047":
                target = "com.taldarex.wuye.V2.query.QueryActivity";
                intent.putExtra("querytype", "gd");
                break;
            case "app_0048":
                target = "com.taldarex.wuye.V2.visitor.VisitorListActivity";
                break;
            case "app_0049":
                target = "com.taldarex.wuye.V2.environmental.EnvironmentalActivity";
                break;
            case "app_0055":
            case "app_0057":
                target = "com.taldarex.wuye.V2.pact.PactWebViewActivity";
                intent.putExtra("TitleName", name);
                break;
            case "app_0056":
                target = "com.taldarex.wuye.V2.enter_exit.EnterExitActivity";
                break;
            case "app_0063":
                target = "com.taldarex.wuye.V2.monitoring.phone.VideoMonitoringActivity";
                break;
            case "app_0070":
                target = "com.taldarex.wuye.V2.ehs.ContingencyPlanActivity";
                break;
            case "app_0071":
                target = "com.taldarex.wuye.V2.ehs.AccidentActivity";
                break;
            case "app_0072":
                target = "com.taldarex.wuye.V2.ehs.SpecialWorkActivity";
                break;
            case "app_0077":
                target = "com.taldarex.wuye.V2.person_position_v2.activity.PersonPositionV2Activity";
                break;
            case "app_0078":
                target = "com.taldarex.wuye.V2.attendance.activity.NewClockInActivity";
                break;
            case "app_0079":
                target = "com.taldarex.wuye.V2.attendance.activity.ApplyActivity";
                break;
            case "app_0085":
                target = "com.taldarex.wuye.V2.workReporting.activity.WorkReportingListActivity";
                break;
            case "app_0086":
                target = "com.taldarex.wuye.V2.rentControl.RentControlListActivity";
                intent.putExtra("isMobilePayment", true);
                break;
            case "app_0092":
                target = "com.taldarex.wuye.V2.saas_renovation.activity.RenovationAcceptanceActivity";
                break;
            case "app_0093":
                target = "com.taldarex.wuye.V2.webview.activity.ProcessApprovalActivity";
                break;
            case "app_0094":
                target = "com.taldarex.wuye.V2.webview.activity.BusinessAuditActivity";
                break;
            default:
                target = "";
                break;
        }
        startScreen(context, intent, target);
    }

    /**
     * 待办/审批入口: the row's description -> the screen that handles it.
     */
    public static void jumpOtherActivity(String description, Context context) {
        Intent intent = new Intent();
        String target;
        String key = description == null ? "" : description;
        switch (key) {
            case "workbill_addtime":
                target = "com.taldarex.wuye.V2.works.myapprove.WorkHoursApproveActivity";
                intent.putExtra("currentType", 1);
                intent.putExtra("name", "工单增加工时");
                break;
            case "":
                target = "com.taldarex.wuye.V2.works.myapprove.WorkHoursApproveActivity";
                intent.putExtra("currentType", 2);
                intent.putExtra("name", "单据延期申请");
                break;
            case "workbill_changeservtype":
                target = "com.taldarex.wuye.V2.works.myapprove.WorkHoursApproveActivity";
                intent.putExtra("currentType", 3);
                intent.putExtra("name", "工单有偿转无偿");
                break;
            case "workbill":
                target = "com.taldarex.wuye.V2.works.workorders.MyOrderActivity";
                break;
            case "inspection":
                target = "com.taldarex.wuye.V2.works.newInspection.NewInspectionActivity";
                break;
            case "maintain":
                target = "com.taldarex.wuye.V2.works.newmaintainwork.activity.NewMainMaintainWorkActivity";
                break;
            case "quality":
                target = "com.taldarex.wuye.V2.works.qualitycontrol.activity.TaskAgentsActivity";
                break;
            case "returnvisit":
                target = "com.taldarex.wuye.V2.works.workorders.returnvisit.ReturnVisitActivity";
                intent.putExtra("billState", "");
                break;
            default:
                target = "";
                break;
        }
        startScreen(context, intent, target);
    }

    private static void startScreen(Context context, Intent intent, String target) {
        if (TextUtils.isEmpty(target)) {
            CommonToast.getInstance("暂未开放").show();
            return;
        }
        intent.setClassName(context, target);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            CommonToast.getInstance("暂未开放").show();
        }
    }
}
