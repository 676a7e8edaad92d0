/*
 * Lists the knowledge types so the user can pick one. On creation it registers with the
 * KnowledgeManager singleton as an Observer, shows a waiting dialog and asks for the types. The
 * manager's notification arrives in update, which either fills the list or shows a message. A
 * tapped row is returned to the caller as the "pk_type" result extra, and the observer is removed
 * again in onDestroy.
 */
package com.taldarex.wuye.V2.knowledge;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 知识类型: the types from the server under 全部; the one tapped goes back as "pk_type" (empty for 全部).
 */
public class KnowledgeTypeActivity extends TaldarexBaseActivity implements Observer {
    /**
     * Filled only in update, and row positions index its data directly, so position 0 is the 全部
     * row once types have arrived.
     */
    private BaseQuickAdapter<KnowledgeTypeBean, BaseViewHolder> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_type);
        ((TextView) findViewById(R.id.taldarex_title)).setText("知识类型");
        findViewById(R.id.taldarex_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_type);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<KnowledgeTypeBean, BaseViewHolder>(android.R.layout.simple_list_item_1) {
            @Override
            protected void convert(BaseViewHolder helper, KnowledgeTypeBean item) {
                helper.setText(android.R.id.text1, item.typename);
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // getItem reads the adapter's current data, so tapping the 全部 row puts the empty
                // string it was built with.
                intent.putExtra("pk_type", mAdapter.getItem(position).pk_type);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        recyclerView.setAdapter(mAdapter);
        // Registering before requestTypes means a reply that is delivered straight away still
        // reaches update.
        KnowledgeManager.getInstance().addObserver(this);
        showAtDialog();
        KnowledgeManager.getInstance().requestTypes();
    }

    @Override
    public void update(Observable o, Object arg) {
        dismissAtDialog();
        if (arg instanceof KnowledgeTypeBean[]) {
            KnowledgeTypeBean all = new KnowledgeTypeBean();
            all.pk_type = "";
            all.typename = "全部";
            List<KnowledgeTypeBean> types = new ArrayList<>();
            types.add(all);
            types.addAll(Arrays.asList((KnowledgeTypeBean[]) arg));
            mAdapter.setNewData(types);
        } else if (arg instanceof String) {
            CommonToast.getInstance((String) arg).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the singleton Observable would keep a reference to the finished activity
        // and keep calling update on it.
        KnowledgeManager.getInstance().deleteObserver(this);
    }
}
