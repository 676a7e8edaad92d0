/*
 * Fills each history row with a record's time and result text plus two three-column image grids,
 * one built from the record's start image URLs and one from its end image URLs. Tapping a
 * thumbnail opens ViewBigImageDetailActivity with that grid's whole list and the tapped index.
 */
package com.taldarex.wuye.V2.environmental.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.Activity.Work.ViewBigImageDetailActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.environmental.bean.EnvironmentHistoryInfo;

import java.util.List;

public class EnvironmentHistoryAdapter extends BaseQuickAdapter<EnvironmentHistoryInfo, BaseViewHolder> {
    public EnvironmentHistoryAdapter(int layoutResId, List<EnvironmentHistoryInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EnvironmentHistoryInfo item) {
        TextView textView = helper.getView(R.id.tv_time);
        textView.setText(item.tellservdate == null ? "" : item.tellservdate);
        TextView tvResult = helper.getView(R.id.tv_result);
        tvResult.setText(item.finishsituation == null ? "" : item.finishsituation);
        RecyclerView startRecyclerView = helper.getView(R.id.start_recycle_view);
        // A null list clears the grid's adapter. Each bind creates a fresh three-column layout
        // manager and adapter for that record.
        if (item.starturllist != null) {
            startRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            final ShowImgAdapter showImgAdapter = new ShowImgAdapter(R.layout.learn_show_img_item, item.starturllist);
            startRecyclerView.setAdapter(showImgAdapter);
            showImgAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position is the tapped thumbnail's index in starturllist, so tapping the
                    // third cell passes 2 and the viewer opens on the third image.
                    ViewBigImageDetailActivity.startAction(mContext,item.starturllist,position);
                }
            });
        } else {
            startRecyclerView.setAdapter(null);
        }
        RecyclerView endRecyclerView = helper.getView(R.id.end_recycle_view);
        // The end grid follows the start grid's rules with endurllist; setting a null adapter when
        // the list is null keeps a recycled row from showing an earlier record's images.
        if (item.endurllist != null) {
            endRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            final ShowImgAdapter showImgAdapter = new ShowImgAdapter(R.layout.learn_show_img_item, item.endurllist);
            endRecyclerView.setAdapter(showImgAdapter);
            showImgAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The listener reads item.endurllist at tap time, from the record bound when
                    // this listener was created.
                    ViewBigImageDetailActivity.startAction(mContext,item.endurllist,position);
                }
            });
        } else {
            endRecyclerView.setAdapter(null);
        }


    }

}
