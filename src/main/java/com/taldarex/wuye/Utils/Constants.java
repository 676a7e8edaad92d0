/*
 * Defines the shared values this Android app's screens agree on: string keys, integer request and
 * result codes, preference names, broadcast action strings, file-name parts, and two resource
 * lookup tables. Both tables are filled in static initializers. These run once when the class is
 * first loaded and before any field can be read, so callers index the color array or query the
 * icon map with no setup call. Most members are final compile-time constants. The non-final
 * statics, the icon map and the color array's elements are shared mutable state that every caller
 * sees.
 */
package com.taldarex.wuye.Utils;

import com.taldarex.wuye.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Every member is static, so values are read as Constants.NAME. A final String or primitive
 * initialized with a literal is inlined into each class that reads it at compile time, so changing
 * its value only takes effect in classes that are recompiled.
 */
public class Constants {

    // 房屋状态颜色
    public static final int[] HOUSE_STATE_HORIZONTAL_COLOR_ARRAY= new int[5];
    static {
        // Each slot stores a color resource id, not an ARGB value, so it must be resolved through
        // Resources (for example ContextCompat.getColor) before being applied to a view. The array
        // is final but its elements are not, so a write to a slot is seen by every later reader.
        HOUSE_STATE_HORIZONTAL_COLOR_ARRAY[0]= R.color.gray;
        HOUSE_STATE_HORIZONTAL_COLOR_ARRAY[1]= R.color.blue;
        HOUSE_STATE_HORIZONTAL_COLOR_ARRAY[2]= R.color.red;
        HOUSE_STATE_HORIZONTAL_COLOR_ARRAY[3]= R.color.green;
        // Index 4 is the last slot of the five-element array; reading index 5 or -1 throws
        // ArrayIndexOutOfBoundsException, so a sixth state needs the declared size raised too.
        HOUSE_STATE_HORIZONTAL_COLOR_ARRAY[4]= R.color.orange;
    }



    /**
     * String keys are matched by exact equality, so two keys with the same text would overwrite
     * each other in one Intent or Bundle even if their constant names differ.
     */
    public static final String CREATE_TASK = "create_task";
    //维修单，日程人员请求码
    public final static int PERSON = 1063;
    //维修单，责任人请求码
    public final static int PRINCIPAL = 1066;
    //	判断是否影响租户，相关单位
    public static final int REQUEST_CODE_ISTERRIBLE = 1043;
    //回访问题问卷
    public static final int REQUEST_CODE_QUESTION = 1044;
    // 内外部单位选择界面
    public static final int REQUEST_CODE_COMPANY = 1045;
    //全局查询
    public static final int HOUSE_SEARCH_REQUEST = 1047;
    /**
     * When used as a request code, the value is what comes back to onActivityResult, so only the
     * number matters there, not the spelling of the name.
     */
    public static final int REQUSET_CODE_MAINTAIN_MINE = 1060;
    public static final String VIEW_DETAIL_POSITION = "info_position";
    public static final String VIEW_DETAIL = "view_detail";
    //从详情界面跳转到维修所选择界面
    public static final String START_REPAIR_SELECT_TYPE = "start_repair_select_type";
    /**
     * Keys are case-sensitive: "COMPLETE" and "complete" are two different entries in a Bundle.
     */
    public static final String COMPLETE = "COMPLETE";
    public static final String Serializable_OBJECT = "serializable_object";
    public static final String Serializable_LIST = "serializable_list";
    public static final int QPI_LIST_ACTIVITY = 1062;
    public static final String EQUIPMENT_VIEW_LIST = "equipment_view_list";
    public static final String EQUIPMENT_VIEW_DETAIL = "equipment_view_detail";
    public static final String CHECK_EQUITMENT = "check_equitment";
    /**
     * These four sensor tokens are lowercase, so an equals comparison against upper-case text
     * fails; for example "PM".equals(PM) is false because PM holds "pm".
     */
    public static final String LEAK = "leak"; // 漏气
    public static final String PM = "pm"; // pm
    public static final String SMOKE = "smoke"; // 烟感
    public static final String TEMP_HUMI = "temp_humi"; // 温湿度

public static final String MY_ORDER_ISMYREPAIR = "my_order_ismyrepair";
    public static final String FILE_NODES = "file_node";


    //点击学习中心再用
    public static final String CLICKLEARN = "CLICKLEARN";
    /**
     * When these are used as SharedPreferences keys, data already saved on a device stays under
     * the old text, so renaming a key makes earlier saved values unreadable through the new one.
     */
    public static final String SHARED_PREFERENCES_EXAM_CONTENT="EXAM_CONTENT";
    public static final String SHARED_PREFERENCES_EXAM_ERROR_CONTENT="EXAM_ERROR_CONTENT";
    public static final String YEAR = "YEAR";
    public static final String COMMON_INSPECTION_ACTIVITY_DETAIL = "common_inspection_activity_detail";
    //巡检详情ID
    public static final String INSPECTION_ACTIVITY_DETAIL = "inspection_activity_detail";

    /**
     * Request codes 1011 and 1012 sit next to the 1013 to 1016 block used by the inspection
     * screens further down.
     */
    public static final int REQUEST_VIEW_WORKORDERDETAIL = 1011;
    public static final int DATA_SYNCH_REQUSTCODE = 1012;
    public static final String BUDGET_APPLY_SAVE = "BUDGET_APPLY_SAVE";
    //巡检点编号
    public static final String INSPECTION_PROJECT_PK = "inspection_project_pk";
    // 巡检详情 item数据传递
    public static final String INSPECTION_DETAIL_ACTIVITY_INFOITEM = "inspection_detail_activity_infoitem";
    //巡检结果
    public static final String INSPECTION_DETAIL_ACTIVITY_RESULT = "inspection_detail_activity_result";
    //巡检结果说明
    public static final String INSPECTION_DETAIL_ACTIVITY_RESULT_EXPLAIN = "inspection_detail_activity_result_explain";
    //巡检详情上个页面传过来的数据任务头
    public static final String INSPECTION_DETAIL_ACTIVITY_TASKINFO = "inspection_detail_activity_task_info";
    //巡检详情上个页面传过来的数据任务孩子
    public static final String INSPECTION_DETAIL_ACTIVITY_TASKINFOITEMS = "inspection_detail_activity_task_info_items";
    /**
     * Codes 1016 through 1019 are consecutive; adding one in this range means checking the
     * surrounding blocks for a number already in use.
     */
    public static final int INSPECTION_DETAIL_ACTION_ACTIVITY = 1016;
    public static final int USER_GO_SIGN_BITMAP = 1017;
    public static final int ADD_PARTNER = 1018;
    public static final int SIGN_TAKE_PHOTO = 1019;

    /**
     * The third key's text starts with the first key's text, but Bundle lookups compare whole
     * strings, so "user_sign_bitmap_url" and "user_sign_bitmap_url_current" remain separate
     * entries.
     */
    public static final String USER_SIGN_BITMAP_URL = "user_sign_bitmap_url";
    public static final String USER_SIGN_BITMAP_LIST_URL = "user_sign_bitmap_list_url";
    public static final String USER_SIGN_BITMAP_CURRENT_URL = "user_sign_bitmap_url_current";

    //巡检返回刷新
    public static final int INSPECTION_DETAIL_BACK_FLUSH = 1020;
    /**
     * 1021 follows the 1020 value of the field above it, giving the two inspection kinds distinct
     * refresh codes.
     */
    public static final int COMMON_INSPECTION_DETAIL_BACK_FLUSH = 1021;
    /**
     * "ENERTGY" is spelled this way in several names here; code must use the name exactly as
     * declared.
     */
    public static final int ENERTGY_METER_LIST_TO_DETAIL = 1022;
    public static final String COMMON_INSPECTION_TODETAIL_ITEM = "comm_inspection_detail_item";

    /**
     * A video file name is assembled as prefix, body, extension; for example "VID_" + "123" +
     * ".mp4" gives "VID_123.mp4".
     */
    public static final String FILE_START_NAME = "VID_";
    public static final String VIDEO_EXTENSION = ".mp4";
    //    拍照类型
    public static int CAMERA_TAKE_PHOTO = 998;
    // 单个选择照片 或者视频
    public static int TAKE_PHOTO_ALUM = 999;
    /**
     * Like the two fields above it, this is static but not final, so it is not a constant
     * expression: it cannot be a switch case label, and any assignment changes it for every later
     * reader in the process.
     */
    public static int CAMERA_TAKE_PHOTO_YJ = 987;

    // 申请上传文档
    public static int REQUEST_DOC_SELECTOR = 986;
    /**
     * Also non-final, with the same switch-label and shared-assignment limits as the camera codes
     * above.
     */
    public static int REQUEST_NOTIFICATION_SELECTOR = 985;

    /**
     * Non-final like the request codes above, and at 198 it sits well below the 9000-range result
     * codes declared later.
     */
    public static int RESULT_BACKTITLEBAR = 198;

    /**
     * A generic key with the short text "type"; any other extra put under "type" in the same
     * Intent replaces it.
     */
    public static final String TYPE_KEY = "type";

    /**
     * The key texts mix case ("selectKey", "JudgesKey"), and lookups must use exactly this casing.
     */
    public static final String SELECT_MAP_KEY = "selectKey";
    public static final String JUDGE_MAP_KEY = "JudgesKey";
    public static final String DEPARTMENT = "department";
    public static final String PLANT = "plant";

    /**
     * 0x2711 is 10001 in decimal, one below REQUEST_CODE_CAMERA at 10002.
     */
    public static final int REQUEST_CODE_SELECT_TIME_OPTION = 0x2711;

    /**
     * The two repair-link keys differ only by the "common_" prefix, which keeps the two inspection
     * flows' extras separate.
     */
    public static final String INSPECTION_GO_TO_REPAIR = "inspection_go_to_repair";
    public static final String COMMON_INSPECTION_GO_TO_REPAIR = "common_inspection_go_to_repair";
    public static final String EQUIPMENT_ER_RESULT = "equipment_er_result";

    /**
     * Process-wide mutable flag starting at false; it lives only in memory, so it returns to false
     * whenever the process is recreated.
     */
    public static boolean HAVE_NEW_WORKORDER = false;

    // 首页功能编码对应的图标
    public static Map<String, Integer> MainOperaMap = new HashMap<String, Integer>();
    static {
        // 默认图标
        MainOperaMap.put("default_0",R.mipmap.agency_more);
        // Keys are function codes of the form "app_" plus four digits, each mapped to a mipmap
        // drawable id. HashMap.get returns null for a code not listed, for example "app_0010",
        // which is skipped here. The "default_0" entry is not used as a fallback automatically, so
        // callers must request it themselves, and unboxing a null result into an int throws
        // NullPointerException.
        MainOperaMap.put("app_0001", R.mipmap.work_icon_shebeiziliao);
        MainOperaMap.put("app_0002", R.mipmap.work_icon_baoxiu);

        // Several codes share one drawable, such as app_0027, app_0003 and app_0005. Entries may
        // appear out of numeric order because HashMap ignores insertion order, but a second put
        // with the same key would silently replace the first.
        MainOperaMap.put("app_0027", R.mipmap.work_icon_shebeixunjian);
        MainOperaMap.put("app_0003", R.mipmap.work_icon_shebeixunjian);
        MainOperaMap.put("app_0004", R.mipmap.renovation_rectify);
        MainOperaMap.put("app_0005", R.mipmap.work_icon_shebeixunjian);
        MainOperaMap.put("app_0006", R.mipmap.work_icon_anquan);
        MainOperaMap.put("app_0007", R.mipmap.work_icon_guanli);
        MainOperaMap.put("app_0008", R.mipmap.renovation_inspection_icon);
        MainOperaMap.put("app_0009", R.mipmap.work_icon_nenghao);
        MainOperaMap.put("app_0011", R.mipmap.work_icon_zhishi);
        MainOperaMap.put("app_0012", R.mipmap.work_icon_jingying);
        MainOperaMap.put("app_0013", R.mipmap.work_icon_xunjian);
        MainOperaMap.put("app_0014", R.mipmap.work_icon_zhuangxiudangan);
        MainOperaMap.put("app_0016", R.mipmap.work_icon_yehu);
        MainOperaMap.put("app_0017", R.mipmap.work_icon_daiban);
        MainOperaMap.put("app_0018", R.mipmap.work_icon_weixiu);
        MainOperaMap.put("app_0019", R.mipmap.work_icon_shebeibaoyang);
        MainOperaMap.put("app_0020", R.mipmap.work_icon_shenpi);
        // app_0029 reuses the approval icon that app_0020 maps to.
        MainOperaMap.put("app_0029", R.mipmap.work_icon_shenpi);
        MainOperaMap.put("app_0021", R.mipmap.work_icon_kongzhan);
        MainOperaMap.put("app_0022", R.mipmap.work_icon_kehu);
        MainOperaMap.put("app_0023", R.mipmap.work_icon_chinese_acquisition);
        MainOperaMap.put("app_0024", R.mipmap.work_icon_baoan);
        MainOperaMap.put("app_0025", R.mipmap.work_icon_baojie);
        MainOperaMap.put("app_0026", R.mipmap.work_icon_gongcheng);
        MainOperaMap.put("app_0028", R.mipmap.statistics_icon_zongjiangjin);
        MainOperaMap.put("app_0030", R.mipmap.work_icon_order_query);
        MainOperaMap.put("app_0031", R.mipmap.taldarex_house_inspection);
        MainOperaMap.put("app_0032", R.mipmap.taldarex_quality_control);
        MainOperaMap.put("app_0033", R.mipmap.examine_icon_mian);
        MainOperaMap.put("app_0035", R.mipmap.ware_house_manager);
        // app_0036 and later app_0042 reuse the icon that app_0024 maps to.
        MainOperaMap.put("app_0036", R.mipmap.work_icon_baoan);
        MainOperaMap.put("app_0037", R.mipmap.fixed_assets_icon);
        MainOperaMap.put("app_0038", R.mipmap.return_visit_icon);
        MainOperaMap.put("app_0039", R.mipmap.statistics_kpi_icon);
        // app_0040 shares its icon with app_0026, and app_0043 below shares one with app_0025.
        MainOperaMap.put("app_0040", R.mipmap.work_icon_gongcheng);
        MainOperaMap.put("app_0042", R.mipmap.work_icon_baoan);
        MainOperaMap.put("app_0043", R.mipmap.work_icon_baojie);
        // app_0041 is listed after app_0042 and app_0043; order has no effect on lookups.
        MainOperaMap.put("app_0041", R.mipmap.work_plan);
        MainOperaMap.put("app_0044", R.mipmap.new_maintain_icon);
        MainOperaMap.put("app_0045", R.mipmap.quality_statistical);
        MainOperaMap.put("app_0046", R.mipmap.inspection_statistical);
        MainOperaMap.put("app_0047", R.mipmap.work_statistical);
        MainOperaMap.put("app_0048", R.mipmap.work_icon_visitor);
        MainOperaMap.put("app_0049", R.mipmap.work_icon_environment);
        MainOperaMap.put("app_0050", R.mipmap.work_icon_butlermanager);
        MainOperaMap.put("app_0051", R.mipmap.node_jobs_icon);
        MainOperaMap.put("app_0052", R.mipmap.jihua);
        MainOperaMap.put("app_0053", R.mipmap.task_icon);
        MainOperaMap.put("app_0054", R.mipmap.yusuan);
        MainOperaMap.put("app_0055", R.mipmap.pact_icon);
        MainOperaMap.put("app_0056", R.mipmap.enter_exit);
        MainOperaMap.put("app_0057", R.mipmap.property_contract_icon);
        MainOperaMap.put("app_0062", R.mipmap.personnel_registration);
        MainOperaMap.put("app_0063", R.mipmap.field_monitoring);
        MainOperaMap.put("app_0065", R.mipmap.performance_icon);
        // 应急
        MainOperaMap.put("app_0070", R.mipmap.contingency_plan_icon); // 应急预案
        // This entry and the next extend the emergency group that starts with app_0070.
        MainOperaMap.put("app_0071", R.mipmap.accident_icon);   //  事故处理
        MainOperaMap.put("app_0072", R.mipmap.special_work_icon);

        MainOperaMap.put("app_0073", R.mipmap.meter_reading_icon); // 抄表
        MainOperaMap.put("app_0077", R.mipmap.position_moddule);
        MainOperaMap.put("app_0078", R.mipmap.clock_in_icon);
        MainOperaMap.put("app_0079", R.mipmap.leave_icon);
        MainOperaMap.put("app_0080", R.mipmap.approval_leave_icon);
        MainOperaMap.put("app_0085", R.mipmap.work_reporting_icon);
        MainOperaMap.put("app_0086", R.mipmap.mobile_payment_icon);
        MainOperaMap.put("app_0092", R.mipmap.renovation_acceptance_icon);
        MainOperaMap.put("app_0093", R.mipmap.process_approval_icon);//流程审批
        // This is the last put in the static block; codes added after it would also need an icon
        // here, or lookups for them return null.
        MainOperaMap.put("app_0094", R.mipmap.business_aduit_icon);//商业审计

    }

    /**
     * "state_mine" and "state" are distinct keys, since Bundle matching is on the whole string.
     */
    public static final String STATE_MINE = "state_mine";
    public static final String STATE = "state";
    public static final String SOURCE = "source";
    //巡检点
    public static final String POINT = "point";
    public static final String LABEL = "label";

    //APP配置
    public static final String SHARED_PREFERENCES_SET = "common_setting";

    //工程巡检
    public static final int TALDAREX_CODE_INSPECTION = 1014;
    /**
     * The inspection codes 1013, 1014 and 1015 form a block; 1064 for maintenance lies in a
     * separate range.
     */
    public static final int TALDAREX_CODE_INSPECTION_ADDRESS = 1013;
    public static final int TALDAREX_CODE_COMMONINSPECTION = 1015;
    public static final int TALDAREX_CODE_MAINTAIN = 1064;
    public static final String FIXED_ASSETS_SCAN = "fixed_assets_scan";
    public static final String INTENT_SEND_IMAGE_PATH = "send_image_path";
    public static final String INTENT_CONTACTS_ITEM = "contacts_item";
    public static final String INTENT_SINGLE_SELECT_CONTACT = "single_select_contact";


    /**
     * These result strings are compared by exact text, so "Success" and "FAILE" must be matched
     * with this spelling and casing.
     */
    public static final String REFRESH_LIST = "REFRESH_LIST";
    //      维修返回
    public static final int REQUEST_MAINTAIN_SUCCESS = 1009;
    /**
     * Case matters: "success" would not equal RESULT_Success.
     */
    public static final String RESULT_Success = "Success";
    public static final String RESULT_FAIL = "FAILE";
    public static final String MINE_MAINTAIN_ACTIVITY = "mine_maintain_activity";
    public static final String DEPT_LIST = "DEPT_LIST";
    public static final String DEPT_ID = "DEPT_ID";

    // 缓存目录
    public static final String CACHE_FILE_PATH = "/taldarex/property/cache/";

//    质量控制
    public static final String QUALITY_ID = "quality_id";
    /**
     * The quality-control keys all begin with "quality_", which keeps them apart from same-named
     * extras in other features.
     */
    public static final String QUALITY_PROJECT = "quality_project";
    public static final String QUALITY_AGENCY_INFO = "quality_agency_info";
    public static final String QUALITY_GRADE = "quality_update_grade";
    public static final String QUALITY_NAV_TYPE = "quality_nav_type";
    public static final String QUALITY_ZGWT = "quality_zgwt";

/*  预算*/
    public static final String BUDGET_DOMINANT = "BUDGET_DOMINANT";
    /**
     * Budget keys use their upper-case names as their text, so the key string equals the constant
     * name.
     */
    public static final String BUDGET_MONTH = "BUDGET_MONTH";
    public static final String BUDGET_COST = "BUDGET_COST";
    public static final String BUDGET_ACCOUNT_DATA = "BUDGET_ACCOUNT_DATA";
    public static final String BUDGET_COMMERCIAL_DATA = "BUDGET_COMMERCIAL_DATA";
    public static final String BUDGET_PROJECT_DATA = "BUDGET_PROJECT_DATA";
    public static final String BUDGET_ADJUST_DATA = "BUDGET_ADJUST_DATA";
    public static final String BUDGET_ADJUST_YEAR = "BUDGET_ADJUST_YEAR";
    public static final String BUDGET_ADJUST_IS_LOOK = "BUDGET_ADJUST_IS_LOOK";
    public static final String BUDGET_ADJUST_SINGLE = "BUDGET_ADJUST_SINGLE";
    public static final String BUDGET_APPLY_DATA = "BUDGET_APPLY_DATA";
    public static final String BUDGET_ADJUST_CROSS = "BUDGET_ADJUST_CROSS";
    public static final String BUDGET_ADJUST_ACCOUNT_DATA = "BUDGET_ADJUST_ACCOUNT_DATA";
    public static final String BUDGET_ADJUST_ACCOUNT_RESULT_DATA = "BUDGET_ADJUST_ACCOUNT_RESULT_DATA";
    public static final String BUDGET_APPLY_UPDATE = "BUDGET_APPLY_UPDATE";
    public static final String BUDGET_ADJUST_UPDATE_DATA = "BUDGET_ADJUST_UPDATE_DATA";
    /**
     * Presumably carries JSON text; the value is only a key, and any JSON travels as the extra's
     * value.
     */
    public static final String BUDGET_ADJUST_JSON_STR = "BUDGET_ADJUST_JSON_STR";



    /**
     * Result codes 9013 to 9021 run in sequence with the budget codes above; 9022 and 9023 follow
     * for plan edits.
     */
    public static final int RESULT_BUDGET_ACCOUNT = 9013;
    public static final int RESULT_BUDGET_COMMERCIAL = 9014;
    public static final int RESULT_BUDGET_PROJECT = 9015;
    public static final int RESULT_FINISH_TASK = 9016;
    public static final int RESULT_FINISH_AUDIT = 9017;
    public static final int RESULT_BUDGET_ADJUST_ACCOUNT = 9018;
    public static final int RESULT_BUDGET_ADJUST = 9019;
    public static final int RESULT_BUDGET_APPLY = 9020;
    public static final int RESULT_BUDGET_ADJUST_UPDATE = 9021;
//  修改计划
    public static final int RESULT_UPDATE_TASK = 9022;//修改单个任务返回
    /**
     * 9023 is the highest code in the 9000 block.
     */
    public static final int RESULT_UPDATE_PLAN = 9023;//修改计划返回

    public static final int REQUEST_CAPTURE_SIGN = 1008;
    public static final int REQUEST_CODE_SELECT_HOUSE_NAME = 1004;
    public static final int REQUEST_CODE_BUILDING_NAME = 1005;
    public static final int REQUEST_CODE_FLOOR_NAME = 1006;
    /**
     * 1100 lies outside the 1004 to 1006 house and floor block next to it.
     */
    public static final int REQUEST_CODE_FLOOR_ONE_NAME = 1100;
    public static final int REQUEST_CODE_SELECT_CONTACTS = 1008;
    public static final int REQUEST_CODE_WARRANTY_URL = 1007;
    public static final int REQUEST_MATERIAL_APPLYFOR = 1010;
    public static final int REQUEST_WORKSELECTOPERATION = 1010;
    /**
     * 1114 continues the 1100-range codes used for transfer and dispatch.
     */
    public static final int REQUEST_TRANSFER_ORDER = 1114;
    //    /*摄像头 相册 选着 结果*/
    public static final int REQUEST_CODE_CAMERA = 10002;
    /**
     * 10003 follows REQUEST_CODE_CAMERA at 10002 and 0x2711 (10001).
     */
    public static final int REQUEST_CODE_SELECT_HOUSE = 10003;
//    维修
    public static final int REQUEST_CODE_HOUSE_START = 1030;
    /**
     * The repair flow uses 1030 and 1054, which are far apart numerically.
     */
    public static final int REQUEST_CODE_REPAIR = 1054;
    public static final String PRINCIPAL_DATA = "PRINCIPAL_DATA";
    public static final int REQUEST_QRCODE_SCAN = 1066;
    public static final int PERSON_TO_CONTACT = 1061;

    /**
     * Plain lowercase keys for task id and task object extras.
     */
    public static final String TASK_ID = "task_id";
    public static final String TASK_INFO = "task_info";

    /**
     * When used as SharedPreferences keys, these login values persist across restarts, so changing
     * a key's text loses access to what was stored under the old one.
     */
    public static final String SHARED_PREFERENCES_LOGIN_PASSWORD = "login_password";
    public static final String SHARED_PREFERENCES_LOGIN_ACCOUNT = "login_account";//门户账号
    // 登录状态 是否已经登陆过
    public static final String SHARED_PREFERENCES_LOGIN_ISLOGIN = "login_islogin";
    /**
     * The session key is stored under "login_user_session_key"; the reading side must use the same
     * text.
     */
    public static final String SHARED_PREFERENCES_LOGIN_USER_SESSION_KEY = "login_user_session_key";
    public static final String PATROL_POINT="patrol_point";
    // user_id
    public static final String SHARED_PREFERENCES_LOGIN_USER_ID = "login_user_id";
    /**
     * Codes 1083 to 1087 are consecutive for the maintenance screens.
     */
    public static final int MAINTAIN_POOL = 1083;
    public static final int MAINTAIN_MAIN = 1084;
    public static final int MAINTAIN_PEOPLE = 1085;
    public static final int MAINTAIN_HELP = 1086;
    public static final int MAINTAIN_TASK_REFRESH = 1087;

    public static final String SHARED_PREFERENCES_ACCOUNT_CODE = "account_code";
    // 客户编码
    public static final String SHARED_PREFERENCES_CUST_CODE = "cust_code";
    /**
     * 1116 sits just above REQUEST_TRANSFER_ORDER at 1114.
     */
    public static final int REQUEST_MISSED_INSPECTION = 1116;
    // 设备新版本参数
    public static final String EquipmentJson = "EquipmentJson";

    /**
     * The three ROOM_*_INTENT_VALUE constants are values rather than keys: "3", "4" and "5" are
     * strings, so compare them with equals, not ==. The RESULT_ROOM_* constants below are the keys
     * for the returned answers.
     */
    public static final String ROOM_INTENT_BEAN = "roomIntentBean";
    public static final String ROOM_IS_TERRIBLE_INTENT_VALUE = "3";
    public static final String ROOM_TERRIBLE_TYPE_INTENT_VALUE = "4";
    public static final String ROOM_TERRIBLE_COMPANY_INTENT_VALUE = "5";
    public static final String RESULT_ROOM_IS_TERRIBLE_INTENT_VALUE = "isTerrible";
    public static final String RESULT_ROOM_TERRIBLE_TYPE_INTENT_VALUE = "terribleType";
    /**
     * "isTerrible", "terribleType" and "terribleCompany" use camel case, unlike most keys in this
     * class.
     */
    public static final String RESULT_ROOM_TERRIBLE_COMPANY_INTENT_VALUE = "terribleCompany";

    //回传code
    public static final int RESULT_DEPT = 9011;
    /**
     * Result codes in the 9000 range; 9001 to 9012 are spread across this block and the budget
     * block above.
     */
    public static final int RESULT_MONTH = 9012;
    public static final int RESULT_PRINCIPAL = 9009;
    public static final int RESULT_DEPARTMENT = 9005;
    public static final int RESULT_COST = 9003;
    public static final int RESULT_LABEL = 9002;
    /**
     * 9001 is the lowest result code in this class's 9000 range.
     */
    public static final int ACTIVITY_RESULT_REFRESH = 9001;
    public static final int ACTIVITY_RESULT_FILE = 9004;
    public static final int ACTIVITY_ADD_PLAN = 9010;
    public static final String TYPE_TASK = "TYPE_TASK";

    /**
     * "VISITOE" is the spelling in both the names and the key text, and lookups must use it
     * exactly.
     */
    public static final String VISITOE_DATA = "VISITOE_DATA";
    public static final String VISITOE_IS_Y = "VISITOE_IS_Y";
    public static final String PROJECTID = "PROJECTID";
    public static final int REQUEST_DISPATCH_ORDER = 1103;

    public static final String TITLE = "title";
    /**
     * The two platform values are 0 and 1; code choosing between them compares against these ints.
     */
    public static final int PLATFORM_LEARN  = 0;
    public static final int PLATFORM_SAS  = 1;

    /**
     * Codes descend from 1076 to 1071 down this block.
     */
    public static final int REQUEST_REFRESH_DATA = 1076;
    public static final int REQUEST_GOODS = 1075;
    public static final int REQUEST_ITEM_TO_VIDEO = 1074;
    public static final int REQUEST_STANDARD_TO_ITEM = 1073;
    public static final int REQUEST_ORDER_TO_POINT = 1072;
    public static final int REQUEST_EXPOINT_TO_PARAMETER = 1071;

//  云认证考试类型
public static final String EXAM_TYPE_CLASS="课程";
//  云认证考试类型
public static final String EXAM_TYPE_CLASS_PACKAGE="课程包";

    /**
     * 111 is far below the other request codes, which start around 985.
     */
    public static final int ENTER_FIXED_FLITER = 111;

    /**
     * The key text "pk_std" differs from the constant name, so searching the text will not find
     * the name.
     */
    public static final String QUALITY_STD_PK = "pk_std";

//    人员档案
    public static final String PERSON_DOCUMENT_DETAIL_ID = "PERSON_DOCUMENT_DETAIL_ID";//人员档案id

    /**
     * "maintance" is spelled this way in both key texts, and readers must match it exactly.
     */
    public static final String FIXED_ASSET_MAINTANCE = "fixed_asset_maintance";
    public static final String CHOICE_EXECUTOR= "choice_executor";
    public static final String FIXED_ASSET_MAINTANCE_ID = "fixed_asset_maintance_id";

    /*直接嵌入h5的url*/
    public static final String SHARE_WX_URL = "share_wx_url";
    /*分享内容*/
    public static final String SHARE_WX_CONTENT = "share_wx_content";
    /*分享标题*/
    public static final String SHARE_WX_TITLE = "share_wx_title";
    /*分享来源*/
    public static final String SHARE_WX_SOURCE = "share_wx_source";
    /**
     * The share keys all begin with "share_wx_"; the session key text is "share_wx_session".
     */
    public static final String SHARE_WX_SESSION = "share_wx_session";
    /*分享朋友圈*/
    public static final String SHARE_WX_TIME_LINE = "share_wx_time_line";
    /*分享类型*/
    public static final String SHARE_WX_TYPE = "share_wx_session";
    // 模板传递
    public static final String TEMPLATE_DATA = "TEMPLATE_DATA";


    /**
     * 1046 falls between REQUEST_CODE_COMPANY at 1045 and HOUSE_SEARCH_REQUEST at 1047.
     */
    public static final int ACCOMPANYING_PERSON_SIGN = 1046;
    // PDF_IS_LOCAL---点击PDF是在多功能平台还是作为图片上传的
    public static final String PDF_IS_LOCAL= "PDF_IS_LOCAL";
    /**
     * 1092 sits in the 1088 to 1095 block of later feature codes.
     */
    public static final int COLLECT_FACE = 1092;

    public static final String EDIT_TASK_FINISHI_TIME = "EDIT_TASK_FINISHI_TIME";

    /*采集人脸完成*/
    public static final String FACE_COLLECTION_COMPLETED = "com.face.collection.completed";
    /**
     * Non-final, so unlike the final codes it cannot be a switch case label and can be reassigned
     * at run time.
     */
    public static int REQUEST_CLOCK_IN_ACTION = 1091;
    public static final String Evaluation_Success = "evaluation_success";

    public static final String MAINTAIN_SUCCESS_GO_USER_EVALUATE = "maintain_success_go_user_evaluate";
    /**
     * "app_config" and "common_setting" above are different strings, so data under one is not
     * visible through the other.
     */
    public static final String SHARED_PREFERENCES_APP_CONFIG = "app_config";

    /**
     * The key text says "environment", while the constant name says "ENVIRONMENTAL".
     */
    public static final String ENVIRONMENTAL_DETAIL_ID = "environment_detail_id";
    public static final String ENVIRONMENTAL_DETAIL_TYPE = "environment_detail_type";

    public static final String SALARY_RANKING_TYPE = "SALARY_RANKING_TYPE";
    public static final String SELECT_DEPARTMENT_PATH = "SELECT_DEPARTMENT_PATH";

    /**
     * The text of the next constant's name is spelled "RQUEST"; code must use it as declared.
     */
    public static final int REQUEST_LINE_TYPE = 1093;
    public static final int RQUEST_ADD_CHECK_SITUATION = 1124;
    /**
     * The warehouse keys carry organization and warehouse pk values under separate names.
     */
    public static final String PUT_WAREHOUSE_ACTIVITY_PK_ORG = "put_warehouse_activity_pk_org";
    public static final String PUT_WAREHOUSE_ACTIVITY_PK_WARE = "put_warehouse_activity_pk_ware";
    public static final String SELECT_PUT_GOODS_ACTIVITY = "select_put_goods_activity";
    public static final int REQUEST_SELECT_PERSON = 1094;
    public static final String WORK_HOURS_PK_BILL = "work_hours_pk_bill";
    public static final String WORK_HOURS_PK_APPROVAL = "work_hours_pk_approval";
    public static final int REQUEST_ATTENDANCE = 1095;
    /**
     * "week_plant_completed" is the exact key text.
     */
    public static final String WEEK_PLANT_COMPLETED = "week_plant_completed";
    public static final String PLAN_ID = "PLAN_ID";
    public static final String PLAN_START_DATE = "PLAN_START_DATE";
    public static final String PLAN_END_DATE = "PLAN_END_DATE";
    /**
     * "fowTypeId" is camel case, while "fowuser_id" uses an underscore.
     */
    public static final String FOWTYPEID = "fowTypeId";
    public static final String FOWUSER_ID = "fowuser_id";
    public static final String CHECK_PROJECT_UPDATE_ACTIVITY = "check_project_update_activity";
    public static final String ENERTGY_METER_TYPE = "enertgy_meter_type";
    public static final String ENERTGY_METER_DETAIL = "enertgy_meter_detail";
    public static final String ENERTGY_METER_DETAIL_CONTENT = "enertgy_meter_detail_content";
    /**
     * 1079 for the fixed-check scan sits between the 1078 and 1080 codes.
     */
    public static final int FIXED_CHECK_SCAN = 1079;                                                                      // 固定检查扫码
    public static final String WORK_HOURS_ADAPTER_JUMP_IF_FREE_INFO = "work_hours_adapter_jump_if_free_info";

    /**
     * Task-editing keys; "edit_task" and "EDIT_TASK_FINISHI_TIME" above are different texts.
     */
    public static final String EDIT_TASK = "edit_task";
    public static final String NEW_TASK_DATA = "NEW_TASK_DATA";
    public static final String COMMON_INSPECTION_POINT = "common_inspection_point";
    public static final String IS_SIGN = "is_sign";
    public static final String IS_SIGN_BEGIN = "is_sign_begin";

    public static final String IS_SEND_ORDERS = "is_send_orders";
    public static final String IS_ROB = "is_rob";
    /**
     * 1080 is the people-picker request code.
     */
    public static final int GO_TO_SELECT_PEOPLE = 1080; //选择人员列表请求码
    public static final String ROOM_INTENT_PROBLEM = "roomTerrible";
    public static final String DELETE_SUCCESS = "DELETE_SUCCESS";
    public static final String IS_VISIBLE_VIEW = "IS_VISIBLE_VIEW";
    /**
     * The two common-inspection fragment keys differ only by "_if_line".
     */
    public static final String COMMONINSPECTION_FRAGMENT_IF_LINE_INTENT = "common_inspection_fragment_if_line_intent";
    public static final String COMMONINSPECTION_FRAGMENT_INTENT = "common_inspection_fragment_intent";
    public static final String COMMON_INSPECTION = "common_inspection";
    public static final String INSPECTION_VIEW_DETAIL = "inspection_view_detail";
    public static final String VIEW_INSPECTION_DISPATH = "view_inspection_dispath";
    public static final String VIEW_HELP_PERSON_LIST = "view_help_person_list";
    public static final String PARENT_TASK_DATA = "PARENT_TASK_DATA";
    public static final String UPDATE_PLAN_DATA = "UPDATE_PLAN_DATA";
    public static final String UPDATE_PLAN_TASK_DATA = "UPDATE_PLAN_TASK_DATA";
    /**
     * Plan keys; "weeks_detail_FLAG" mixes case in its text.
     */
    public static final String MONTH_TASK = "month_task";
    public static final String WEEKS_INFO = "weeks_info";
    public static final String WEEKS_DETAIL = "weeks_detail";
    public static final String WEEKS_DETAIL_FLAG = "weeks_detail_FLAG";
    public static final String REFRESH_PLAN_DETAIL = "REFRESH_PLAN_DETAIL";
    /**
     * The name starts with a lowercase i, and so does its key text.
     */
    public static final String iS_DISTRIBUTE_TASK = "iS_DISTRIBUTE_TASK";
    /**
     * 1088 sits in the 1088 to 1095 range of newer feature codes.
     */
    public static final int REQUEST_TO_METER_READING = 1088;
    public static final int WORK_REPORTING =1089;                                                                        //工作汇报填写回传
    public static final int REQUEST_SET_ABNORMAL_EVENT = 1089;
    /**
     * 1090 is the mobile-payment add request code.
     */
    public static final int MOBILE_PAYMENT_ADD = 1090;

    /**
     * 2048 is 0x800.
     */
    public static final int RESULT_CROSS_ACTIVITY = 2048;

    /**
     * The renovation codes reuse values in the 1077 to 1079 range.
     */
    public static final int RENOVATION_SCAN_POINT = 1079;
    public static final int RENOVATION_SCAN_REFRESH = 1078;
    public static final int RENOVATION_REFRESH = 1077;
    public static final int RENOVATION_INSPECTION_REFRESH = 1077;
    public static final String RENOVATION_INSPECTION_SCAN = "renovation_inspection_scan";
    /**
     * 1078 here shares a range with the renovation codes above.
     */
    public static final int SPLASH_DATA = 1078;
    public static final int RENOVATION_SCAN = 1065;
    /**
     * The key text equals the constant name.
     */
    public static final String LEARNTIME = "LEARNTIME";


    /**
     * 272, 273 and 274 are consecutive codes below the 1000 range.
     */
    public static final int RENOVATION_RECORDS = 273;
    public static final int RENOVATION_RECORDS_SCAN = 274;

    public static final int WORK_SELECT = 272;
    /**
     * 1081 and 1082 close the inspection codes in this block.
     */
    public static final int INSPECTION_ITEM_FINISH = 1081;

    public static final int INSPECTION_MAIN_REFRESH = 1082;

    /**
     * "requistion" is spelled this way in both name and key.
     */
    public static final String MATERIAL_REQUISTION = "material_requistion";
    /**
     * Both fence actions share the "com.fence." prefix, and a receiver must register the exact
     * string.
     */
    public static final String NEW_FENCE_BROADCAST_ACTION = "com.fence.broadcast";
    public static final String RESTART_LOCATION_ACTION = "com.fence.restart.location";
    /**
     * This key mixes camel case and an underscore.
     */
    public static final String WOEK_ORDER_DETAIL_ACTIVITY_SIGN = "workOrderDetailActivity_sign";
}
