/*
 * Fills each row of a message-type list from a MessageTypeBean, showing its title and an
 * unread-count badge. Tapping a row opens MessageListN9Activity for that type and passes the
 * bean's pk_set.
 */
package com.taldarex.wuye.V2.message.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.message.MessageListN9Activity;
import com.taldarex.wuye.V2.message.bean.MessageTypeBean;

import java.util.List;

public class MessageN9TypeAdapter extends BaseQuickAdapter<MessageTypeBean, BaseViewHolder> {
    /**
     * Kept so goDetail can start the detail activity; the base adapter is given only the layout id
     * and the data.
     */
    private Context context;

    public MessageN9TypeAdapter(Context context, int layoutResId, List<MessageTypeBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageTypeBean item) {

        helper.setText(R.id.tvTitle, item.title);
        TextView tvCount = helper.getView(R.id.tvCount);
        // The badge shows only for a positive count: newcount 3 displays "3", while 0 or a
        // negative value hides the view with GONE so it takes no space in the row.
        if (item.newcount > 0) {
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText(String.valueOf(item.newcount));
        } else {
            tvCount.setVisibility(View.GONE);
        }
        // Set again on every bind because row views are reused, so the listener must capture the
        // bean the row shows now.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goDetail(item);
            }
        });
    }

    private void goDetail(MessageTypeBean message) {
        Intent intent = new Intent(context, MessageListN9Activity.class);
        intent.putExtra("pk_set", message.pk_set);
        context.startActivity(intent);
    }
}
