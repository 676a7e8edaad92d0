package com.taldarex.wuye.V2.performance.manager;

import com.taldarex.wuye.V2.ehs.manager.EhsManager;
import com.taldarex.wuye.V2.performance.bean.DeductionBean;
import com.taldarex.wuye.V2.performance.bean.PerformanceBean;

/**
 * 绩效: the user's sheets, the months and sheets the user reviews, one sheet, its deductions, and the steps of a
 * sheet (evaluating, confirming, signing). Observers get the beans, the server's Result text on a step, or its
 * message as a String when it refuses.
 */
public class PerformanceManager extends EhsManager {
    private static final String PATH = "/LsInterfaceServer/phoneServer/";

    /** role "mine": the user's own sheets; "review": those the user reviews of the month. An empty state means all. */
    public void queryList(String role, String month, String state) {
        post(PATH + "queryPerformanceList", params("role", role, "month", month, "state", state), PerformanceBean[].class);
    }

    /** The months of the sheets the user reviews, with the sheets waiting and done. */
    public void queryReviewMonths() {
        post(PATH + "queryPerformanceReview", params(), PerformanceBean[].class);
    }

    public void queryDetail(String id) {
        post(PATH + "queryPerformanceDetail", params("id", id), PerformanceBean.class);
    }

    /** The points the staff member's recorded faults of the sheet's month take off its items. */
    public void queryDeduction(String id) {
        post(PATH + "queryPerformanceDeduction", params("id", id), DeductionBean[].class);
    }

    /** The user's scores (a JSON array, one per item in order) and evaluation, as the sheet's owner or reviewer. */
    public void submitEvaluation(String id, String scores, String evaluate) {
        post(PATH + "submitPerformanceEvaluation", params("id", id, "scores", scores, "evaluate", evaluate), null);
    }

    /** The owner agrees to the reviewer's scores. */
    public void confirm(String id) {
        post(PATH + "confirmPerformance", params("id", id), null);
    }

    /** The owner signs the confirmed sheet, which ends it. */
    public void sign(String id) {
        post(PATH + "signPerformance", params("id", id), null);
    }
}
