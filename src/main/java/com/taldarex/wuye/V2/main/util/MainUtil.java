package com.taldarex.wuye.V2.main.util;

import android.content.Context;
import android.content.Intent;
import com.taldarex.base.config.ApiConfig;
import com.taldarex.wuye.V2.knowledge.KnowledgeActivity;
import com.taldarex.wuye.V2.pact.PactWebViewActivity;
import com.taldarex.wuye.V2.webview.activity.BusinessAuditActivity;
import com.taldarex.wuye.V2.webview.activity.ProcessApprovalActivity;

import com.taldarex.wuye.Activity.OperaMainActivity;
import com.taldarex.wuye.Activity.Work.RepairOrderListActivity;
import com.taldarex.wuye.EquipmentInformation.EquipmentInformationActivity;
import com.taldarex.wuye.Inspection.activity.MainInspectionActivity;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.MaintainWork.Activity.MainMaintainWorkActivity;
import com.taldarex.wuye.V2.attendance.activity.ApplyActivity;
import com.taldarex.wuye.V2.attendance.activity.MyApprovalListActivity;
import com.taldarex.wuye.V2.attendance.activity.NewClockInActivity;
import com.taldarex.wuye.V2.person_position_v2.activity.PersonPositionV2Activity;
import com.taldarex.wuye.HouseInspect.Activity.InspectHouseActivity;
import com.taldarex.wuye.V2.ehs.ContingencyPlanActivity;
import com.taldarex.wuye.V2.ehs.SpecialWorkActivity;
import com.taldarex.wuye.V2.environmental.EnvironmentalActivity;
import com.taldarex.wuye.V2.monitoring.phone.VideoMonitoringActivity;
import com.taldarex.wuye.V2.recordCar.RecordCarActivity;
import com.taldarex.wuye.V2.visitor.VisitorListActivity;
import com.taldarex.wuye.V2.ehs.AccidentActivity;
import com.taldarex.wuye.V2.enter_exit.EnterExitActivity;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.saas_renovation.activity.RenovationAcceptanceActivity;
import com.taldarex.wuye.V2.saas_renovation.activity.RenovationInspectionListActivity;
import com.taldarex.wuye.V2.saas_renovation.activity.RenovationRectifyListActivity;
import com.taldarex.wuye.V2.works.newmaintainwork.activity.NewMainMaintainWorkActivity;
import com.taldarex.wuye.V2.works.examine.activity.ExamineWaitCheckActivity;
import com.taldarex.wuye.V2.workReporting.activity.WorkReportingListActivity;
import com.taldarex.wuye.V2.works.newInspection.NewInspectionActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.QualityControlMainActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.activity.RecheckQualityActivity;
import com.taldarex.wuye.V2.works.workorders.MyOrderActivity;
import com.taldarex.wuye.net.Bean.ModulesBean;
import com.taldarex.wuye.renovation.RenovationInspectionMainActivity;
import com.taldarex.wuye.renovation.RenovationListActivity;
import com.taldarex.wuye.renovation.RenovationRecordsActivity;
import com.taldarex.wuye.V2.rentControl.RentControlListActivity;
import com.taldarex.wuye.V2.works.ownerinfomation.activity.HouseHolderActivity;
import com.taldarex.wuye.widget.CommonToast;

import com.taldarex.wuye.V2.person_position_v2.stepcounter.TodayStepManager;
import com.taldarex.wuye.V2.person_position_v2.util.PersonLocationUtil;
import com.taldarex.wuye.V2.works.fixedassets.FixedAssetsMainActivity;
import com.taldarex.wuye.V2.works.warehouse.WareHouseMainActivity;
import com.taldarex.wuye.V2.works.enertgymeter.EnertgymeterActivity;
import com.taldarex.wuye.V2.works.enertgymeter.MeterReadingManagerActivity;
import com.taldarex.wuye.V2.works.myapprove.WorkHoursApproveActivity;
import com.taldarex.wuye.V2.works.workorders.returnvisit.ReturnVisitActivity;
import com.taldarex.wuye.sas.budget.BudgetAuditActivity;
import com.taldarex.wuye.sas.jobs.NodeJobsManagerActivity;
import com.taldarex.wuye.sas.plan.PlanManagerActivity;
import com.taldarex.wuye.sas.task.ui.TaskManagerActivity;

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
     * 功能模块入口: module code -> entry screen and the extras it reads. Codes whose screens are not in
     * this build fall to the default and answer "暂未开放"; each module that comes in adds its line here.
     */
    public static void mainOperation(Context context, ModulesBean bean) {
        String code = bean.getCode() == null ? "" : bean.getCode();
        Intent intent;
        switch (code) {
            case "default_0"://更多: all modules by group
                intent = new Intent(context, OperaMainActivity.class);
                break;
            case "app_0001"://设备资料
                intent = new Intent(context, EquipmentInformationActivity.class);
                break;
            case "app_0002"://报修
                intent = new Intent(context, RepairOrderListActivity.class);
                break;
            case "app_0033"://查验: the orders to do (from "2": 待办)
                ExamineWaitCheckActivity.startAction(context, "2", "");
                return;
            case "app_0032"://品质核查
                intent = new Intent(context, QualityControlMainActivity.class);
                break;
            case "app_0018"://维修: my work orders (the pool needs app_0018003 and has its own button)
                intent = myOrders(context);
                break;
            case "app_0013"://巡检
            case "app_0036":
            case "app_0040":
            case "app_0042":
            case "app_0043"://保安/工程/保洁巡检: the module name is the inspection type
                intent = new Intent(context, NewInspectionActivity.class);
                intent.putExtra("inspectiontype", bean.getName());
                break;
            case "app_0003":
            case "app_0005":
            case "app_0027"://设备巡检 (old inspection, type "0")
                intent = oldInspection(context, "0");
                break;
            case "app_0024"://保安巡检 (old codes; the new ones open the new inspection above)
                intent = oldInspection(context, "1");
                break;
            case "app_0025"://保洁巡检
                intent = oldInspection(context, "2");
                break;
            case "app_0026"://工程巡检
                intent = oldInspection(context, "3");
                break;
            case "app_0031"://验房
                intent = new Intent(context, InspectHouseActivity.class);
                break;
            case "app_0019"://设备保养
                intent = new Intent(context, MainMaintainWorkActivity.class);
                break;
            case "app_0056"://进出场
                intent = new Intent(context, EnterExitActivity.class);
                break;
            case "app_0044"://保养(新)
                intent = new Intent(context, NewMainMaintainWorkActivity.class);
                break;
            case "app_0070"://应急预案
                intent = new Intent(context, ContingencyPlanActivity.class);
                break;
            case "app_0071"://事故
                intent = new Intent(context, AccidentActivity.class);
                break;
            case "app_0072"://特种作业
                intent = new Intent(context, SpecialWorkActivity.class);
                break;
            case "app_0004"://装修整改: the old generation's 整改单 with the old module list, else the SaaS one
                intent = new Intent(context, App.isOldAppModule ? RenovationRecordsActivity.class : RenovationRectifyListActivity.class);
                break;
            case "app_0008"://装修巡检: likewise
                intent = new Intent(context, App.isOldAppModule ? RenovationInspectionMainActivity.class : RenovationInspectionListActivity.class);
                break;
            case "app_0014"://装修档案
                intent = new Intent(context, RenovationListActivity.class);
                break;
            case "app_0016"://业户: the house is picked on the screen (HouseListActivity)
                intent = new Intent(context, HouseHolderActivity.class);
                break;
            case "app_0012"://经营: the rent table (租控表); no line of the code names another code for it
                intent = new Intent(context, RentControlListActivity.class);
                break;
            case "app_0086"://移动缴费: the rent table, whose houses lead to mobile payment
                intent = new Intent(context, RentControlListActivity.class);
                intent.putExtra("isMobilePayment", true);
                break;
            case "app_0092"://装修验收
                intent = new Intent(context, RenovationAcceptanceActivity.class);
                break;
            case "app_0078"://打卡
                intent = new Intent(context, NewClockInActivity.class);
                break;
            case "app_0048"://访客: statistics and the visitors to receive
                intent = new Intent(context, VisitorListActivity.class);
                break;
            case "app_0049"://环境
                intent = new Intent(context, EnvironmentalActivity.class);
                break;
            case "app_0062"://车辆登记 (the only registration code of the icon table; no line of the code names one)
                intent = new Intent(context, RecordCarActivity.class);
                break;
            case "app_0063"://现场监控: the phone screen (no line of the code opens the pad one)
                intent = new Intent(context, VideoMonitoringActivity.class);
                break;
            case "app_0035"://仓库: stock-in and stock-out
                intent = new Intent(context, WareHouseMainActivity.class);
                break;
            case "app_0037"://固定资产
                intent = new Intent(context, FixedAssetsMainActivity.class);
                break;
            case "app_0085"://工作汇报
                intent = new Intent(context, WorkReportingListActivity.class);
                break;
            case "app_0041"://工作计划: my plans, the subordinates' to audit, those followed
                intent = new Intent(context, com.taldarex.wuye.V2.works.weekplan.activity.WorkPlanActivity.class);
                break;
            case "app_0030"://工单查询
                intent = new Intent(context, com.taldarex.wuye.QueryManager.QueryManagerActivity.class);
                break;
            case "app_0045"://品质统计
            case "app_0046"://巡检统计
            case "app_0047"://工单统计
                intent = new Intent(context, com.taldarex.wuye.V2.query.QueryActivity.class);
                intent.putExtra("querytype", code.equals("app_0045") ? "pz" : code.equals("app_0046") ? "xj" : "gd");
                break;
            case "app_0065"://绩效管理: the user's sheets and those the user reviews
                intent = new Intent(context, com.taldarex.wuye.V2.performance.activity.PerformanceManagementActivity.class);
                break;
            case "app_0039"://KPI: the health index
                intent = new Intent(context, com.taldarex.wuye.KPI.HealthIndexKPIActivity.class);
                break;
            case "app_0038"://回访: the finished orders not visited yet
                ReturnVisitActivity.mainActivityActionStart(context, "4", "未回访");
                return;
            case "app_0020":
            case "app_0029"://审批: the applications of every type waiting for the user
                WorkHoursApproveActivity.mainActivityActionStart(context, 0, bean.getName());
                return;
            case "app_0009"://能耗: the meters read offline
                intent = new Intent(context, EnertgymeterActivity.class);
                break;
            case "app_0073"://抄表: the houses' meters read by building
                intent = new Intent(context, MeterReadingManagerActivity.class);
                break;
            case "app_0079"://请假: the apply centre
                intent = new Intent(context, ApplyActivity.class);
                break;
            case "app_0080"://请假审批
                intent = new Intent(context, MyApprovalListActivity.class);
                break;
            case "app_0077"://人员定位
                intent = new Intent(context, PersonPositionV2Activity.class);
                break;
            // knowledge, contracts and web approvals
            case "app_0011"://知识库
                intent = new Intent(context, KnowledgeActivity.class);
                break;
            case "app_0055"://合同审批 (the page's address from getContractUrl, as push 15)
            case "app_0057"://物业审批 (wyContract, as push 19)
                intent = new Intent(context, PactWebViewActivity.class);
                intent.putExtra("TitleName", code.equals("app_0055") ? "合同审批" : "物业审批");
                break;
            case "app_0093"://流程审批: a page under the web view address
            case "app_0094"://商业审计
                boolean process = code.equals("app_0093");
                intent = new Intent(context, process ? ProcessApprovalActivity.class : BusinessAuditActivity.class);
                intent.putExtra("url", ApiConfig.getWebViewBaseUrl() + (process ? "web/processApproval" : "web/businessAudit")
                        + "?UserId=" + App.getMyApplication().getUserId_2());
                break;
            case "app_0051"://节点作业
                intent = new Intent(context, NodeJobsManagerActivity.class);
                break;
            case "app_0052"://计划
                intent = new Intent(context, PlanManagerActivity.class);
                break;
            case "app_0053"://任务
                intent = new Intent(context, TaskManagerActivity.class);
                break;
            case "app_0054"://预算: the applications to audit, and new ones
                intent = new Intent(context, BudgetAuditActivity.class);
                break;
            default:
                intent = null;
                break;
        }
        startScreen(context, intent);
    }

    /**
     * 待办/审批入口: the row's description -> the screen that handles it.
     */
    public static void jumpOtherActivity(String description, Context context) {
        Intent intent;
        switch (description == null ? "" : description) {
            case "workbill"://维修工单: my orders not started yet
                intent = myOrders(context);
                intent.putExtra("prstate", "1");
                break;
            case "inspection"://巡检任务: the new inspection's bills (type 巡检, the name of its module)
                intent = new Intent(context, NewInspectionActivity.class);
                intent.putExtra("inspectiontype", "巡检");
                break;
            case "qualityredo"://品质整改复核: the rectification bills to handle
                RecheckQualityActivity.mainActivityActionStart(context);
                return;
            case "workbill_addtime"://工单增加工时: the applications of that type
                WorkHoursApproveActivity.mainActivityActionStart(context, 1, "工单增加工时");
                return;
            case "workbill_changeservtype"://工单有偿转无偿
                WorkHoursApproveActivity.mainActivityActionStart(context, 2, "工单有偿转无偿");
                return;
            default:
                intent = null;
                break;
        }
        startScreen(context, intent);
    }

    /** MyOrderActivity on work orders (xjtype "1", shown as "工单" in its type spinner). */
    private static Intent myOrders(Context context) {
        Intent intent = new Intent(context, MyOrderActivity.class);
        intent.putExtra("xjtype", "1");
        intent.putExtra("name", "工单");
        return intent;
    }

    /** The old inspection's home for one type: "0" equipment, "1"/"2"/"3" 保安/保洁/工程 (MapUtils.getInspection). */
    private static Intent oldInspection(Context context, String xjtype) {
        Intent intent = new Intent(context, MainInspectionActivity.class);
        intent.putExtra(Constants.COMMONINSPECTION_FRAGMENT_INTENT, xjtype);
        return intent;
    }

    private static void startScreen(Context context, Intent intent) {
        if (intent == null) {
            CommonToast.getInstance("暂未开放").show();
            return;
        }
        context.startActivity(intent);
    }
}
