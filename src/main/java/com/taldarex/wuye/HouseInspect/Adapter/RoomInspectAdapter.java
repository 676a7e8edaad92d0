/*
 * Shows each RoomDetailBean as a cell labelled with its HouseSerialNumber, colours that label from
 * the numeric ClolerCode, and opens HouseWaitCheckActivity for the room's PkHouse when the cell is
 * tapped. The screen is started with request code 2048, so the hosting Activity's onActivityResult
 * must check for that code to receive the result. Nothing is launched unless the adapter's context
 * is an Activity.
 */
package com.taldarex.wuye.HouseInspect.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.HouseInspect.Activity.HouseWaitCheckActivity;
import com.taldarex.wuye.HouseInspect.Bean.RoomDetailBean;
import com.taldarex.wuye.R;

import java.util.List;

public class RoomInspectAdapter extends BaseQuickAdapter<RoomDetailBean, BaseViewHolder> {

    public RoomInspectAdapter(int layoutResId, List<RoomDetailBean> data) {
        super(layoutResId, data);
    }

    /**
     * Codes 1 to 7 each pick a text colour and a matching rectangle drawable. For any other code
     * nothing is set, so the view keeps the colour and background it already had, which for a
     * recycled view can be another room's.
     */
    @Override
    protected void convert(BaseViewHolder helper, final RoomDetailBean item) {
        helper.setText(R.id.tv_room_name, item.HouseSerialNumber);
        switch (item.ClolerCode) {
            case 1:
                //Red #ff0000
                helper.setTextColor(R.id.tv_room_name, getColor(R.color.taldarex_ff0000));
                helper.setBackgroundRes(R.id.tv_room_name, R.drawable.inspect_room_red_rectangle);
                break;
            case 2:
                //Blue
                helper.setTextColor(R.id.tv_room_name, getColor(R.color.inspection_doing_color));
                helper.setBackgroundRes(R.id.tv_room_name, R.drawable.inspect_room_blue_rectangle);
                break;
            case 3:
                //Green #00ce00
                helper.setTextColor(R.id.tv_room_name, getColor(R.color.color_ff00ce00));
                helper.setBackgroundRes(R.id.tv_room_name, R.drawable.inspect_room_green_rectangle);
                break;
            case 4:
                //Brilliant Red #FF17C4
                helper.setTextColor(R.id.tv_room_name, getColor(R.color.color_FF17C4));
                helper.setBackgroundRes(R.id.tv_room_name, R.drawable.inspect_room_brilliant_red_rectangle);
                break;
            case 5:
                //Orange #fc8d1b
                helper.setTextColor(R.id.tv_room_name, getColor(R.color.color_fc8d1b));
                helper.setBackgroundRes(R.id.tv_room_name, R.drawable.inspect_room_orange_rectangle);
                break;
            case 6:
                //Shallow Blue
                helper.setTextColor(R.id.tv_room_name, getColor(R.color.inspection_repair_color));
                helper.setBackgroundRes(R.id.tv_room_name, R.drawable.inspect_room_shallow_blue_rectangle);
                break;
            case 7:
                //Gray #999999
                helper.setTextColor(R.id.tv_room_name, getColor(R.color.color_999999));
                helper.setBackgroundRes(R.id.tv_room_name, R.drawable.inspect_room_gray_rectangle);
                break;
        }
        // The listener is attached again on every bind so that it captures the item currently
        // bound to this view.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // startActivityForResult exists only on Activity, so with any other context the
                // tap does nothing.
                if (mContext instanceof Activity) {
                    Activity activity = (Activity) mContext;
                    Intent intent = new Intent(activity, HouseWaitCheckActivity.class);
                    intent.putExtra("PkHouse", item.PkHouse);
                    activity.startActivityForResult(intent, 2048);
                }
            }
        });
    }

    /**
     * Turns a colour resource id into its ARGB value through the adapter's context; each case
     * above depends on it.
     */
    private int getColor(int color) {
        return mContext.getResources().getColor(color);
    }
}
