/*
 * Each bind sets a new click listener on the row that captures that item, so a recycled row opens
 * the entry it currently shows.
 */
package com.taldarex.wuye.V2.knowledge;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.Base.BaseWebViewActivity;
import com.taldarex.wuye.R;

/**
 * 知识库列表: title, type and date of each entry; a tap opens the entry's page.
 */
public class KnowledgeAdapter extends BaseQuickAdapter<KnowledgeItemBean.KnowledgeBean, BaseViewHolder> {

    public KnowledgeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final KnowledgeItemBean.KnowledgeBean item) {
        helper.setText(R.id.tv_knowledge_title, item.title);
        // Type and date share one view, separated by two spaces; a null part prints as "null".
        helper.setText(R.id.tv_knowledge_type, item.typename + "  " + item.createtime);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, BaseWebViewActivity.class);
                intent.putExtra("TitleName", item.title);
                intent.putExtra("url", item.url);
                mContext.startActivity(intent);
            }
        });
    }
}
