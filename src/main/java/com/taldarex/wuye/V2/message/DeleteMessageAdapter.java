/*
 * Binds learning-area messages to list rows, showing title, date and content. On tap it opens the
 * question a message belongs to: the question detail for a top-level message, or the reply thread
 * for a nested one.
 */
package com.taldarex.wuye.V2.message;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.learn.activity.QuestionComment2Activity;
import com.taldarex.wuye.V2.learn.activity.QuestionDetailActivity;

public class DeleteMessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {
    public DeleteMessageAdapter(int layout) {
        super(layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageBean item) {
        holder.setText(R.id.tvName, item.getTitle());
        holder.setText(R.id.tvDate, item.getMsgDt());
        holder.setText(R.id.tvContent, item.getContent());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goDetail(item);
            }
        });
    }

    private void goDetail(MessageBean bean) {
        String parentId = bean.getParentId();
        // A parentId of "0", null or empty marks a top-level message, so only issueId is passed.
        // For example, parentId "17" opens the comment screen with both issueId and replyId, so it
        // can show that reply.
        if ("0".equals(parentId) || TextUtils.isEmpty(parentId)) {
            Intent intent = new Intent(mContext, QuestionDetailActivity.class);
            intent.putExtra("issueId", bean.getIssueId());
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, QuestionComment2Activity.class);
            intent.putExtra("issueId", bean.getIssueId());
            intent.putExtra("replyId", bean.getReplyId());
            mContext.startActivity(intent);
        }
    }
}
