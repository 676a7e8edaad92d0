/*
 * A labelled star-rating control inflated from ratingbar_view, with a description label and a
 * RatingBar whose filled and partly filled stars are tinted one fixed color.
 */
package com.taldarex.wuye.HouseInspect.weight;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.taldarex.wuye.R;

/**
 * 房屋验收
 * 1.公共控件，
 * 功能  带描述文字的星级评分控件。
 */
public class RatingBarView extends LinearLayout {

    private LayoutInflater inflater;
    private TextView detailView;
    private RatingBar mRatingBar;
    private Context mContext;

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
        // Must be stored before setView, since setStarColorChange reads the color resource through
        // it.
        mContext = context;
        setView();
    }

    private void setView() {
        View view = inflater.inflate(R.layout.ratingbar_view, this);
        initView(view);
    }

    private void initView(View view) {
        detailView = (TextView) view.findViewById(R.id.rating_bar_describe);
        mRatingBar = (RatingBar) view.findViewById(R.id.rating_bar_choose);
        setStarColorChange(mRatingBar);
    }

    public void setTextOnTextView(String text) {
        // Adds a colon, so "Clean" shows as "Clean:".
        detailView.setText(text + ":");
    }

    /**
     * 返回RatingBar的星星总数
     *
     * @return int 星星数量
     */
    public int getNum() {
        // This is the configured number of stars, not the rating the user picked.
        return mRatingBar.getNumStars();
    }

    /**
     * 设置RatingBar选中星星的颜色
     */
    private void setStarColorChange(RatingBar ratingBar) {
        // The cast needs a LayerDrawable. RatingBar's default progress drawable has layer 0 for
        // the background, 1 for secondary progress and 2 for progress, and layer 0 stays untinted
        // so empty stars keep their look.
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        // 选中
        Drawable drawable = stars.getDrawable(2);
        // 部分选中
        Drawable drawable1 = stars.getDrawable(1);
        // SRC_ATOP keeps each star's shape and replaces only its color.
        drawable.setColorFilter(mContext.getResources().getColor(R.color.taldarex_fba739), PorterDuff.Mode.SRC_ATOP);
        drawable1.setColorFilter(mContext.getResources().getColor(R.color.taldarex_fba739), PorterDuff.Mode.SRC_ATOP);
    }
}
