package com.taldarex.wuye.V2.ehs.manager;

import android.text.TextUtils;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.ehs.bean.AccidentBean;
import com.taldarex.wuye.V2.ehs.bean.AccidentItem;
import com.taldarex.wuye.V2.ehs.bean.AddAccident;
import com.taldarex.wuye.V2.ehs.bean.ContingencyTypeResultBean;
import com.taldarex.wuye.V2.ehs.bean.NotificationPersonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 事故: the accident types, the accidents of a project, a new accident, an accident's detail, the staff
 * to notify and its finishing. One instance is shared by the screens that observe it; a new accident
 * answers "提交成功", a finished one "事件完成".
 */
public class AccidentManager extends EhsManager {
    private static final String EHS = "/LsInterfaceServer/ehs/";

    public static AccidentManager getInstance() {
        return AccidentManagerHolder.INSTANCE;
    }

    private static class AccidentManagerHolder {
        private static final AccidentManager INSTANCE = new AccidentManager();
    }

    /**
     * The type tree of accidents (ContingencyTypeResultBean).
     */
    public void getAccidentTypes() {
        post(EHS + "queryaccidenttype", params(), ContingencyTypeResultBean.class);
    }

    /**
     * One page of a project's accidents (AccidentBean); a null filter is not applied, isMine "Y" keeps
     * the accidents that wait for the user.
     */
    public void getAccidentList(String pk_project, String pk_onetype, String pk_accidenttype, int pageSize, int page,
                                String startTime, String endTime, String isFinish, String isMine) {
        post(EHS + "queryaccident", params("pk_project", pk_project, "pk_onetype", pk_onetype,
                "pk_accidenttype", pk_accidenttype, "pageSize", String.valueOf(pageSize), "pageNum", String.valueOf(page),
                "start_time", startTime, "end_time", endTime, "state", isFinish, "isMine", isMine), AccidentBean.class);
    }

    /**
     * One accident with its people, property and measures (AccidentItem).
     */
    public void getAccidentDetail(String pk_accidentevent) {
        post(EHS + "queryaccidentdetail", params("pk_accidentevent", pk_accidentevent), AccidentItem.class);
    }

    /**
     * The staff of the organisation to push messages to (NotificationPersonBean).
     */
    public void getNotificationPersons(String pk_org) {
        post(EHS + "querypushperson", params("pk_org", pk_org), NotificationPersonBean.class);
    }

    /**
     * A new accident: its entries go as JSON lists, the people to notify as comma-joined staff keys,
     * and the files, videos and pictures as parts.
     */
    public void addAccident(String pk_project, String pk_accidenttype, String happen_time, String address,
                            String experience, String government, String verdict, String isInjured,
                            List<AddAccident> injured, String isProperty, List<AddAccident> property,
                            List<AddAccident> safe, List<String> pushIds, List<String> files, List<String> videos,
                            List<String> pictures) {
        List<String> parts = new ArrayList<>();
        for (List<String> list : new List[]{files, videos, pictures}) {
            if (list != null) {
                parts.addAll(list);
            }
        }
        post(EHS + "addaccident", params("pk_project", pk_project, "pk_accidenttype", pk_accidenttype,
                "happen_time", happen_time, "address", address, "experience", experience, "government", government,
                "verdict", verdict, "isInjured", isInjured, "injured", GsonUtils.getGsson().toJson(injured),
                "isProperty", isProperty, "property", GsonUtils.getGsson().toJson(property),
                "safe", GsonUtils.getGsson().toJson(safe),
                "pushIds", pushIds == null ? "" : TextUtils.join(",", pushIds)), parts, null);
    }

    /**
     * Finishing an accident: measures, cause, outcome, opinion and the staff to notify (comma-joined).
     */
    public void finishAccident(String pk_accidentevent, String measure, String reason, String finish_state,
                               String suggest, String pushIds) {
        post(EHS + "finishaccident", params("pk_accidentevent", pk_accidentevent, "measure", measure,
                "reason", reason, "finish_state", finish_state, "suggest", suggest, "pushIds", pushIds), null);
    }
}
