/*
 * Fills single-text rows with the question type name of each RectifyQuestionTypeBean. The adapter
 * is built on CommonAdapter and typed with the ViewHolder below. onBindView only sets that one
 * text.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.RectifyQuestionTypeBean;
import com.taldarex.wuye.system.CommonAdapter;

import java.util.List;

public class QPIProblemListAdapter extends CommonAdapter<RectifyQuestionTypeBean, QPIProblemListAdapter.ViewHolder> {

    public QPIProblemListAdapter(Context context, int layoutId, List<RectifyQuestionTypeBean> mDatas) {
        super(context, layoutId, mDatas);
    }

    @Override
    public void onBindView(RectifyQuestionTypeBean bean, ViewHolder holder, int pos) {
        holder.projectName.setText(bean.getQuestionTypeName());
    }

    public static class ViewHolder extends CommonAdapter.ViewHolder{

        private TextView projectName;

        public ViewHolder(View view) {
            super(view);
            // The layout passed to the constructor must contain this id. Otherwise the field stays
            // null and binding fails.
            projectName = (TextView) view.findViewById(R.id.floor_name_tv);
        }
    }
}
