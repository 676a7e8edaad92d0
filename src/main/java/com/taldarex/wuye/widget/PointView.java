package com.taldarex.wuye.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldarex.wuye.V2.person_position.bean.InspectioninfoBean;
import com.taldarex.wuye.V2.person_position.bean.LocationinfoBean;
import com.taldarex.wuye.V2.person_position.bean.WorkbillinfoBean;

/**
 * 点位描述: the small window shown over a tapped point of a track (a person's position, a planned or an actual
 * inspection point, a work bill).
 */
public class PointView extends LinearLayout {

    private final TextView textView;
    /** The picked person's department, named on a work bill point. */
    private String branch;

    public PointView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        textView = new TextView(context);
        addView(textView);
    }

    /** The height the window takes, to place it above its marker. */
    public int getLayoutHeight() {
        measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return getMeasuredHeight();
    }

    public void showPersonPoint(LocationinfoBean info) {
        String text = info.getStaff_name() + "\n" + info.getUoloadtime();
        textView.setText(TextUtils.isEmpty(info.getAbnormal()) ? text : text + "\n" + info.getAbnormal());
    }

    public void showWorkIpPoint() {
        textView.setText("巡检业务路线点位");
    }

    public void showWorkAcPoint(InspectioninfoBean info) {
        textView.setText("巡检实际路线点位\n" + info.getLongitude() + ", " + info.getLatitude());
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void showWorkPoint(WorkbillinfoBean info) {
        textView.setText("工单点位\n" + branch + " " + info.getStaff_name() + "\n" + info.getHousename());
    }
}
