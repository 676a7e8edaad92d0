/*
 * Renders staff record rows from one item layout. Each row holds both a title view and an entry
 * block, and convert shows one or the other depending on the item type. Types 1 and 2 set a fixed
 * section heading; type 3 fills the entry from a LearnBean and type 4 from a WorkHistory.
 */
package com.taldarex.wuye.sas.task.adpter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.mine.bean.LearnBean;
import com.taldarex.wuye.V2.mine.bean.WorkHistory;
import com.taldarex.wuye.sas.task.bean.UserDetailItem;

import java.util.List;

/**
 * 员工档案的学习经历与工作经历: title rows (type 1, 2) and entry rows (type 3, 4).
 */
public class UserDetailAdapter extends BaseQuickAdapter<UserDetailItem, BaseViewHolder> {

    public UserDetailAdapter(int layoutResId, List<UserDetailItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserDetailItem item) {
        // Only types 1 and 2 count as titles; every other type shows the entry block.
        boolean isTitle = item.getType() == 1 || item.getType() == 2;
        // Visibility is set on every bind because holders are recycled; without this, a holder
        // last used for a title would keep its entry hidden.
        helper.getView(R.id.user_detail_title).setVisibility(isTitle ? View.VISIBLE : View.GONE);
        helper.getView(R.id.user_detail_content).setVisibility(isTitle ? View.GONE : View.VISIBLE);
        switch (item.getType()) {
            case 1:
                helper.setText(R.id.user_detail_title, "学习经历");
                break;
            case 2:
                helper.setText(R.id.user_detail_title, "工作经历");
                break;
            case 3:
                LearnBean learnBean = item.getLearnBean();
                // The range joins start and end with " ~ "; for example, start "2010" and end
                // "2014" show "2010 ~ 2014".
                helper.setText(R.id.user_detail_time, learnBean.getStartDate() + " ~ " + learnBean.getEndDate());
                helper.setText(R.id.user_detail_name, learnBean.getSchool());
                // Major and education share one line, separated by two spaces.
                helper.setText(R.id.user_detail_desc, learnBean.getMajor() + "  " + learnBean.getEducation());
                break;
            case 4:
                WorkHistory workBean = item.getWorkBean();
                helper.setText(R.id.user_detail_time, workBean.getStartDate() + " ~ " + workBean.getEndDate());
                helper.setText(R.id.user_detail_name, workBean.getCompany());
                helper.setText(R.id.user_detail_desc, workBean.getPosition());
                break;
        }
    }
}
