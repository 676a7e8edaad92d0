/*
 * Binds a building's floors inside the building picker, reusing the building row's view ids. It
 * hides the nested list and flag icon, and indents and greys the title. Tapping a floor returns
 * the building index and the floor's index to the calling Activity through setResult and finish.
 */
package com.taldarex.wuye.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseFloorBean;

public class BuildingUnitAdapter extends BaseQuickAdapter<HouseFloorBean,BaseViewHolder> {

    public BuildingUnitAdapter(int layoutResId) {
        super(layoutResId);
    }
    /**
     * Building index set through setBuildingPosition before the adapter is attached; it stays 0 if
     * never set.
     */
    private int mPosition;

    @Override
    protected void convert(final BaseViewHolder helper, HouseFloorBean item) {

        TextView title = helper.getView(R.id.tv_building_name);
        title.setText(item.getFloorName());
        LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) title.getLayoutParams();
        // 20dp is converted to pixels, since layout margins are given in pixels.
        mLayoutParams.leftMargin=Utils.dip2px(20.0F);
        title.setLayoutParams(mLayoutParams);
        helper.setTextColor(R.id.tv_building_name,mContext.getResources().getColor(R.color.color_666666));
        helper.getView(R.id.recycler_unit).setVisibility(View.GONE);
        ImageView iv = helper.getView(R.id.iv_flag);
        iv.setVisibility(View.GONE);
        // indexOf gives the first floor in mData equal to item, and that index is reported as
        // floorCurrent.
        final int itemPosition = mData.indexOf(item);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = ((Activity) mContext).getIntent();
                mIntent.putExtra("buildingCurrent", mPosition);
                mIntent.putExtra("floorCurrent", itemPosition);
                ((Activity) mContext).setResult(Activity.RESULT_OK, mIntent);
                ((Activity) mContext).finish();
            }
        });
    }

    public void  setBuildingPosition(int position){
        mPosition=position;
    }
}
