/*
 * Shows each GridItem as a button in a BaseQuickAdapter list, with the item's name as its text and
 * a style set by its isChoice flag. Tapping a button ends the host activity with RESULT_OK and
 * returns the item's name under "lineType".
 */
package com.taldarex.wuye.V2.person_position.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.ehs.bean.GridItem;

import java.util.List;

public class StringGridAdapter extends BaseQuickAdapter<GridItem,BaseViewHolder> {

    public StringGridAdapter(int layoutResId, List<GridItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GridItem item) {
        // The listener is set again on every bind, so a recycled row always reports the item it
        // currently shows.
        Button btn = helper.getView(R.id.btn_item_grid_content);
        btn.setText(item.name);
        btn.setTextColor(getColor(item.isChoice));
        btn.setBackgroundResource(getBgColor(item.isChoice));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Casts mContext to Activity; the launching intent is reused as the result, so its
                // existing extras are returned as well.
                Intent intent = ((Activity) mContext).getIntent();
                intent.putExtra("lineType", item.name);
                ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
                ((Activity) mContext).finish();
            }
        });
    }

    /**
     * Blue text for the chosen item, gray for the others.
     */
    private int getColor(boolean isChoice) {
        if(isChoice){
            return Color.parseColor("#01CEFF");
        }else{
            return Color.parseColor("#999999");
        }
    }

    /**
     * Drawable counterpart of getColor, chosen by the same flag.
     */
    private int getBgColor(boolean isChoice) {
        if(isChoice){
            return R.drawable.tv_stroke_bule_common;
        }else{
            return R.drawable.tv_stroke_gray;
        }
    }
}
