package com.taldarex.wuye.sas;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.litesuits.http.request.param.HttpMethods;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;

/**
 * A SAS picker: the rows of a SAS list; a tap hands the row back (as json, under ROW) and closes.
 */
public abstract class SasPickActivity extends TaldarexBaseActivity {

    public static final String ROW = "row";

    /** The picked row of a picker's result. */
    public static JsonObject picked(Intent data) {
        return new JsonParser().parse(data.getStringExtra(ROW)).getAsJsonObject();
    }

    /**
     * Shows the rows of path (of its member key, or the whole answer when key is null) in recycler; the back button
     * closes the picker.
     */
    protected void showRows(TextView title, String titleText, RecyclerView recycler, String path, final String key) {
        title.setText(titleText);
        findViewById(R.id.taldarex_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final SasRowAdapter adapter = new SasRowAdapter();
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                setResult(Activity.RESULT_OK, new Intent().putExtra(ROW, adapter.getItem(position).toString()));
                finish();
            }
        });
        SasNetworkManager.getInstance().request(path, null, HttpMethods.Get, new SasCallBack() {
            @Override
            public void onData(JsonElement data) {
                adapter.setNewData(SasRowAdapter.rows(key == null ? data.getAsJsonArray()
                        : data.getAsJsonObject().getAsJsonArray(key)));
            }
        });
    }

    /** The back button, as the bindings that send it to a method call it. */
    public void onViewClicked(View view) {
        finish();
    }
}
