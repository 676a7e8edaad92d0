package com.taldarex.wuye.V2.experienceLibrary;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;

/**
 * Lists the experience types. A tap returns the type to the caller as "pk_type" and "pk_name"
 * with RESULT_OK and closes the picker, so the context must be the picking Activity.
 */
public class ExperienceTypeAdapter extends BaseQuickAdapter<ExperienceType, BaseViewHolder> {

    public ExperienceTypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ExperienceType item) {
        helper.setText(R.id.tv_type_name, item.name);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("pk_type", item.pk_datadictionary);
                intent.putExtra("pk_name", item.name);
                ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
                ((Activity) mContext).finish();
            }
        });
    }
}
