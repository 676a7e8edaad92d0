package com.taldarex.wuye.V2.ehs.manager;

import com.taldarex.wuye.V2.ehs.bean.SpecialTypeBean;
import com.taldarex.wuye.V2.ehs.bean.SpecialWorkBean;
import com.taldarex.wuye.V2.ehs.bean.SpecialWorkItem;

import java.util.List;

/**
 * 特种作业: the kinds of work, the special work of a project, one record, a new or changed record, and
 * finishing or auditing one. One instance is shared by the screens that observe it; submissions answer
 * "提交成功".
 */
public class SpecialWorkManager extends EhsManager {
    private static final String EHS = "/LsInterfaceServer/ehs/";

    public static SpecialWorkManager getInstance() {
        return SpecialWorkManagerHolder.INSTANCE;
    }

    private static class SpecialWorkManagerHolder {
        private static final SpecialWorkManager INSTANCE = new SpecialWorkManager();
    }

    /**
     * The kinds of special work (SpecialTypeBean).
     */
    public void getSpecialTypes() {
        post(EHS + "queryspecialtype", params(), SpecialTypeBean.class);
    }

    /**
     * One page of a project's special work (SpecialWorkBean); a null filter is not applied, isMine "Y"
     * keeps the work that waits for the user.
     */
    public void getAccidentList(String pk_project, String pk_worktype, int pageSize, int page, String startTime,
                                String endTime, String isFinish, String isMine) {
        post(EHS + "queryspecialwork", params("pk_project", pk_project, "pk_worktype", pk_worktype,
                "pageSize", String.valueOf(pageSize), "pageNum", String.valueOf(page), "start_time", startTime,
                "end_time", endTime, "finish_state", isFinish, "isMine", isMine), SpecialWorkBean.class);
    }

    /**
     * One record (SpecialWorkItem).
     */
    public void getSpecialWorkDetail(String pk_specialwork) {
        post(EHS + "queryspecialworkdetail", params("pk_specialwork", pk_specialwork), SpecialWorkItem.class);
    }

    /**
     * A new record of the project, or a change of the record pk_specialwork when it is given.
     */
    public void saveSpecialWork(String pk_specialwork, String pk_project, String pk_org, String pk_worktype,
                                String work_detail, String work_address) {
        post(EHS + "savespecialwork", params("pk_specialwork", pk_specialwork, "pk_project", pk_project,
                "pk_org", pk_org, "pk_worktype", pk_worktype, "work_detail", work_detail,
                "work_address", work_address), null);
    }

    /**
     * Finishing (state 完成) or auditing (审核, 完工审核; spot_check_result "Y" passes, "N" rejects) a record,
     * with its text, photos and, for the finishing audit, the suggestion.
     */
    public void changeState(String pk_specialwork, String state, String spot_check_result, String content,
                            List<String> photos, String suggest) {
        post(EHS + "changespecialworkstate", params("pk_specialwork", pk_specialwork, "state", state,
                "spot_check_result", spot_check_result, "content", content, "suggest", suggest), photos, null);
    }
}
