/*
 * Binds rectification or recheck items into the layout given to the constructor, through
 * BaseQuickAdapter's convert callback for each row. A mode set by setType, 0 by default, chooses
 * what appears. Mode 5 shows a running number, and other modes show the highlighted count of
 * changes. Mode 1 adds a selection checkbox tied to the item, and mode 3 shows change and pass
 * buttons that open UploadHouseProblemActivity. Before-images, if any, fill a nested four-column
 * grid.
 */
package com.taldarex.wuye.HouseInspect.Adapter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.HouseInspect.Activity.UploadHouseProblemActivity;
import com.taldarex.wuye.HouseInspect.Bean.ImagePath;
import com.taldarex.wuye.HouseInspect.Bean.RecheckFormListItemInfo;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.ParseUtils;
import com.taldarex.wuye.V2.works.newInspection.adapter.TakePhotoGridAdapter;

import java.util.ArrayList;
import java.util.List;

public class RectificationDetailAdapter extends BaseQuickAdapter<RecheckFormListItemInfo, BaseViewHolder> {

    /**
     * Display mode; it stays 0 unless setType is called before rows are bound.
     */
    private int mType;



    public RectificationDetailAdapter(int type, List<RecheckFormListItemInfo> data) {
        // BaseQuickAdapter takes a layout resource id as its first argument, so this type
        // parameter is a layout, not the display mode.
        super(type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final RecheckFormListItemInfo item) {
        if (mType==5){
            helper.getView(R.id.ll_create_time).setVisibility(View.GONE);
            // indexOf searches the whole data list with equals, and the increment makes numbering
            // one-based. Example: the third item shows 3.
            int index = getData().indexOf(item);
            index++;
            helper.setText(R.id.tv_sort, mContext.getString(R.string.sort_hint, index+""));
        }else {
           //已经修改的项数
            int zg_count = item.getZg_count();
            String countText = zg_count + "";
            String changeNumText = mContext.getString(R.string.change_num, countText);
            // Finds where the count appears in the formatted text so only those characters are
            // coloured. Example: a count of 12 colours the two characters of the first "12" in the
            // string.
            int start = changeNumText.indexOf(countText);
            SpannableString spannableString = ParseUtils.getSpannableString(start, start + countText.length(), changeNumText, R.color.gaodi_login_btn, mContext);
            helper.setText(R.id.tv_change_num, spannableString);
            helper.getView(R.id.tv_change_num).setVisibility(View.VISIBLE);

        }
        //新增时间
        String sponsordate = item.getSponsordate();
        // This check decides the create-time row in every mode, including 5, so a non-empty date
        // shows the row again.
        if (TextUtils.isEmpty(sponsordate)){
            helper.getView(R.id.ll_create_time).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.ll_create_time).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_time,sponsordate);
        }
        //问题类型
        helper.setText(R.id.tv_type_name,item.getInspectionitemName());
        //问题严重程度
        helper.setText(R.id.tv_degree_name,item.getSeverity());
        //问题内容
        helper.setText(R.id.tv_content,item.getContent());

        //选中框
        final List<ImagePath> beforeimg = item.getBeforeimg();
        final CheckBox checkBox = helper.getView(com.xinyuan.wuye.R.id.check_box);


        if (mType==1) {
            checkBox.setVisibility(View.VISIBLE);
            // The listener is removed before setChecked so that restoring the state on a recycled
            // row does not write into the previously bound item.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(item.isChoice());
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    item.setChoice(isChecked);
                }
            });
        }else {
            checkBox.setVisibility(View.GONE);
        }

        LinearLayout llReview = helper.getView(R.id.ll_review);
        //控制复核按钮显示
        if (mType==3){
            llReview.setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_change).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    Intent intent = new Intent(mContext, UploadHouseProblemActivity.class);
                    intent.putExtra("RecheckFormListItemInfo", item);
                    mContext.startActivity(intent);
                }
            });

            helper.getView(R.id.tv_pass).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, UploadHouseProblemActivity.class);
                    intent.putExtra("RecheckFormListItemInfo", item);
                    // The only difference from the change button's launch is this extra flag; both
                    // pass the item itself.
                    intent.putExtra("pass",true);
                    mContext.startActivity(intent);
                }
            });
        }else {
            llReview.setVisibility(View.GONE);
        }

        final RecyclerView recyclerView = helper.getView(R.id.recycler_icons);
        // Rows without before-images hide the grid, which a recycled row may still show.
        if (beforeimg != null && beforeimg.size()>0){
            List<String> urls = getUrls(beforeimg);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
            recyclerView.setVisibility(View.VISIBLE);
            // Builds the nested adapter with type 1, a limit equal to the image count, no click
            // listener and no delete icons.
            TakePhotoGridAdapter imageGridAdapter = new TakePhotoGridAdapter(mContext, urls, 1, urls.size(), null, false);
            recyclerView.setAdapter(imageGridAdapter);
        }else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the order of the paths and adds each path string unchanged, including nulls.
     */
    private List<String> getUrls(List<ImagePath> paths) {
        List<String> urls = new ArrayList<>();
        for (ImagePath path : paths) {
            String imagePath = path.getImagePath();
            urls.add(imagePath);
        }
        return urls;
    }


    /**
     * Affects only rows bound afterwards; visible rows change after a refresh.
     */
    public void setType(int mType) {
        this.mType = mType;
    }

}
