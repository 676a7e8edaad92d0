/*
 * Lists the equipment of a maintenance task with each device's state and a checkbox for
 * multi-selection, and exposes the current selection to its owner. Each bind fills the row from
 * the equipment bean, then asynchronously looks up the current user's stored MaintainWorkDetail
 * for the same task bill. That result is used only to fill a task name, dates or type that the
 * bean left empty. Selection lives in each bean's isSelect flag: a checkbox tap flips it and posts
 * the bean on the default EventBus, and the three getters scan the adapter's list to read it back.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainEquipItemBean;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainWorkDetail;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindCallback;

public class NewMaintainTaskDetailAdapter extends BaseQuickAdapter<MaintainEquipItemBean, BaseViewHolder> {

    /**
     * Same list as the base adapter's data, so the selection getters see every element, whether or
     * not it is bound on screen.
     */
    private List<MaintainEquipItemBean> maintainEquipDetails;

    public NewMaintainTaskDetailAdapter(int layoutResId, List<MaintainEquipItemBean> data) {
        super(layoutResId, data);
        this.maintainEquipDetails = data;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MaintainEquipItemBean item) {

        Log.i(TAG, "convert: " + item.getPk_equi());
        helper.setText(R.id.new_maintain_equip_code, item.getEquicode());
        final String name = item.getBillname();
        helper.setText(R.id.new_maintain_equip_task, name);
        helper.setText(R.id.new_maintain_equip_name, item.getEquiname());
        final String planstartdate = item.getPlanstartdate();
        helper.setText(R.id.new_maintain_equip_start_time, planstartdate);
        helper.setText(R.id.new_maintain_people, item.getStaname());
        final String planenddate = item.getPlanenddate();
        helper.setText(R.id.new_maintain_equip_end_time, "至" + planenddate);

        final String stdjobtype = item.getStdjobtype();
        // Tags the row view with the bean it shows. The async callback compares this tag by
        // reference, so a result arriving after the holder was rebound to another bean is dropped
        // instead of overwriting that row.
        helper.itemView.setTag(R.id.new_maintain_equip_check, item);
        // The query matches both the task bill pk and the current user id, so only the signed-in
        // user's stored work order can fill these fields.
        DataSupport.where("pk_maintaskbill = ? and userid = ?", item.getPk_maintaskbill(),App.getMyApplication().getCurrentUserId()).findFirstAsync(MaintainWorkDetail.class).listen(new FindCallback() {
            @Override
            public <T> void onFinish(T t) {
                if (t != null && helper.itemView.getTag(R.id.new_maintain_equip_check) == item){
                    MaintainWorkDetail workDetail = (MaintainWorkDetail) t;
                    if (TextUtils.isEmpty(name)){
                        helper.setText(R.id.new_maintain_equip_task, workDetail.getBillname());
                    }
                    if (TextUtils.isEmpty(planstartdate)){
                        helper.setText(R.id.new_maintain_equip_start_time, workDetail.getPlanstartdate());
                    }
                    if (TextUtils.isEmpty(planenddate)){
                        helper.setText(R.id.new_maintain_equip_end_time, "至" + workDetail.getPlanenddate());
                    }
                    if (TextUtils.isEmpty(stdjobtype)){
                        helper.setText(R.id.new_maintain_equip_type, workDetail.getStdjobtype());
                    }
                }
            }
        });
        // The bean's type is shown right away; the lookup only replaces it when the bean's value
        // was empty.
        helper.setText(R.id.new_maintain_equip_type, stdjobtype);
        String equilocation = item.getEquilocation();
        helper.setText(R.id.new_maintain_equip_position, TextUtils.isEmpty(equilocation) ? "无" : equilocation);

        final String billstate = item.getBillstate();
        // A missing or empty state is shown as "未开始".
        if (TextUtils.isEmpty(billstate)) {
            helper.setText(R.id.new_maintain_equip_state, "未开始");
        } else {
            helper.setText(R.id.new_maintain_equip_state, billstate);
        }

        ImageView imageView = helper.getView(R.id.iv_equipment_status);
        imageView.setVisibility(View.VISIBLE);
        final CheckBox checkBox = helper.getView(R.id.new_maintain_equip_check);
        // Completed devices show the done icon and an INVISIBLE checkbox that keeps its space.
        // "进行中" shows the in-progress icon, and any other state hides the icon, leaving only the
        // checkbox.
        if ("已完成".equals(billstate)) {
            checkBox.setVisibility(View.INVISIBLE);
            imageView.setImageResource(R.mipmap.done);
        } else {
            if (TextUtils.equals("进行中", billstate)) {
                imageView.setImageResource(R.mipmap.doing);
            } else {
                imageView.setVisibility(View.GONE);
            }
            checkBox.setVisibility(View.VISIBLE);
        }

        // Restores the stored selection on every bind, because a recycled checkbox may still show
        // the previous bean's state.
        checkBox.setChecked(item.isSelect);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on completed rows change nothing and post nothing, even if isSelect was
                // already set.
                if (!"已完成".equals(billstate)) {
                    item.isSelect = !item.isSelect;
                    EventBus.getDefault().post(item);
                }
            }
        });
    }

    /**
     * Returns the selected beans in list order, or an empty list when none is selected.
     */
    public List<MaintainEquipItemBean> getSelectEquip() {
        List<MaintainEquipItemBean> equipItemBeen = new ArrayList<>();
        for (MaintainEquipItemBean bean : maintainEquipDetails) {
            if (bean.isSelect) {
                equipItemBeen.add(bean);
            }
        }
        return equipItemBeen;
    }

    /**
     * Joins the pk_maintaskbillequi values of the selected beans with commas and drops the final
     * comma. Two selected beans with pks A and B give "A,B", and no selection gives an empty
     * string.
     */
    public String getSelectEquipPk() {
        StringBuilder builder = new StringBuilder();
        for (MaintainEquipItemBean bean : maintainEquipDetails) {
            if (bean.isSelect) {
                builder.append(bean.getPk_maintaskbillequi());
                builder.append(",");
            }
        }
        String s = builder.toString();
        if (s.length() > 0) {
            s = s.substring(0, s.length() - 1);
        }
        Log.i(TAG, "getSelectEquipPk: " + s );
        return s;
    }

    /**
     * Counts the isSelect flags across the whole list, which is the same set that getSelectEquip
     * returns.
     */
    public int getSelectEquipNum() {
        int n = 0;
        for (MaintainEquipItemBean bean : maintainEquipDetails) {
            if (bean.isSelect) {
                n++;
            }
        }
        return n;
    }
}
