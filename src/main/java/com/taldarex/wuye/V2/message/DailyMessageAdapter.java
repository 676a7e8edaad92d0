/*
 * Fills each row of the shared message-list layout with a daily notification's title and content.
 * Tapping a row opens that notification's page in a web view. The fragment supplies the layout id
 * and the data.
 */
package com.taldarex.wuye.V2.message;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.Base.BaseWebViewActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.sas.daily.DailyNotifyInfo;

public class DailyMessageAdapter extends BaseQuickAdapter<DailyNotifyInfo, BaseViewHolder> {
    public DailyMessageAdapter(int layout) {
        super(layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, DailyNotifyInfo item) {
        holder.setText(R.id.tvName, item.pushTitle);
        // Rows are recycled, so the date field is cleared explicitly. Otherwise a reused row would
        // keep the date of whatever item it showed before.
        holder.setText(R.id.tvDate, "");
        holder.setText(R.id.tvContent, item.pushContent);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goDetail(item);
            }
        });
    }

    private void goDetail(DailyNotifyInfo notifyInfo) {
        //跳转详情。
        Intent intent = new Intent(mContext, BaseWebViewActivity.class);
        // The notification title becomes the screen title, and pushUrl is the page loaded under
        // the "url" key.
        intent.putExtra("TitleName", notifyInfo.pushTitle);
        intent.putExtra("url", notifyInfo.pushUrl);
        mContext.startActivity(intent);
    }
}
