/*
 * Hub screen for the fixed-asset module: on creation it wires the back button and three entry
 * tiles, then checks the local LitePal table for this user's asset items. When there are none it
 * shows a two-button dialog whose confirm button opens the data-sync screen for a result. A
 * successful return re-runs the same check, so the prompt comes back for as long as the table
 * stays empty.
 */
package com.taldarex.wuye.V2.works.fixedassets;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.taldarex.wuye.Interface.DialogInterface;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.DialogUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedAssetsItem;
import com.taldarex.wuye.system.DataSynchronizationActivity;

import org.litepal.crud.DataSupport;

public class FixedAssetsMainActivity extends TaldarexBaseActivity implements View.OnClickListener{


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fixed_assets_main);
        initView();
        initData();
    }

    private void initData() {
        // Only rows whose userid equals the logged-in user's id are counted, so assets stored for
        // another user still trigger the prompt.
        if (DataSupport.where("userid= ?", App.getMyApplication().getUserId_2()).count(FixedAssetsItem.class) <= 0){
            DialogUtils.getInstence(new DialogInterface() {
                @Override
                public void onClickListener() {

                }

                @Override
                public void btnleftOnClickListener() {
                    DialogUtils.robDialog.cancel();
                }

                @Override
                public void btnrightOnClickListener() {
                    // The dialog is closed through the shared static robDialog before the sync
                    // screen starts; the cancel button closes it the same way.
                    DialogUtils.robDialog.cancel();
                    DataSynchronizationActivity.actionStartForResult(FixedAssetsMainActivity.this,getResources().getString(R.string.fixed_assets));
                }
            }).setDialog(2, this,"当前没有固定资产数据，是否去同步?", "取消", "确定");
        }
    }

    private void initView() {
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        ((TextView) findViewById(com.xinyuan.wuye.R.id.taldarex_title)).setText("固定资产");

        findViewById(R.id.fixed_assets_info).setOnClickListener(this);
        findViewById(R.id.fixed_assets_check).setOnClickListener(this);
        findViewById(R.id.assets_professional_work).setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        // Each tile starts its own screen with a plain intent carrying no extras, and back simply
        // finishes this activity.
        switch (v.getId()) {
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;

            case R.id.fixed_assets_info:
                startActivity(new Intent(this, FixedAssetsActivity.class));
                break;

            case R.id.fixed_assets_check:
                startActivity(new Intent(this, FixedCheckActivity.class));
                break;

            case R.id.assets_professional_work:
                startActivity(new Intent(this, FixedOperationActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1012 together with RESULT_OK re-runs the check; a cancelled sync
        // leaves the screen as it is without prompting again.
        if (requestCode == 1012 && resultCode == RESULT_OK) {
            initData();
        }
    }
}
