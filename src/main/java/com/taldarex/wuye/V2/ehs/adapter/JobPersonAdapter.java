/*
 * Shows each work person's name and document name in a row with a delete button whose presence
 * follows the isAdd flag. When isAdd is true the button is shown and registered through
 * addOnClickListener, so its taps go to the child-click listener the caller sets on this adapter,
 * not to code here.
 */
package com.taldarex.wuye.V2.ehs.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.V2.ehs.bean.JobPersonBean;
import com.xinyuan.wuye.R;

import java.util.List;

/**
 * 描述：作业人适配器
 */
public class JobPersonAdapter extends BaseQuickAdapter<JobPersonBean, BaseViewHolder> {
    private boolean isAdd;
    public JobPersonAdapter(int layoutResId, List<JobPersonBean> data) {
        super(layoutResId, data);
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    @Override
    protected void convert(BaseViewHolder helper, JobPersonBean item) {
        helper.setText(R.id.name_tv,item.getPersonname());
        // The name view id comes from com.xinyuan.wuye.R, and these ids come from
        // com.taldarex.wuye.R.
        helper.setText(com.taldarex.wuye.R.id.id_name_tv,item.getEmployeepapersname());
        View deleteBtn = helper.getView(com.taldarex.wuye.R.id.btn_delete);
        // INVISIBLE keeps the button's space in the row layout; the flag is read at bind time, so
        // setAdd only shows on rows bound after it.
        if(isAdd){
            deleteBtn.setVisibility(View.VISIBLE);
            helper.addOnClickListener(com.taldarex.wuye.R.id.btn_delete);
        }else{
            deleteBtn.setVisibility(View.INVISIBLE);
        }
    }
}
