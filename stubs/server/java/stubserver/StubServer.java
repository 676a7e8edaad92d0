// Stand-in for the app's property-management server (staff accounts + LsInterfaceServer + SaaS API), which cannot be had.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small working stand-in for the servers the app talks to, listening on loopback only.
 * <ul>
 * <li>Data: an in-memory {@link Store} seeded from one file, stubs/server/seed.json (or the system property
 * {@code stubserver.seed}); submissions change it, so later answers see them.</li>
 * <li>Requests: form-urlencoded, multipart (string parts; file parts are kept as sizes) or JSON bodies, plus the
 * query string that the app's *Parameter.getRequestString() appends. Parameter names are matched case-insensitively.
 * A leading "/lsapi" is dropped before routing, so base_url may or may not end in "lsapi/".</li>
 * <li>Answers, in the two envelopes the app reads: LsInterfaceServer paths answer
 * {"StateCode":0,"ErrorMsg":"","Result":...} (errors: StateCode 4 with ErrorMsg); staff-account and SaaS paths answer
 * {"code":200,"message":"...","data":...} (errors: code 406 with message, 401 without a valid token).</li>
 * <li>Routes: one table, {@link #routes()}; an endpoint is one line there plus its handler.</li>
 * </ul>
 * Use: {@code StubServer s = StubServer.start(18080); ... s.stop();} or {@code java stubserver.StubServer [port]}.
 */
public class StubServer {

    /** Handles one request and returns the JSON text to answer. */
    public interface Handler {
        String handle(Req req) throws Exception;
    }

    /** A business error: answered as StateCode 4 on LsInterfaceServer paths, else with this code (406, 401...). */
    public static class ApiError extends RuntimeException {
        final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "stubserver");
        t.setDaemon(true);
        return t;
    });
    public final Store store;
    private final Map<String, Handler> routes = new LinkedHashMap<>();

    private StubServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        routes();
    }

    /** The routing table: path (without "/lsapi") -> handler. */
    private void routes() {
        AccountApi account = new AccountApi(store);
        MainApi main = new MainApi(store, account);
        String ps = "/LsInterfaceServer/phoneServer/";
        // staff accounts (code/message/data)
        routes.put("/staffmng/auth/login", account::login);
        routes.put("/staffmng/auth/logout", account::logout);
        routes.put("/staffmng/auth/sendAuthCode", account::sendAuthCode);
        routes.put("/staffmng/user/register", account::register);
        routes.put("/staffmng/user/registerCompanyUser", account::registerCompanyUser);
        routes.put("/staffmng/user/companyApprove", account::companyApprove);
        routes.put("/staffmng/user/changePassword", account::changePassword);
        routes.put("/staffmng/user/changeAccount", account::changeAccount);
        routes.put("/userauth/login", account::sasLogin);
        // SaaS (Retrofit, code/message/data)
        routes.put("/attendance/attendance/state", main::attendanceState);
        routes.put("/attendance/attendance/userLocation", main::userFences);
        // LsInterfaceServer (StateCode/ErrorMsg/Result)
        routes.put(ps + "queryUserInfoAction", account::userInfo);
        routes.put(ps + "queryAppModules", main::appModules);
        routes.put(ps + "queryAgencyTaskCount", main::agencyTasks);
        routes.put(ps + "queryAgencyTask", main::agencyTasks);
        routes.put(ps + "queryWorkBillSinglePool", main::workBillPool);
        routes.put(ps + "queryAppVersion", main::appVersion);
        routes.put(ps + "queryLocationCycle", main::locationCycle);
        routes.put(ps + "queryOrgsPsnsByRoleAction", main::orgsAndPersons);
        // work tab (LsInterfaceServer; resultStyle: callers read net.ResponseData {"result","msg",...})
        WorkApi work = new WorkApi(store, main);
        routes.put(ps + "queryMyWorkBill", resultStyle(work::myWorkBills));
        routes.put(ps + "submitWorkBill", resultStyle(work::robOrIgnore));
        routes.put(ps + "workOperationTurn", resultStyle(work::turn));
        routes.put(ps + "appointWorkBill", resultStyle(work::appoint));
        routes.put(ps + "queryWarrantyType", resultStyle(work::warrantyTypes));
        routes.put(ps + "querySignHistory", resultStyle(work::signState));
        routes.put(ps + "signAction", resultStyle(work::sign));
        routes.put(ps + "queryIsEnableAttendance", work::enableAttendance);
        routes.put(ps + "queryUserOrgsAction", work::userOrgs);
        routes.put(ps + "queryMySkill", work::mySkills);
        routes.put(ps + "updateUserInfo", work::updateUserInfo);
        routes.put("/LsInterfaceServer/lsServer/queryMyPerformance", work::myPerformance);
        routes.put(ps + "batchUploadWorkBillsByPhone", work::reportBills);
        routes.put(ps + "submitOfflineWorkBill", work::offlineSubmit);
        routes.put(ps + "queryHouseInformation", work::houseInfo);
        routes.put(ps + "queryAssetsCards", work::assetCards);
        // learning platform, pushed reports, staff files (code/message/data, login token)
        LearnApi learn = new LearnApi(store, account, main);
        routes.put("/learn/user/integralAndExp", learn::integralAndExp);
        routes.put("/learn/user/signIn", learn::signIn);
        routes.put("/learn/user/expRecord", learn::expRecord);
        routes.put("/learn/user/signInRecord", learn::signInRecord);
        routes.put("/learn/user/creditTask", learn::creditTask);
        routes.put("/learn/consult/list", learn::consults);
        routes.put("/learn/course/list", learn::courses);
        routes.put("/learn/course/recommend", learn::recommendedCourses);
        routes.put("/learn/lecturer/list", learn::lecturers);
        routes.put("/learn/evaluation/list", learn::evaluations);
        routes.put("/learn/question/list", learn::questions);
        routes.put("/learn/exam/list", learn::exams);
        routes.put("/learn/message/list", learn::messages);
        routes.put("/learn/mine/course", learn::mineCourses);
        routes.put("/learn/mine/collection", learn::mineCollections);
        routes.put("/learn/mine/question", learn::mineQuestions);
        routes.put("/learn/mine/answer", learn::mineAnswers);
        routes.put("/learn/mine/attention", learn::mineAttentions);
        routes.put("/learn/question/answer/list", learn::answers);
        routes.put("/learn/question/reply/list", learn::replies);
        routes.put("/learn/question/reply/add", learn::addReply);
        routes.put("/learn/question/reply/like", learn::likeReply);
        routes.put("/lpi/push/list", learn::pushes);
        routes.put("/staffmng/staff/detail", learn::staffDetail);
        routes.put("/staffmng/user/uploadProfilePhoto", learn::uploadProfilePhoto);
        routes.put("/sas/jobs/record", learn::jobsRecord);
        routes.put("/sas/jobs/manager", learn::jobsManager);
        routes.put("/sas/salary/ranking", learn::salaryRanking);
        routes.put("/sas/person/document", learn::personDocument);
        routes.put("/position/position/location/upload", learn::uploadLocation);
        routes.put("/position/position/abnormal/upload", learn::uploadAbnormal);
        // new inspection (StateCode/ErrorMsg/Result)
        InspectionApi inspection = new InspectionApi(store);
        String xj = "/LsInterfaceServer/newxunjian/";
        routes.put(xj + "queryindexcount", inspection::indexCount);
        routes.put(xj + "synchronousbill1", inspection::synchronous);
        routes.put(xj + "submittaskbill1", inspection::submit);
        routes.put(xj + "querybilldeatils1", inspection::billDetail);
        routes.put(xj + "querymytaskbill", inspection::myBills);
        routes.put(xj + "querybillpool", inspection::pool);
        routes.put(xj + "grabbill", inspection::grab);
        routes.put(xj + "startaskbill1", inspection::start);
        routes.put(ps + "querymyaccepttaskbill", inspection::billsToAccept);
        routes.put(xj + "queryexecutor", inspection::executors);
        routes.put(xj + "addransferstaff", inspection::transfer);
        routes.put(xj + "ransferstaffconfirm", inspection::transferAnswer);
        routes.put(xj + "queryabnormal", inspection::abnormalEvents);
        routes.put(xj + "queryapprovallist", inspection::approvalList);
        routes.put(xj + "queryapprovaldetail", inspection::approvalDetail);
        routes.put(xj + "approvaloperation", inspection::approve);
        routes.put("/LsInterfaceServer/cxquery/queryxjaudit", inspection::auditRecords);
        // old inspection (设备巡检/保安/保洁/工程; callers read net.ResponseData or StateCode/Result)
        OldInspectionApi oldInspection = new OldInspectionApi(store, main);
        routes.put(ps + "loadPatrolPoints", resultStyle(oldInspection::points));
        routes.put(ps + "queryCommonInspection", resultStyle(oldInspection::stdJobs));
        routes.put(ps + "queryProjectIsFinishAndUnusual", oldInspection::finished);
        routes.put(ps + "queryPatrolPointNumber", oldInspection::pointNumber);
        routes.put(ps + "uploadCommonInspection", resultStyle(oldInspection::upload));
        routes.put(ps + "queryInspectionItemAndroid", resultStyle(oldInspection::equipmentItems));
        routes.put(ps + "queryPollingExceptionList", oldInspection::exceptions);
        routes.put(ps + "patrolPointSync", resultStyle(oldInspection::addresses));
        // house inspection and delivery (StateCode/ErrorMsg/Result)
        HouseInspectApi house = new HouseInspectApi(store);
        routes.put(ps + "queryCheckHouseHomePageData", house::homePage);
        routes.put(ps + "queryHouseListDatasByCheckHouse", house::houseList);
        routes.put(ps + "queryHouseStateByPk", house::houseState);
        routes.put(ps + "applyOrAbolishHouse", house::applyOrAbolish);
        routes.put(ps + "startCheckHouse", house::startCheck);
        routes.put(ps + "addReformBills", house::addReformBills);
        routes.put(ps + "passCheckHouse", house::passCheck);
        routes.put(ps + "hsinspectionBillList", house::billList);
        routes.put(ps + "reformBillList", house::reformList);
        routes.put(ps + "finishReformBill", house::finishReform);
        routes.put(ps + "reformBillListDetail", house::reformDetail);
        routes.put(ps + "submitReinspection", house::reinspection);
        routes.put(ps + "queryBeforeDeliveryData", house::beforeDelivery);
        routes.put(ps + "homeDeliveryAction", house::delivery);
        // maintain: old equipment maintenance (StateCode/ErrorMsg/Result)
        MaintainApi maintain = new MaintainApi(store, main);
        routes.put(ps + "MaintainHomePage", maintain::homePage);
        routes.put(ps + "MaintainYearPlan", maintain::yearPlan);
        routes.put(ps + "MaintainMonthPlan", maintain::monthPlan);
        routes.put(ps + "MaintainTaskList", maintain::taskList);
        routes.put(ps + "MaintainUpload", maintain::upload);
        routes.put(ps + "Maintainquerybilldoc", maintain::planDocs);
        // ehs (StateCode/ErrorMsg/Result)
        EhsApi ehs = new EhsApi(store);
        String ehsPath = "/LsInterfaceServer/ehs/";
        routes.put(ehsPath + "queryprojects", ehs::projects);
        routes.put(ehsPath + "queryplantype", ehs::types);
        routes.put(ehsPath + "querycontingencyplan", ehs::plans);
        routes.put(ehsPath + "querycontingencyplandetail", ehs::planDetail);
        routes.put(ehsPath + "planfile", ehs::planFile);
        routes.put(ehsPath + "queryspecialtype", ehs::specialTypes);
        routes.put(ehsPath + "queryspecialwork", ehs::specialWorks);
        routes.put(ehsPath + "queryspecialworkdetail", ehs::specialWorkDetail);
        routes.put(ehsPath + "savespecialwork", ehs::saveSpecialWork);
        routes.put(ehsPath + "changespecialworkstate", ehs::changeSpecialWorkState);
        routes.put(ehsPath + "queryaccidenttype", ehs::types);
        routes.put(ehsPath + "queryaccident", ehs::accidents);
        routes.put(ehsPath + "queryaccidentdetail", ehs::accidentDetail);
        routes.put(ehsPath + "querypushperson", ehs::pushPersons);
        routes.put(ehsPath + "addaccident", ehs::addAccident);
        routes.put(ehsPath + "finishaccident", ehs::finishAccident);
        routes.put("/LsInterfaceServer/inoutbill/querybills", ehs::inOutBills);
        routes.put("/LsInterfaceServer/inoutbill/queryinbilldetails", ehs::inBillDetail);
        routes.put("/LsInterfaceServer/inoutbill/queryoutbilldetails", ehs::outBillDetail);
        routes.put("/LsInterfaceServer/inoutbill/audit", ehs::inOutAudit);
        routes.put("/LsInterfaceServer/inoutbill/queryprojects", ehs::inOutProjects);
        routes.put("/LsInterfaceServer/inoutbill/querycontracts", ehs::contracts);
        routes.put("/LsInterfaceServer/inoutbill/addinbill", ehs::addInBill);
        routes.put("/LsInterfaceServer/inoutbill/updateinbill", ehs::updateInBill);
        routes.put("/LsInterfaceServer/inoutbill/queryokinbill", ehs::passedInBills);
        routes.put("/LsInterfaceServer/inoutbill/addoutbill", ehs::addOutBill);
        // environment, video monitoring, vehicle registration, visitors
        SiteApi site = new SiteApi(store);
        routes.put("/LsInterfaceServer/midarel/querysensorolist", site::sensorList);
        routes.put("/LsInterfaceServer/midarel/querysensoroforsermain", site::sensorInspections);
        routes.put("/LsInterfaceServer/midarel/querysensororecord", site::sensorRecords);
        routes.put(ps + "queryVideoConfig", site::videoConfig);
        routes.put("/LsInterfaceServer/vehicle/queryvehiclelistaction", site::vehicleList);
        routes.put("/LsInterfaceServer/vehicle/queryvehicledetailsaction", site::vehicleDetails);
        routes.put("/LsInterfaceServer/vehicle/addvehiclerecord", site::addVehicleRecord);
        VisitorApi visitor = new VisitorApi(store);
        routes.put(ps + "queryMyVisitorList", visitor::myVisitors);
        routes.put(ps + "queryVisitorListByStatistics", visitor::visitorsByDate);
        routes.put(ps + "queryVisitorList", visitor::visitorsOfCamera);
        routes.put(ps + "queryVisitorStatistics", visitor::statistics);
        routes.put(ps + "queryVisitorDetail", visitor::detail);
        routes.put(ps + "saveVisitorInfo", visitor::save);
        // renovation, SaaS generation (code/message/data, login token)
        RenovationApi renovation = new RenovationApi(store, main);
        String dec = "/decorate/decorate/bill/";
        routes.put("/filedoc/file/doc/uploadUnused", renovation::upload);
        routes.put(dec + "inspection/getListByInspectionStatus", renovation::list);
        routes.put(dec + "inspection/detail", renovation::detail);
        routes.put(dec + "inspection/startOrder", renovation::startOrder);
        routes.put(dec + "inspection/syncOrderIng", renovation::syncOrderIng);
        routes.put(dec + "inspection/personnel/getInspector", renovation::inspectors);
        routes.put(dec + "inspection/unLock", renovation::unLock);
        routes.put(dec + "inspection/batch/submit", renovation::submit);
        routes.put(dec + "inspection/assignOrder", renovation::assignOrder);
        routes.put(dec + "inspection/receiveOrder", renovation::receiveOrder);
        routes.put(dec + "inspection/transferOrder", renovation::transferOrder);
        routes.put(dec + "inspection/transfer/list", renovation::transferList);
        routes.put(dec + "inspection/transfer/updateStatus", renovation::transferAnswer);
        routes.put(dec + "inspection/cancelTransferOrder", renovation::transferCancel);
        routes.put(dec + "decreform/listBySourceId", renovation::rectifiesBySource);
        routes.put(dec + "decreform/save", renovation::rectifySave);
        routes.put(dec + "check/download", renovation::acceptanceDownload);
        routes.put(dec + "check/upLoading", renovation::acceptanceUpload);
        routes.put(dec + "decreform/download", renovation::rectifyDownload);
        routes.put(dec + "decreform/batch/save", renovation::rectifyUpload);
        routes.put("/decorate/decorate/abnormal/incident/list", renovation::abnormalEvents);
        routes.put(dec + "decreform/getRectificationCount", renovation::rectifyCount);
        // examine (查验) and quality control (品质)
        QualityApi quality = new QualityApi(store);
        routes.put(ps + "ExamineParticulars", quality::examineParticulars);
        routes.put(ps + "ExamineUpload", quality::examineUpload);
        routes.put(ps + "QueryExamineDetail", quality::examineDetail);
        routes.put(ps + "StatisticsQualityCheckBillData", quality::statistics);
        routes.put(ps + "queryQualityCheckWhetherUseAlbum", quality::useAlbum);
        routes.put(ps + "synchronizationQualityStandard", quality::standards);
        routes.put(ps + "downloadQualityCheckBillsByUser", quality::agencyBills);
        routes.put(ps + "uploadQualityCheckBills_new", quality::uploadChecks);
        routes.put(ps + "queryQualityRedoBillList", quality::redoBills);
        routes.put(ps + "qualityRedoBillDetailsByPK", quality::redoBillDetail);
        routes.put(ps + "finishQualityRedoBill", quality::finishRedoBill);
        routes.put(ps + "queryQualityWorkBills", quality::workBills);
        routes.put("/LsInterfaceServer/cxquery/queryzgorxdlist", quality::checkBillRedos);
        // repair and work orders: a bill's own steps
        RepairApi repair = new RepairApi(store, main, work);
        routes.put(ps + "workSignAction", repair::workSign);
        routes.put(ps + "sweepAction", resultStyle(repair::sweep));
        routes.put(ps + "uploadWorkBillFiles", resultStyle(repair::uploadFiles));
        routes.put(ps + "workEndStarving", repair::waitMaterial);
        routes.put(ps + "clientSignAction", repair::clientSign);
        routes.put(ps + "queryContacts", resultStyle(repair::contacts));
        // new maintenance 保养 (StateCode/ErrorMsg/Result)
        NewMaintainApi newMaintain = new NewMaintainApi(store, main);
        String nm = "/LsInterfaceServer/newmain/";
        routes.put(nm + "queryhomepagestatistics", newMaintain::homePage);
        routes.put(nm + "querymainbillpool", newMaintain::pool);
        routes.put(nm + "querymainbillmybill", newMaintain::mine);
        routes.put(nm + "querymaintaskbillequi", newMaintain::equipmentList);
        routes.put(nm + "grabmainbill", newMaintain::grab);
        routes.put(nm + "startmaintaskbillequi", newMaintain::start);
        routes.put(nm + "querymaintaskbillequidetails", newMaintain::equipmentDetail);
        routes.put(nm + "maintaskbillsync", newMaintain::sync);
        routes.put(nm + "uploadmaintaskbill", newMaintain::upload);
        routes.put(nm + "querymainexecutor", inspection::executors);
        routes.put(nm + "billsingleorcall", newMaintain::call);
        routes.put(nm + "billconfirmsingleorcall", newMaintain::confirm);
        routes.put(nm + "queryranstaff", newMaintain::people);
        routes.put(nm + "queryraninfo", newMaintain::callList);
        // fixed assets and the warehouse
        AssetsApi assets = new AssetsApi(store);
        routes.put(ps + "FixedAssetsListServlet", assets::list);
        routes.put(ps + "fixedassetPictureUploadServlet", assets::addPictures);
        routes.put(ps + "synchSimpleFDSBillAction", assets::stocktakes);
        routes.put(ps + "grabFDSBillFixedassetAction", assets::grab);
        routes.put(ps + "returnFDSBillFixedassetAction", assets::giveBack);
        routes.put(ps + "submitFDSBillAction", assets::submit);
        routes.put(ps + "queryFdBaApplytype", assets::applyTypes);
        routes.put(ps + "queyOrgByOperatorAction", assets::orgs);
        routes.put(ps + "pageQueryFixedassetbusinessApply", assets::applies);
        routes.put(ps + "queryFdBusinessapplyByPk", assets::apply);
        routes.put(ps + "addfixedassetBusinessApply", assets::addApply);
        routes.put(ps + "queryMaintenanceHistory", assets::maintenance);
        routes.put(ps + "addMaintenanceHistory", assets::addMaintenance);
        String inventory = "/LsInterfaceServer/inventory/";
        routes.put(inventory + "bd", assets::inventoryBd);
        routes.put(inventory + "inentType", assets::goodsTypes);
        routes.put(inventory + "goods", assets::goods);
        routes.put(inventory + "list", assets::forms);
        routes.put(inventory + "details", assets::formDetails);
        routes.put(inventory + "submit", assets::submitForm);
        // position, attendance, work reporting (StateCode/ErrorMsg/Result)
        WorkReportApi workReport = new WorkReportApi(store);
        routes.put(ps + "queryworkreportlist", workReport::list);
        routes.put(ps + "addworkreport", workReport::add);
        routes.put(ps + "queryworkreprtdetails", workReport::detail);
        routes.put(ps + "submitworkreport", workReport::submit);
        // query, statistics and KPI (StateCode/ErrorMsg/Result)
        QueryApi query = new QueryApi(store, main);
        routes.put(ps + "queryBillListByCharge", query::billsByCharge);
        routes.put(ps + "queryStaffBySkill", query::staffBySkill);
        String cx = "/LsInterfaceServer/cxquery/";
        routes.put(cx + "cxqueryindex", query::statisticsIndex);
        routes.put(cx + "querycxlist", query::statisticsList);
        routes.put(cx + "queryxjstatices", query::inspectionOutcomes);
        routes.put(cx + "queryxjaudit", query::inspectionAudits);
        routes.put(cx + "queryPzDetail", query::qualityDetail);
        KpiApi kpi = new KpiApi(store, main);
        routes.put(ps + "QueryVirtualOrgAllData", kpi::organisations);
        routes.put(ps + "QueryCount", kpi::counts);
        routes.put(ps + "QueryHealthDegree", kpi::health);
        routes.put(ps + "QueryKPI", kpi::kpi);
        routes.put(ps + "QueryRank", kpi::ranking);
        // work orders' return visits, approvals, energy meters
        ReturnVisitApi returnVisit = new ReturnVisitApi(store, main, work);
        routes.put(ps + "QueryBillListForAPP", returnVisit::list);
        routes.put(ps + "queryOrderDetailsAction", returnVisit::detail);
        routes.put(ps + "addClientVisitRecord", returnVisit::add);
        ApproveApi approve = new ApproveApi(store, main);
        routes.put(ps + "queryApprovalListAction", approve::list);
        routes.put(ps + "queryBillAddApproveState", approve::detail);
        routes.put(ps + "approvalBillAddTime", approve::decide);
        EnergyApi energy = new EnergyApi(store, main);
        routes.put(ps + "downEnergyMeterRecord", energy::download);
        routes.put(ps + "uploadEnergyMeterRecord", energy::upload);
        AttendanceApi attendance = new AttendanceApi(store, main);
        routes.put(ps + "queryPunchRecords", attendance::punchRecords);
        routes.put(ps + "queryLeaveTypes", attendance::leaveTypes);
        routes.put(ps + "submitAttendanceApply", attendance::submit);
        routes.put(ps + "queryAttendanceApply", attendance::list);
        routes.put(ps + "attendanceApproval", attendance::approve);
        PositionApi position = new PositionApi(store);
        routes.put(ps + "queryLinePoints", position::linePoints);
        routes.put(ps + "uploadLocationInfo", position::upload);
        // learn: course and consultation details, course comments, answering
        routes.put("/learn/course/detail", learn::courseDetail);
        routes.put("/learn/course/comment/list", learn::courseComments);
        routes.put("/learn/course/comment/add", learn::addCourseComment);
        routes.put("/learn/course/collect", learn::collectCourse);
        routes.put("/learn/course/like", learn::likeCourse);
        routes.put("/learn/consult/detail", learn::consultDetail);
        routes.put("/learn/question/answer/add", learn::addAnswer);
        // knowledge, contracts and web approvals: the list, the page addresses and the pages
        KnowledgeApi knowledge = new KnowledgeApi(store, main);
        routes.put("/LsInterfaceServer/knowledge/queryknowledgetype", knowledge::types);
        routes.put("/LsInterfaceServer/knowledge/queryknowledgelist", knowledge::entries);
        routes.put("/web/knowledge", knowledge::page);
        WebApprovalApi web = new WebApprovalApi(store, main);
        routes.put("/LsInterfaceServer/xingguang/contract/getContractUrl", r -> web.contractUrl(r, "contract"));
        routes.put("/LsInterfaceServer/xingguang/wyContract/getContractUrl", r -> web.contractUrl(r, "wyContract"));
        routes.put("/web/contract", r -> web.page(r, "contract", "合同审批"));
        routes.put("/web/wyContract", r -> web.page(r, "wyContract", "物业审批"));
        routes.put("/web/processApproval", r -> web.page(r, "processApproval", "流程审批"));
        routes.put("/web/businessAudit", r -> web.page(r, "businessAudit", "商业审计"));
        // data synchronisation (安全's lines), the 消息 tab's report pages, equipment detail and experience library
        SyncApi sync = new SyncApi(store, main);
        routes.put(ps + "ChkLineAction", sync::lines);
        MessageApi message = new MessageApi(store);
        routes.put("/lpi/push/page", message::reportPage);
        EquipmentApi equipment = new EquipmentApi(store);
        routes.put(ps + "queryEquipmentDetail", resultStyle(equipment::detail));
        routes.put(ps + "queryThExLibList", equipment::experienceLibs);
        routes.put("/LsInterfaceServer/bd/getDictionary", equipment::dictionary);
        // old renovation 装修档案/装修巡检/整改单 (lsServer: {"result",...}; phoneServer: StateCode/ErrorMsg/Result)
        OldRenovationApi oldRenovation = new OldRenovationApi(store, main);
        routes.put("/LsInterfaceServer/lsServer/loadDecorateBasicDataAndroid", resultStyle(oldRenovation::decorates));
        routes.put("/LsInterfaceServer/lsServer/loadDecopatrolAndroid", resultStyle(oldRenovation::patrols));
        routes.put("/LsInterfaceServer/lsServer/loadDecorateReformsAndroid", resultStyle(oldRenovation::reforms));
        routes.put(ps + "FixtureUploadAndAddChange", oldRenovation::uploadInspections);
        routes.put(ps + "AddDecorateReformAndFile", oldRenovation::uploadReforms);
        // sas: node jobs, plans, tasks, budget (code/message/data, behind the SAS login's token)
        SasApi sas = new SasApi(store, account);
        routes.put(ps + "queryUserIfmAction", sas::userInfo);
        routes.put("/sas/nodejobs/list", sas::jobs);
        routes.put("/sas/nodejobs/templates", r -> sas.list("sasJobTemplates", r));
        routes.put("/sas/nodejobs/executors", sas::executors);
        routes.put("/sas/nodejobs/create", sas::createJobs);
        routes.put("/sas/nodejobs/detail", sas::jobDetail);
        routes.put("/sas/nodejobs/evaluate", sas::evaluateJob);
        routes.put("/sas/plan/list", sas::plans);
        routes.put("/sas/plan/add", sas::addPlan);
        routes.put("/sas/plan/detail", sas::plan);
        routes.put("/sas/task/list", sas::tasks);
        routes.put("/sas/task/detail", sas::task);
        routes.put("/sas/task/finish", sas::finishTask);
        routes.put("/sas/task/audit", sas::auditTask);
        routes.put("/sas/budget/list", sas::budgets);
        routes.put("/sas/budget/apply", sas::applyBudget);
        routes.put("/sas/budget/audit", sas::auditBudget);
        routes.put("/sas/budget/projects", r -> sas.list("sasBudgetProjects", r));
        routes.put("/sas/budget/commercials", r -> sas.list("sasCommercialActivities", r));
        routes.put("/sas/budget/adjustments", sas::budgetAdjustments);
        routes.put("/sas/budget/adjust", sas::adjustBudget);
        routes.put("/sas/task/labels", r -> sas.list("sasTaskLabels", r));
        routes.put("/sas/task/nodes", r -> sas.list("sasFileNodes", r));
        routes.put("/sas/month/report", sas::monthReport);
        routes.put("/sas/month/task/add", sas::addMonthTask);
        routes.put("/sas/month/report/commit", sas::commitMonthReport);
        routes.put("/sas/month/audit/list", sas::monthAudits);
        routes.put("/sas/month/audit", sas::auditMonthReport);
        // owner information 业户信息 (query: {"result",...}; update: StateCode/ErrorMsg/Result)
        OwnerApi owner = new OwnerApi(store, main);
        routes.put(ps + "queryHouseHolderInformation", resultStyle(owner::holders));
        routes.put(ps + "queryContactorByHolder", resultStyle(owner::contacts));
        routes.put(ps + "queryHouseOrderInformation", resultStyle(owner::orders));
        routes.put(ps + "updateOwnerInformation", owner::update);
        // performance 绩效 (StateCode/ErrorMsg/Result)
        PerformanceApi performance = new PerformanceApi(store, main);
        routes.put(ps + "queryPerformanceList", performance::list);
        routes.put(ps + "queryPerformanceReview", performance::reviewMonths);
        routes.put(ps + "queryPerformanceDetail", performance::detail);
        routes.put(ps + "queryPerformanceDeduction", performance::deductions);
        routes.put(ps + "submitPerformanceEvaluation", performance::evaluate);
        routes.put(ps + "confirmPerformance", performance::confirm);
        routes.put(ps + "signPerformance", performance::sign);
        // work orders' payment (StateCode/ErrorMsg/Result)
        WorkPayApi workPay = new WorkPayApi(store, main, work);
        routes.put(ps + "QueryPayWaySet", workPay::payWays);
        routes.put(ps + "QueryBillPayDetail", workPay::detail);
        routes.put(ps + "PrecreateOrder", workPay::precreate);
        routes.put(ps + "ConfirmResetPayWay", workPay::reset);
        routes.put(ps + "LockBillPayStatus", workPay::lock);
        // internal complaints 内部投诉 (StateCode/ErrorMsg/Result); queryWorkBill: any bill, a complaint read as one
        ComplaintApi complaint = new ComplaintApi(store, main, work);
        routes.put(ps + "queryWorkBill", complaint::detail);
        routes.put(ps + "confirmReceiveAction", complaint::receive);
        routes.put(ps + "addHandMethod", complaint::addProcess);
        routes.put(ps + "addHandPerson", complaint::addPeople);
        routes.put(ps + "confirmFinish", complaint::finish);
        routes.put(ps + "QueryFollowUpRecord", complaint::followUps);
        routes.put(ps + "addFollowUpRecord", complaint::addFollowUp);
        routes.put("/LsInterfaceServer/bd/queryorgpsn", complaint::persons);
        // meter reading 抄表 (the energy meters, house by house)
        EnergyApi meterReading = new EnergyApi(store, main);
        routes.put(ps + "downMeterReadingRecord", meterReading::meterTables);
        routes.put(ps + "uploadMeterReadingRecord", meterReading::meterUpload);
        // work-order applications: helpers, more hours, delay, paid to free
        WorkApplyApi workApply = new WorkApplyApi(store, work);
        routes.put(ps + "workOperationHelp", resultStyle(workApply::help));
        routes.put(ps + "billAddTime", workApply::addTime);
        routes.put(ps + "ApplyDealyBill", workApply::delay);
        routes.put(ps + "queryApplyDealyList", workApply::delays);
        routes.put(ps + "workBillChangeApply", workApply::paidToFree);
        // rent control 租控表 and mobile payment 移动缴费 (StateCode/ErrorMsg/Result)
        RentControlApi rent = new RentControlApi(store, main);
        routes.put(ps + "queryHouseState", rent::houseStates);
        routes.put(ps + "rentControl", rent::table);
        routes.put(ps + "updateHouseState", rent::updateState);
        routes.put(ps + "queryHouseFeeNoPaid", rent::noPaid);
        routes.put(ps + "queryConfirmAmount", rent::confirmAmount);
        routes.put(ps + "createPayOrder", rent::createOrder);
        routes.put(ps + "queryHouseFeePaid", rent::paid);
        routes.put(ps + "queryHouseFeePaidDetail", rent::paidDetail);
        routes.put(ps + "queryAllowLsappAddFeesAction", rent::feeProjects);
        routes.put(ps + "queryPeriodFeeDetailAction", rent::periodDetail);
        routes.put(ps + "submitTemFeeAction", rent::temporaryFees);
        routes.put(ps + "createPeriodFeesAction", rent::periodFees);
        // work plans 工作计划 (StateCode/ErrorMsg/Result)
        WeekPlanApi weekPlan = new WeekPlanApi(store);
        routes.put(ps + "validationPlanReportBill", weekPlan::validate);
        routes.put(ps + "addPlanReportBill", weekPlan::add);
        routes.put(ps + "queryPlanReportBill", weekPlan::list);
        routes.put(ps + "updateplanrecord", weekPlan::audit);
        routes.put(ps + "queryplanrecordbypj", weekPlan::auditOf);
        routes.put(ps + "addplanattention", weekPlan::follow);
        routes.put(ps + "queryplanrecord", weekPlan::followed);
        // the online track service the person-position screens use (status/message), at the address of track_url
        TrackApi track = new TrackApi(store);
        routes.put("/api/v3/track/addpoint", track::addPoint);
        routes.put("/api/v3/track/gettrack", track::track);
    }

    public static StubServer start(int port) throws IOException {
        String seed = System.getProperty("stubserver.seed", "stubs/server/seed.json");
        return start(port, Store.load(Path.of(seed)));
    }

    public static StubServer start(int port, Store store) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StubServer server = new StubServer(http, store);
        http.createContext("/", server::serve);
        http.setExecutor(server.executor);
        http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        StubServer server = start(port);
        System.out.println("stubserver listening on 127.0.0.1:" + server.getPort());
        Thread.currentThread().join(); // the server's threads are daemons: keep the JVM up
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String route = path.startsWith("/lsapi/") ? path.substring("/lsapi".length()) : path;
        if (route.startsWith("/files/") && store.file(route.substring(7)) != null) {
            byte[] bytes = store.file(route.substring(7));
            ex.getResponseHeaders().set("Content-Type", "image/jpeg");
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
            return;
        }
        Handler handler = routes.get(route);
        boolean v1 = route.startsWith("/LsInterfaceServer/");
        int status = 200;
        String body;
        if (handler == null) {
            status = 404;
            body = v1 ? v1Error(4, "接口不存在: " + path) : v2Error(404, "接口不存在: " + path);
        } else {
            try {
                body = handler.handle(Req.read(ex));
            } catch (ApiError e) {
                body = v1 ? v1Error(4, e.getMessage()) : v2Error(e.code, e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                body = v1 ? v1Error(2, "服务器错误: " + e) : v2Error(500, "服务器错误: " + e);
            }
        }
        System.out.println("stubserver " + ex.getRequestMethod() + " " + path + " -> " + status);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", route.startsWith("/web/") ? "text/html;charset=UTF-8" : "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- envelopes ----

    static String v1(Object result) {
        JsonObject o = new JsonObject();
        o.addProperty("StateCode", 0);
        o.addProperty("ErrorMsg", "");
        o.add("Result", GSON.toJsonTree(result));
        return GSON.toJson(o);
    }

    static String v1Error(int stateCode, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("StateCode", stateCode);
        o.addProperty("ErrorMsg", msg);
        o.add("Result", null);
        return GSON.toJson(o);
    }

    static String v2(String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("message", message);
        o.add("data", GSON.toJsonTree(data));
        return GSON.toJson(o);
    }

    /** The older "result" shape that net.ResponseData reads: {"result":"success","msg":...} plus the screen's fields. */
    static String okResult(String msg, JsonObject fields) {
        JsonObject o = new JsonObject();
        o.addProperty("result", "success");
        o.addProperty("msg", msg);
        if (fields != null) fields.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return GSON.toJson(o);
    }

    /** A handler whose business errors answer {"result":"fail","msg":...} (callers reading net.ResponseData). */
    static Handler resultStyle(Handler h) {
        return r -> {
            try {
                return h.handle(r);
            } catch (ApiError e) {
                JsonObject o = new JsonObject();
                o.addProperty("result", "fail");
                o.addProperty("msg", e.getMessage());
                return GSON.toJson(o);
            }
        };
    }

    /** Items from..to of one page (pages count from 1; a missing size means all). */
    static <T> List<T> slice(List<T> all, String page, String size) {
        int p = intOr(page, 1), n = intOr(size, Math.max(1, all.size()));
        int from = Math.min(all.size(), (p - 1) * n);
        return new java.util.ArrayList<>(all.subList(from, Math.min(all.size(), from + n)));
    }

    /** The learning platform's page: {total, datas:[...]} from pageNum/pageSize. */
    static JsonObject paging(Req r, List<JsonObject> all) {
        JsonObject o = new JsonObject();
        o.addProperty("total", all.size());
        o.add("datas", GSON.toJsonTree(slice(all, r.opt("pageNum"), r.opt("pageSize"))));
        return o;
    }

    static int intOr(String s, int dflt) {
        try {
            return s == null ? dflt : Math.max(1, Integer.parseInt(s.trim()));
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    static String v2Error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", null);
        return GSON.toJson(o);
    }

    /** One parsed request: query + body parameters (case-insensitive names), headers, JSON body, file part sizes. */
    public static class Req {
        public final String path;
        public final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        public final Map<String, Integer> files = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        public final Map<String, byte[]> fileBytes = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        /** The file names of the file parts, in order. */
        public final List<String> fileNames = new java.util.ArrayList<>();
        /** Every file part (part name, bytes), in order, though several share a name. */
        public final List<Map.Entry<String, byte[]>> fileParts = new java.util.ArrayList<>();
        public final Map<String, List<String>> headers;
        public final String host;
        public JsonElement json;

        private Req(HttpExchange ex) {
            path = ex.getRequestURI().getPath();
            headers = ex.getRequestHeaders();
            String h = ex.getRequestHeaders().getFirst("Host");
            host = h != null ? h : "127.0.0.1:" + ex.getLocalAddress().getPort();
        }

        static Req read(HttpExchange ex) throws IOException {
            Req r = new Req(ex);
            r.form(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (type.startsWith("multipart/")) {
                r.multipart(body, type);
            } else if (type.contains("json") || text.startsWith("{") || text.startsWith("[")) {
                if (!text.isEmpty()) {
                    r.json = JsonParser.parseString(text);
                    if (r.json.isJsonObject()) {
                        for (Map.Entry<String, JsonElement> e : r.json.getAsJsonObject().entrySet()) {
                            JsonElement v = e.getValue();
                            r.params.put(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                        }
                    }
                }
            } else {
                r.form(text);
            }
            return r;
        }

        private void form(String raw) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                String v = i < 0 ? "" : pair.substring(i + 1);
                params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private void multipart(byte[] body, String type) {
            int b = type.indexOf("boundary=");
            if (b < 0) return;
            String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
            // ISO-8859-1 maps bytes 1:1, so parts can be cut as text and their bytes recovered.
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
                int sep = part.indexOf("\r\n\r\n");
                if (sep < 0) continue;
                String head = part.substring(0, sep);
                String content = part.substring(sep + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (!name.find()) continue;
                if (head.contains("filename=")) {
                    java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                    if (file.find()) fileNames.add(new String(file.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                    files.put(name.group(1), content.length());
                    fileBytes.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
                    fileParts.add(new java.util.AbstractMap.SimpleEntry<>(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1)));
                } else {
                    params.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        /** First non-empty parameter among the given names, or null. */
        public String opt(String... names) {
            for (String n : names) {
                String v = params.get(n);
                if (v != null && !v.isEmpty()) return v;
            }
            return null;
        }

        /** Like {@link #opt} but a missing value is an error answer naming the first name. */
        public String need(String... names) {
            String v = opt(names);
            if (v == null) throw new ApiError(406, "缺少参数: " + names[0]);
            return v;
        }

        public String header(String name) {
            List<String> v = headers.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        /** Address the client used to reach this server, e.g. http://127.0.0.1:18080 */
        public String baseAddress() {
            return "http://" + host;
        }
    }
}
