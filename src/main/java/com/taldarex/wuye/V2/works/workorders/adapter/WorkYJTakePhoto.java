/*
 * Binds a list of steps, each with a text and its own five-column photo grid. The isShowPhoto flag
 * picks the grid's source. When true, the grid is read-only and built from the URLs in item.file.
 * When false, it is editable, built over item.list, and supports deletion. In the grid, tapping
 * the last cell asks the callback to take a photo for that step, and tapping any other cell opens
 * the large-image viewer. Deletions go straight to item.list.
 */
package com.taldarex.wuye.V2.works.workorders.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.Activity.Work.ViewBigImageDetailActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.newInspection.adapter.TakePhotoGridAdapter;
import com.taldarex.wuye.V2.works.workorders.YjSetpBean;
import com.taldarex.wuye.net.Bean.BeginImage;

import java.util.ArrayList;
import java.util.List;

public class WorkYJTakePhoto extends BaseQuickAdapter<YjSetpBean, BaseViewHolder> {

    private TakePhotoCallback callback;
    /**
     * Defaults to editable mode. setType does not refresh the list, so the change only affects
     * rows bound after it.
     */
    private boolean isShowPhoto = false;

    public void setType(boolean value) {
        this.isShowPhoto = value;
    }

    public WorkYJTakePhoto(int layoutId, List<YjSetpBean> isChongBaoList, TakePhotoCallback callback) {
        super(layoutId, isChongBaoList);
        this.callback = callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, YjSetpBean item) {
        helper.setText(R.id.tv_name, item.concent);
        RecyclerView mRecyclerView = helper.getView(R.id.recyclerView);
        // Each bind creates a new layout manager and grid adapter, so no grid state carries over
        // between recycled rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        TakePhotoGridAdapter mPhotoGridAdapter;
        if (isShowPhoto) {
            List<String> tempData = new ArrayList<>();
            // Steps with no files produce an empty grid rather than failing.
            if (item.file != null) {
                for (BeginImage beginImage : item.file) {
                    tempData.add(beginImage.getFileurl());
                }
            }

            mPhotoGridAdapter = new TakePhotoGridAdapter(mContext, tempData, 1, 8, false);
        } else {
            mPhotoGridAdapter = new TakePhotoGridAdapter(mContext, item.list, 0, 8, true);
        }
        // The step's layout position is captured at bind time and later passed to the photo
        // callback.
        mPhotoGridAdapter.setOnClickItemListener(setOnClickListener(mPhotoGridAdapter, item, helper.getLayoutPosition()));

        mRecyclerView.setAdapter(mPhotoGridAdapter);
    }

    private TakePhotoGridAdapter.onClickItemListener setOnClickListener(final TakePhotoGridAdapter mPhotoGridAdapter,
                                                                        final YjSetpBean item, int pos) {
        return new TakePhotoGridAdapter.onClickItemListener() {
            @Override
            public void click(int postion) {
                //拍照
                if (postion == mPhotoGridAdapter.getItemCount() - 1) {
                    WorkYJTakePhoto.this.callback.tackPhotoStart(pos, mPhotoGridAdapter);
                } else if (item.list != null && item.list.size() != 0) {
                    ViewBigImageDetailActivity.startAction(WorkYJTakePhoto.this.mContext, item.list, postion);
                } else if (item.file != null) {
                    List<String> tempData = new ArrayList<>();
                    for (BeginImage beginImage : item.file) {
                        tempData.add(beginImage.getFileurl());
                    }
                    ViewBigImageDetailActivity.startAction(WorkYJTakePhoto.this.mContext, tempData, postion);
                }
            }

            @Override
            public void imgDeleteClick(int postion) {
                // Removes by grid index from item.list, then refreshes only this step's grid.
                item.list.remove(postion);
                mPhotoGridAdapter.notifyDataSetChanged();
            }
        };
    }


    //设置拍照的回调
    public interface TakePhotoCallback {
        /**
         * Receives the step's position in the outer list and the grid adapter of the cell that was
         * tapped.
         */
        void tackPhotoStart(int pos, TakePhotoGridAdapter adapter);
    }
}
