/*
 * Binds unpaid fee items to rows with a checkbox and tracks which items are selected through each
 * bean's localCheck flag. A click toggles items through setLinkageData, refreshes the list and
 * reports the new selected total to the Callback. In linked mode (pay_pattern true), items marked
 * checked "Y" are locked as selected, and selecting one item also selects or clears others by
 * comparing end dates. getSelectList, getTotal and totalPrice read the same flags and amounts.
 */
package com.taldarex.wuye.V2.rentControl.house.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.rentControl.house.bean.HouseNoPayBean;
import com.taldarex.wuye.V2.system.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class HouseNoPayAdapter extends BaseQuickAdapter<HouseNoPayBean, BaseViewHolder> {

    private boolean pay_pattern;//支付模式  true  关联支付   false 单独支付

    /**
     * Receives the total from getTotal after every checkbox click.
     */
    private Callback callback;

    public boolean isPay_pattern() {
        return pay_pattern;
    }

    public void setPay_pattern(boolean pay_pattern) {
        this.pay_pattern = pay_pattern;
    }

    public HouseNoPayAdapter(int layoutResId, List<HouseNoPayBean> data, Callback callback) {
        super(layoutResId, data);
        this.callback = callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseNoPayBean houseNoPayBean) {
        helper.setText(R.id.tv_name, houseNoPayBean.feeName);
        helper.setText(R.id.tv_money, houseNoPayBean.uncollectedAmount + "元");
        helper.setText(R.id.tv_item_choice_payment_end_time, houseNoPayBean.receiptEndDate);
        if (!TextUtils.isEmpty(houseNoPayBean.costStartDate) && !TextUtils.isEmpty(houseNoPayBean.costEndDate)) {
            helper.setText(R.id.tv_item_choice_payment_rang_time, houseNoPayBean.costStartDate + " 至 " + houseNoPayBean.costEndDate);
        } else {
            helper.setText(R.id.tv_item_choice_payment_rang_time, "");
        }

        CheckBox cbShow = (CheckBox) helper.getView(R.id.iv_item_choice_icon);

        //关联支付模式  checked = "Y"的  不能改变选中状态
        if (pay_pattern) {
            // Binding changes the bean here: a locked item becomes selected once its row has been
            // bound, so from then on it counts in getSelectList and getTotal.
            if (TextUtils.equals(houseNoPayBean.checked, "Y")) {
                cbShow.setEnabled(false);
                houseNoPayBean.localCheck = true;
            } else {
                cbShow.setEnabled(true);
            }
        } else {
            cbShow.setEnabled(true);
        }

        // The checkbox state is always set from localCheck, so recycled views do not keep another
        // item's tick.
        cbShow.setChecked(houseNoPayBean.localCheck);


        // A new listener is attached on each bind, replacing the one a recycled view had for an
        // earlier item.
        cbShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "convert: "+houseNoPayBean.feeIds);
                // The checkbox has already toggled itself by now, but the notifyDataSetChanged
                // inside setLinkageData rebinds every row from localCheck.
                setLinkageData(houseNoPayBean);
                callback.callback(getTotal());
            }
        });
    }

    /**
     * 设置联动  关联支付模式下选中时，按截止日期联动其他缴费项
     */
    private void setLinkageData(HouseNoPayBean houseNoPayBean) {
        String receiptEndDate = houseNoPayBean.receiptEndDate; //截止日期

        String feeIds = houseNoPayBean.feeIds;

        // Linking only happens when an item is being selected in linked mode, because localCheck
        // still holds the state from before the click.
        if (pay_pattern && !houseNoPayBean.localCheck) {   //关联支付模式  选中
            for (HouseNoPayBean bean : mData) {

                // The clicked item is matched by feeIds, so every row sharing those ids is toggled
                // with it.
                if (TextUtils.equals(feeIds, bean.feeIds)) {
                    bean.localCheck = !bean.localCheck;     //点击的是自己
                } else {
                    String receiptEndDate1 = bean.receiptEndDate;
                    if (!TextUtils.isEmpty(receiptEndDate) && !TextUtils.isEmpty(receiptEndDate1)) {
                        // Other items are selected when the comparison with the clicked end date
                        // is not -1, otherwise cleared unless locked (checked "Y"). Items where either date is empty keep
                        // their state.
                        if (TimeUtils.starTimeAndEndTime(TimeUtils.parseDate(receiptEndDate),
                                TimeUtils.parseDate(receiptEndDate1)) != -1) {
                            bean.localCheck = true;
                        } else if (!TextUtils.equals(bean.checked, "Y")) {
                            bean.localCheck = false;
                        }
                    }
                }
            }

        } else {   //单独支付模式，或关联支付模式下取消选中  只改变自己的值
            // For example, in separate mode clicking a selected item clears it and changes no
            // other row.
            houseNoPayBean.localCheck = !houseNoPayBean.localCheck;
        }
        // Refreshes every row, because linked selection can change items other than the clicked
        // one.
        notifyDataSetChanged();


    }

    /**
     * @return 返回列表中 Checked == true 的 列表
     */
    public List<HouseNoPayBean> getSelectList() {
        // Builds a new list on each call, so changing it does not change the adapter's data.
        List<HouseNoPayBean> list = new ArrayList<>();
        for (HouseNoPayBean bean : mData) {
            if (bean.localCheck) {
                list.add(bean);
            }
        }
        return list;
    }


    /**
     * 返回选中缴费项  总额
     */
    public float getTotal() {
        // Sums in float, so totals of decimal amounts can carry float rounding; with nothing
        // selected it returns 0.
        float total = 0.00f;
        for (HouseNoPayBean bean : mData) {
            if (bean.localCheck) {
                total += bean.uncollectedAmount;
            }
        }
        return total;
    }
    /**
     * 返回所有缴费项  总额
     */
    public float totalPrice() {
        // Counts every item whether or not it is selected.
        float total = 0.00f;
        for (HouseNoPayBean bean : mData) {
            total += bean.uncollectedAmount;
        }
        return total;
    }

    /**
     * Lets the screen that owns the adapter react to a new selected total.
     */
    public interface Callback {
        void callback(float total);
    }

}
