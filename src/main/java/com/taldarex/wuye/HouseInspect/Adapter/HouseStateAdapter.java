/*
 * Lists house states with each state's name and count, plus a colored icon picked from the numeric
 * HouseState. The switch maps values 1 through 7 to fixed drawables, and no other value changes
 * the icon.
 */
package com.taldarex.wuye.HouseInspect.Adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.HouseInspect.Bean.RoomStateBean;
import com.taldarex.wuye.R;

import java.util.List;

public class HouseStateAdapter extends BaseQuickAdapter<RoomStateBean, BaseViewHolder> {
    public HouseStateAdapter(int layoutResId, List<RoomStateBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomStateBean item) {
        helper.setText(R.id.tv_state_name,item.HouseStateName);
        helper.setText(R.id.tv_state_num,item.Amount);

        ImageView view = helper.getView(R.id.iv_state_icon);

        // Any value outside 1 to 7 sets no image, so a recycled row keeps the icon from the state
        // it showed before.
        switch (item.HouseState){
            case 1:
                view.setImageResource(R.drawable.taldarex_message_num);
                break;
            case 2:
                view.setImageResource(R.drawable.new_inspection_type_doing_color);
                break;
            case 3:
                view.setImageResource(R.drawable.taldarex_work_hours_list_name_shape);
                break;
            case 4:
                view.setImageResource(R.drawable.circle_ff17c4);
                break;
            case 5:
                view.setImageResource(R.drawable.circle_fc8d1b);
                break;
            case 6:
                view.setImageResource(R.drawable.new_inspection_type_repair_color);
                break;
            case 7:
                view.setImageResource(R.drawable.new_inspection_type_nosuccess_color);
                break;
        }
    }
}
