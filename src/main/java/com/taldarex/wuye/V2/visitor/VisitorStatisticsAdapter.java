/*
 * Binds each VisitorStatistics row to its period and visitor count. The period is marked 年, 月 or 日
 * according to the statistics type set on the adapter.
 */
package com.taldarex.wuye.V2.visitor;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.visitor.bean.VisitorStatistics;

import java.util.List;

/**
 * 访客统计的一行：时段与到访人次；时段按统计方式（day、month、year）标为日、月或年
 */
public class VisitorStatisticsAdapter extends BaseQuickAdapter<VisitorStatistics, BaseViewHolder> {
    /**
     * Defaults to "day", so rows are marked 日 until setStatisticsType changes it.
     */
    private String statisticsType = "day";

    public VisitorStatisticsAdapter(int layoutResId, List<VisitorStatistics> data) {
        super(layoutResId, data);
    }

    /**
     * Should match the statisticsType of the request whose rows are shown; rows bound later use
     * it.
     */
    public void setStatisticsType(String statisticsType) {
        this.statisticsType = statisticsType;
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitorStatistics item) {
        // "year" gives 年 and "month" gives 月; any other value, null included, gives 日. For
        // example, time "T" with "month" reads "T (月)".
        String unit = TextUtils.equals(statisticsType, "year") ? "年" : TextUtils.equals(statisticsType, "month") ? "月" : "日";
        helper.setText(R.id.tv_statistics_time, item.time + " (" + unit + ")")
                .setText(R.id.tv_statistics_num, item.num + "人次");
    }
}
