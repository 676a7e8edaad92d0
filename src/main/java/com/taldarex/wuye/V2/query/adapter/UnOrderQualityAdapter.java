/*
 * Binds UNOrderPZData entries to quality list rows, showing type, standard name, subject name,
 * frequency and code. The layout's state icon is hidden on every bind.
 */
package com.taldarex.wuye.V2.query.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.query.bean.UNOrderPZData;

import java.util.List;

public class UnOrderQualityAdapter extends BaseQuickAdapter<UNOrderPZData, BaseViewHolder> {
    public UnOrderQualityAdapter(int layoutResId, List<UNOrderPZData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UNOrderPZData item) {

        TextView textType = (TextView) helper.getView(R.id.taldarex_quality_qpi_list_type);
        textType.setText(item.TypeName);

        ImageView imageState = (ImageView) helper.getView(R.id.taldarex_quality_qpi_list_state);
        // INVISIBLE rather than GONE keeps the icon's space, so the other views keep their
        // positions.
        imageState.setVisibility(View.INVISIBLE);

        TextView textItName = (TextView) helper.getView(R.id.taldarex_quality_qpi_list_name);
        textItName.setText(item.StdName);

        TextView textSkillName = (TextView) helper.getView(R.id.taldarex_quality_qpi_list_skill);
        textSkillName.setText(item.SubjectName);

        TextView textFrequency = (TextView) helper.getView(R.id.taldarex_quality_qpi_list_frequency);
        // Frequency is set only when non-empty. For null or "", the TextView keeps whatever text
        // it already holds from the layout or an earlier bind.
        if (!TextUtils.isEmpty(item.Frequency)) {
            textFrequency.setText(item.Frequency);
        }

        TextView textPzCode = (TextView) helper.getView(R.id.taldarex_quality_qpi_code);
        textPzCode.setText(item.Code);
    }
}
