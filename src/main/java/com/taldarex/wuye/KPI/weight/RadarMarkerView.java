/*
 * Marker popup for a radar chart: when an entry is highlighted, refreshContent writes its Y value
 * as a whole-number percent into tvContent, and getOffset places the popup centred above the
 * touched point.
 */
package com.taldarex.wuye.KPI.weight;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.taldarex.wuye.R;

import java.text.DecimalFormat;

/**
 * 类描述：雷达图MarkerView
 */
public class RadarMarkerView extends MarkerView{

    private DecimalFormat format;
    private TextView tvContent;

    public RadarMarkerView(Context context, int layoutResource) {
        super(context,layoutResource);
        // The pattern has no fraction digits, so Y is rounded to an integer: 72.6 shows as "73 %".
        format = new DecimalFormat("##0");
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        tvContent.setText(format.format(e.getY())+" %");
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Moves the popup left by half its width and up by its full height plus 10 pixels.
        return new MPPointF(-(getWidth()/2),-getHeight()-10);
    }
}
