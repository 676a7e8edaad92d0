package com.taldarex.wuye.sas.task.ui;

/**
 * 待审核: the tasks waiting for the user's audit; a task opens its audit.
 */
public class AuditFragment extends TaskFragment {

    @Override
    String kind() {
        return "audit";
    }

    /** The audit page's 新建 opens the month reports waiting for audit. */
    @Override
    Class<?> createScreen() {
        return AuditManagerMonthTaskActivity.class;
    }

    @Override
    void openTask(String taskId) {
        AuditTaskInfoDetailActivity.start(getActivity(), taskId);
    }
}
