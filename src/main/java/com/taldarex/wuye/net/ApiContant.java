/*
 * Holds the relative request paths of the app's two back-end services and builds the host
 * addresses they are joined to. Staff and account paths start with /staffmng and property-service
 * paths with /LsInterfaceServer. Every path begins with "/" and each address getter strips
 * trailing slashes, so address plus path has exactly one slash at the join. Both service addresses
 * are worked out from ApiConfig.getBaseUrl(0) on every call and nothing is cached here, so a new
 * value there shows up on the next call. The track address comes from a string resource instead.
 */
package com.taldarex.wuye.net;

import com.taldarex.base.R;
import com.taldarex.base.base.BaseApplication;
import com.taldarex.base.config.ApiConfig;

/**
 * 接口地址
 * <p>
 * 员工/账号服务 (登录、注册、密码) 的路径接在 {@link #getStaffmngAddress()} 后，
 * 物业业务服务 (/LsInterfaceServer/...) 的路径接在 {@link #getPmAddress()} 后。
 * 两个地址都由 ApiConfig 的 base_url 得出；人员轨迹服务的地址是 track_url ({@link #getTrackAddress()})。
 */
public class ApiContant {

    /* ---------------- 员工服务 ---------------- */
    public static final String LOGIN = "/staffmng/auth/login";
    /**
     * Each path is a compile-time constant, so Java copies its value into every class that reads
     * it; after changing one, rebuild the classes that use it as well as this one.
     */
    public static final String LOGOUT = "/staffmng/auth/logout";
    public static final String REGISTER_SMS = "/staffmng/auth/sendAuthCode";
    public static final String PHONE_REGISTER = "/staffmng/user/register";
    public static final String REGISTER_COMPANY_USER = "/staffmng/user/registerCompanyUser";
    public static final String COMPANY_USER_APPROVE = "/staffmng/user/companyApprove";
    public static final String CHANGE_LOGIN_PASSWORD = "/staffmng/user/changePassword";
    public static final String CHANGE_ACCOUNT = "/staffmng/user/changeAccount";

    /* ---------------- 物业服务 ---------------- */
    public static final String AGENCY_TASK_URL = "/LsInterfaceServer/phoneServer/queryAgencyTaskCount";
    /**
     * Differs from AGENCY_TASK_URL only in the missing Count suffix of the action name; they are
     * separate endpoints, so check which one a caller uses before changing either.
     */
    public static final String AGENCY_TASK_URL_OLD = "/LsInterfaceServer/phoneServer/queryAgencyTask";
    public static final String CANCEL_ORDER_URL = "/LsInterfaceServer/phoneServer/cancelWorkBill";
    public static final String CREATE_ORDER = "/LsInterfaceServer/phoneServer/createPayOrder";
    public static final String CREATE_PERIOD_FEES_ACTION = "/LsInterfaceServer/phoneServer/createPeriodFeesAction";
    public static final String GET_N9_USER_INFO = "/LsInterfaceServer/phoneServer/queryUserInfoAction";
    public static final String MY_VISITOR_LIST_URL = "/LsInterfaceServer/phoneServer/queryMyVisitorList";
    public static final String POST_COMMON_INSPECTION_URL = "/LsInterfaceServer/phoneServer/uploadCommonInspection";
    public static final String QUERYPRICEPACKLIST = "/LsInterfaceServer/phoneServer/queryPricePackList";
    public static final String QUERY_ALLOW_LSAPP_ADD_FEES_ACTION = "/LsInterfaceServer/phoneServer/queryAllowLsappAddFeesAction";
    public static final String QUERY_CONFIRMAMOUT = "/LsInterfaceServer/phoneServer/queryConfirmAmount";
    /**
     * The only entry whose path runs through /LsInterfaceServer/bd/ rather than
     * /LsInterfaceServer/phoneServer/; it still shares the /LsInterfaceServer prefix of the other
     * property-service paths.
     */
    public static final String QUERY_DICTIONARY = "/LsInterfaceServer/bd/getDictionary";
    public static final String QUERY_HOUSE_FEE_NO_PAID = "/LsInterfaceServer/phoneServer/queryHouseFeeNoPaid";
    public static final String QUERY_HOUSE_FEE_PAID = "/LsInterfaceServer/phoneServer/queryHouseFeePaid";
    public static final String QUERY_HOUSE_FEE_PAID_DETAIL = "/LsInterfaceServer/phoneServer/queryHouseFeePaidDetail";
    public static final String QUERY_LINE_POINTS = "/LsInterfaceServer/phoneServer/queryLinePoints";
    public static final String QUERY_ORGSPSNS_BY_ROLE_ACTION = "/LsInterfaceServer/phoneServer/queryOrgsPsnsByRoleAction";
    public static final String QUERY_PAY_ORDER = "/LsInterfaceServer/phoneServer/queryPayOrder";
    public static final String QUERY_PERIOD_FEE_DETAIL_ACTION = "/LsInterfaceServer/phoneServer/queryPeriodFeeDetailAction";
    public static final String QUERY_TH_EX_LIB_LIST = "/LsInterfaceServer/phoneServer/queryThExLibList";
    public static final String QUERY_VIDEO_CONFIG = "/LsInterfaceServer/phoneServer/queryVideoConfig";
    public static final String QUERY_Visitor_List_BY_Statistics = "/LsInterfaceServer/phoneServer/queryVisitorListByStatistics";
    public static final String REQUESET_BILL_ADD_APPROVE_STATE = "/LsInterfaceServer/phoneServer/queryBillAddApproveState";
    public static final String REQUESET_BILL_ADD_TIME = "/LsInterfaceServer/phoneServer/billAddTime";
    public static final String REQUEST_ADD_HAND_METHOD = "/LsInterfaceServer/phoneServer/addHandMethod";
    public static final String REQUEST_ADD_HAND_PERSON = "/LsInterfaceServer/phoneServer/addHandPerson";
    public static final String REQUEST_ADD_PATROLIDCODEANDROID = "/LsInterfaceServer/phoneServer/addPatrolIdCodeAndroid";
    public static final String REQUEST_APPROVAL_BILL_ADD_TIME = "/LsInterfaceServer/phoneServer/approvalBillAddTime";
    public static final String REQUEST_APPROVAL_LISTACTION = "/LsInterfaceServer/phoneServer/queryApprovalListAction";
    public static final String REQUEST_APP_MOUDLE_URL = "/LsInterfaceServer/phoneServer/queryAppModules";
    public static final String REQUEST_APP_ROLES_URL = "/LsInterfaceServer/phoneServer/queryAppRoles";
    public static final String REQUEST_CLIENT_SIGN_ACTION = "/LsInterfaceServer/phoneServer/clientSignAction";
    public static final String REQUEST_COMMON_INSPECTION_LOAD_PATROLPOINTS = "/LsInterfaceServer/phoneServer/loadPatrolPoints";
    public static final String REQUEST_COMMON_INSPECTION_UTL = "/LsInterfaceServer/phoneServer/queryCommonInspection";
    public static final String REQUEST_CONFIRM_FINISH = "/LsInterfaceServer/phoneServer/confirmFinish";
    public static final String REQUEST_CONFIRM_RECEIVE_ACTION = "/LsInterfaceServer/phoneServer/confirmReceiveAction";
    public static final String REQUEST_CONTACTOER_BY_HOLDER = "/LsInterfaceServer/phoneServer/queryContactorByHolder";
    public static final String REQUEST_CONTACTS_URL = "/LsInterfaceServer/phoneServer/queryContacts";
    public static final String REQUEST_EQUIPMENTDETAILEINFO_URL = "/LsInterfaceServer/phoneServer/queryEquipmentDetail";
    public static final String REQUEST_EQUIPMENTINFO_Assetscards = "/LsInterfaceServer/phoneServer/queryAssetsCards";
    public static final String REQUEST_EVALUATE_LIST_URL = "/LsInterfaceServer/phoneServer/queryEvaluateList";
    public static final String REQUEST_GET_IMAGE_PATH = "/LsInterfaceServer/phoneServer/getImagePath";
    public static final String REQUEST_HOUSE_ARREARAGE = "/LsInterfaceServer/phoneServer/queryHouseArrearage";
    public static final String REQUEST_HOUSE_HOLDER_INFORMATION = "/LsInterfaceServer/phoneServer/queryHouseHolderInformation";
    public static final String REQUEST_HOUSE_INFORMATION = "/LsInterfaceServer/phoneServer/queryHouseInformation";
    public static final String REQUEST_HOUSE_ORDER_INFORMATION = "/LsInterfaceServer/phoneServer/queryHouseOrderInformation";
    public static final String REQUEST_ISENABLEATTENDANCE = "/LsInterfaceServer/phoneServer/queryIsEnableAttendance";
    public static final String REQUEST_MATERIA_URL = "/LsInterfaceServer/phoneServer/materialRequisition";
    public static final String REQUEST_OFFLINE_WORK_ORDER_SUBMIT = "/LsInterfaceServer/phoneServer/submitOfflineWorkBill";
    public static final String REQUEST_PATROLPOINTSYNC = "/LsInterfaceServer/phoneServer/patrolPointSync";
    public static final String REQUEST_PATROLPOINT_NUMBER = "/LsInterfaceServer/phoneServer/queryPatrolPointNumber";
    public static final String REQUEST_POLLING_EXCEPTION_LIST = "/LsInterfaceServer/phoneServer/queryPollingExceptionList";
    public static final String REQUEST_PROJECT_COUNTBY_ID = "/LsInterfaceServer/phoneServer/queryProjectCountById";
    public static final String REQUEST_PROJECT_IS_FINISH_AND_UNUSUAL = "/LsInterfaceServer/phoneServer/queryProjectIsFinishAndUnusual";
    public static final String REQUEST_QUERYINSPECTIONITEMANDROID = "/LsInterfaceServer/phoneServer/queryInspectionItemAndroid";
    public static final String REQUEST_QUERYINV_BASEDOCACTION_URL = "/LsInterfaceServer/phoneServer/queryInvBasedocAction";
    public static final String REQUEST_QUERYMYWORKBILL = "/LsInterfaceServer/phoneServer/queryMyWorkBill";
    public static final String REQUEST_QUERYOTHERREPAIR = "/LsInterfaceServer/phoneServer/queryOtherRepair";
    public static final String REQUEST_QUERYWORKBILL_URL = "/LsInterfaceServer/phoneServer/queryWorkBill";
    public static final String REQUEST_QUERY_BILL_LIST_BY_CHARGE = "/LsInterfaceServer/phoneServer/queryBillListByCharge";
    public static final String REQUEST_QUERY_STAFF_BY_SKILL = "/LsInterfaceServer/phoneServer/queryStaffBySkill";
    public static final String REQUEST_SIGN_HISTORY = "/LsInterfaceServer/phoneServer/querySignHistory";
    public static final String REQUEST_SIGN_URL = "/LsInterfaceServer/phoneServer/signAction";
    public static final String REQUEST_SWEEP_URL = "/LsInterfaceServer/phoneServer/sweepAction";
    public static final String REQUEST_UNPAY_LIST_URL = "/LsInterfaceServer/phoneServer/queryUnpayList";
    public static final String REQUEST_UPDATE_OWNERINFORMATION_URL = "/LsInterfaceServer/phoneServer/updateOwnerInformation";
    public static final String REQUEST_UPDATE_WORKBILL_REINFORCEISOK = "/LsInterfaceServer/phoneServer/updateWorkBillReinforceIsOk";
    public static final String REQUEST_UPDATE_WORKBILL_SINGLETURNISOK = "/LsInterfaceServer/phoneServer/updateWorkBillSingleturnIsOk";
    public static final String REQUEST_UPLOAD_WORKBILLFILES_URL = "/LsInterfaceServer/phoneServer/uploadWorkBillFiles";
    public static final String REQUEST_UPLOAD_WORKBILL_SIGN_FILES_URL = "/LsInterfaceServer/phoneServer/uploadWorkBillSignFiles";
    public static final String REQUEST_WARRANTY_TYPE_URL = "/LsInterfaceServer/phoneServer/queryWarrantyType";
    public static final String REQUEST_WORKBILLSINGLE_POOL_URL = "/LsInterfaceServer/phoneServer/queryWorkBillSinglePool";
    public static final String REQUEST_WORKORDER_SUBMIT_URL = "/LsInterfaceServer/phoneServer/submitWorkBill";
    public static final String REQUEST_WORK_END_STARVING = "/LsInterfaceServer/phoneServer/workEndStarving";
    public static final String REQUEST_WORK_OPRETION_HELP = "/LsInterfaceServer/phoneServer/workOperationHelp";
    public static final String REQUEST_WORK_SIGN_URL = "/LsInterfaceServer/phoneServer/workSignAction";
    public static final String REQUEST_WORK_STANDARD = "/LsInterfaceServer/phoneServer/queryWorkStandard";
    public static final String REQUEST_WORK_TYPE_UPDATA_URL = "/LsInterfaceServer/phoneServer/updateWorkType";
    public static final String REQUEST_YJ_SUCCESS_URL = "/LsInterfaceServer/phoneServer/yjSuccessAction";
    public static final String SUBMIT_TEM_FEE_ACTION = "/LsInterfaceServer/phoneServer/submitTemFeeAction";
    public static final String UPLOAD_LOCATION_INFO = "/LsInterfaceServer/phoneServer/uploadLocationInfo";
    /**
     * queryVisitorList here and queryMyVisitorList in MY_VISITOR_LIST_URL are two distinct paths,
     * so changing one does not affect the other.
     */
    public static final String VISITOR_LIST_URL = "/LsInterfaceServer/phoneServer/queryVisitorList";

    /**
     * 员工服务地址：base_url 去掉末尾的 "/"，例如 http://host:port/lsapi
     */
    public static String getStaffmngAddress() {
        // Takes the base URL whole and only trims trailing slashes, so any path inside the base,
        // such as /lsapi, stays part of the staff address.
        return trimEndSlash(ApiConfig.getBaseUrl(0));
    }

    /**
     * 物业服务地址：base_url 所在站点的根地址 (去掉 "lsapi/" 和末尾 "/")，例如 http://host:port
     */
    public static String getPmAddress() {
        String url = ApiConfig.getBaseUrl(0);
        if (url.endsWith("lsapi/")) {
            url = url.substring(0, url.length() - "lsapi/".length());
        }
        return trimEndSlash(url);
    }

    /**
     * 人员轨迹服务地址：track_url 去掉末尾的 "/"，例如 http://host:port
     */
    public static String getTrackAddress() {
        // Unlike the two service addresses, this comes from the track_url string of the base
        // module's R. It is read through the application held in BaseApplication.application, so
        // calling it before that field is set throws NullPointerException.
        return trimEndSlash(BaseApplication.application.getString(R.string.track_url));
    }

    /**
     * Hands back ApiConfig.getClientAppId() as it is; unlike the address getters, nothing here
     * trims or changes the value.
     */
    public static String getClientAppId() {
        return ApiConfig.getClientAppId();
    }

    private static String trimEndSlash(String url) {
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }
}
