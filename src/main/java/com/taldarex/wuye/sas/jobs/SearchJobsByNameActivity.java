/*
 * Searches node jobs by name as the user types: every text change trims the input and sends a name
 * query, and only the newest request may fill the list. A counter shared by search and its
 * callbacks marks each request, so stale answers are dropped. Clearing the box empties the list
 * without a request. Rows open their detail, the delete icon clears the input, and any other click
 * closes the screen.
 */
package com.taldarex.wuye.sas.jobs;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.JsonElement;
import com.litesuits.http.request.param.HttpMethods;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.sas.SasCallBack;
import com.taldarex.wuye.sas.SasNetworkManager;
import com.taldarex.wuye.sas.SasRowAdapter;

/**
 * 搜索节点作业: the jobs whose name holds the words typed.
 */
public class SearchJobsByNameActivity extends TaldarexBaseActivity implements View.OnClickListener {

    EditText mEditText;
    ImageView mDelete;
    TextView mCancel;
    RecyclerView mRecycler;

    private final SasRowAdapter mAdapter = new SasRowAdapter();

    /**
     * Incremented once per search call; a response is shown only if its captured value still
     * equals this.
     */
    private int mSearchSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_jobs_by_name);
        ButterKnife.bind(this);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);
        WeeksDetailActivity.opensJobs(mAdapter);
        mDelete.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString().trim());
            }
        });
    }

    private void search(String name) {
        // For input a then ab, the second call sets the counter to 2, so an answer to request 1
        // that arrives late sees 1 != 2 and is discarded.
        final int seq = ++mSearchSeq;
        // Empty input has already bumped the counter above, so any request still in flight cannot
        // refill the cleared list.
        if (name.isEmpty()) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            return;
        }
        String path = "/sas/nodejobs/list?name=" + Uri.encode(name);
        SasNetworkManager.getInstance().request(path, null, HttpMethods.Get, new SasCallBack() {
            @Override
            public void onData(JsonElement data) {
                if (seq != mSearchSeq) {
                    return;
                }
                mAdapter.setNewData(SasRowAdapter.rows(data.getAsJsonObject().getAsJsonArray("records")));
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_search_delete) {
            mEditText.setText("");
        } else {
            finish();
        }
    }
}
