package com.taldarex.wuye.sas.task.ui;

/**
 * 待审核: the tasks waiting for the user's audit; a task opens its audit.
 */
public class AuditFragment extends TaskFragment {

    @Override
    String kind() {
        return "audit";
    }

    @Override
    void openTask(String taskId) {
        AuditTaskInfoDetailActivity.start(getActivity(), taskId);
    }
}
