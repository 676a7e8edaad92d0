/*
 * Binds the inspection points of a route into rows showing a row number, point name, inspection
 * time and a missed/abnormal status, and opens the point's detail screen on tap. On tap it reads
 * order-mode and other state from the hosting NewInspectionDetaileActivity. In order mode it looks
 * up the point before the tapped one in the LitePal database to decide one boolean passed to
 * NewInspectionDetailItemActivity.startAction. Rows hosted by any other context ignore taps.
 */
package com.taldarex.wuye.V2.works.newInspection.adapter;

import android.support.v4.app.ActivityCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.newInspection.NewInspectionDetailItemActivity;
import com.taldarex.wuye.V2.works.newInspection.NewInspectionDetaileActivity;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileInfo;

import java.util.List;

import org.litepal.crud.DataSupport;

public class NewInspectionDetaileAdapter extends BaseQuickAdapter<NewInspectionDetaileInfo, BaseViewHolder> {
    private List<NewInspectionDetaileInfo> datas;

    public NewInspectionDetaileAdapter(int layoutResId, final List<NewInspectionDetaileInfo> data) {
        super(layoutResId, data);
        this.datas = data;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final NewInspectionDetaileInfo item) {
        // logo_encoding is only logged here; the click handler reads it again from the item.
        final String logo_encoding = item.getLogo_encoding();
        Log.i(TAG, "onClick: " + logo_encoding);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not bind time, so it reflects the row's
                // current place after inserts or removals.
                int layoutPosition = helper.getLayoutPosition();
                String logo_encoding = item.getLogo_encoding();
                Log.i(TAG, "onClick: " + logo_encoding);
                if (mContext instanceof NewInspectionDetaileActivity) {
                    NewInspectionDetaileActivity newInspectionDetaileActivity = (NewInspectionDetaileActivity) mContext;
                    // With rows placed one past their data index, position p maps to datas[p-1],
                    // and datas[p-2] is the point before it. The first point (p == 1) takes the
                    // else branch. Example: tapping p = 3 checks datas[1].
                    if (newInspectionDetaileActivity.mIsOrder && layoutPosition > 1) {
                        // The previous point is re-read from the database by id, so an end time
                        // saved after this row was bound still counts. With an end time the flag
                        // passed is false, without one it is true.
                        if (!TextUtils.isEmpty(DataSupport.find(NewInspectionDetaileInfo.class, datas.get(layoutPosition - 2).getId()).getDetailEndtime())) {
                            Log.i(TAG, "onClick:1 ");
                            NewInspectionDetailItemActivity.startAction(mContext, true, item, newInspectionDetaileActivity.mFrom, false, newInspectionDetaileActivity.inspectionType, newInspectionDetaileActivity.ljmemo, newInspectionDetaileActivity.billstatus);
                        } else {
                            NewInspectionDetailItemActivity.startAction(mContext, true, item, newInspectionDetaileActivity.mFrom, true, newInspectionDetaileActivity.inspectionType, newInspectionDetaileActivity.ljmemo, newInspectionDetaileActivity.billstatus);
                        }
                    } else {
                        Log.i(TAG, "onClick:2 ");
                        NewInspectionDetailItemActivity.startAction(mContext, true, item, newInspectionDetaileActivity.mFrom, false, newInspectionDetaileActivity.inspectionType, newInspectionDetaileActivity.ljmemo, newInspectionDetaileActivity.billstatus);
                    }
                }
            }
        });
        // The shown number is the raw layout position, so it counts any rows placed above the
        // data.
        helper.setText(R.id.new_inspectionb_detail_item_position, String.valueOf(helper.getLayoutPosition()));
        helper.setText(R.id.new_inspection_detail_item_point, "巡检点 : " + item.getMpointname());
        String endtime = item.getEndtime();
        String detailEndtime = item.getDetailEndtime();
        // The detail end time takes priority over the plan end time; with neither, only the label
        // is shown.
        if (!TextUtils.isEmpty(detailEndtime)) {
            helper.setText(R.id.new_inspection_detail_item_time, "巡检时间 : " + detailEndtime);
        } else {
            if (!TextUtils.isEmpty(endtime)) {
                helper.setText(R.id.new_inspection_detail_item_time, "巡检时间 : " + endtime);
            } else {
                helper.setText(R.id.new_inspection_detail_item_time, "巡检时间 : ");
            }
        }
        TextView textView = helper.getView(R.id.new_inspection_detail_item_abnormal);
        String isabnormal = item.getIsabnormal();
        String completion = item.getCompletion();
        // A non-empty completion wins over isabnormal. Without it, "Y" shows a red 异常 and "N"
        // shows 完成 only once a detail end time exists. An empty one shows the bare label; any other
        // value leaves the text as it is.
        if (!TextUtils.isEmpty(completion)) {
            SpannableStringBuilder spannableString = new SpannableStringBuilder("漏检/异常 : " + completion);
            if ("异常".equals(completion)) {
                // Characters 0 to 7 cover the label "漏检/异常 :" in dark grey. Index 7 is the
                // trailing space, so the value from index 8 to the end turns red.
                spannableString.setSpan(new ForegroundColorSpan(ActivityCompat.getColor(mContext, R.color.taldarex_333333)), 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(ActivityCompat.getColor(mContext, R.color.color_FE2323)), 8, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // Any completion text other than 异常 keeps the whole line dark grey.
                spannableString.setSpan(new ForegroundColorSpan(ActivityCompat.getColor(mContext, R.color.taldarex_333333)), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(spannableString);
        } else {
            if (TextUtils.isEmpty(isabnormal)) {
                textView.setText("漏检/异常 :");
            } else {
                if ("Y".equals(isabnormal)) {
                    //异常
                    SpannableStringBuilder spannableString = new SpannableStringBuilder("漏检/异常 : 异常");
                    // Same offsets as the completion case: grey label, red 异常 after the space.
                    spannableString.setSpan(new ForegroundColorSpan(ActivityCompat.getColor(mContext, R.color.taldarex_333333)), 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(ActivityCompat.getColor(mContext, R.color.color_FE2323)), 8, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(spannableString);
                } else {
                    if ("N".equals(isabnormal)) {
                        if (TextUtils.isEmpty(detailEndtime)) {
                            //正常
                            textView.setText("漏检/异常 :");
                        } else {
                            //完成
                            textView.setText("漏检/异常 : 完成");
                        }
                    }
                }
            }
        }
    }
}
