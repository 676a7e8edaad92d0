/*
 * Shows one renovation record read-only. onCreate takes the BaseRenovationItem from the intent,
 * and initView writes each of its fields into a TextView as a localized label followed by the
 * value. The header's back button only closes the screen, and its title comes from a string
 * resource. Nothing is edited or saved.
 */
package com.taldarex.wuye.renovation;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.renovation.bean.BaseRenovationItem;

/**
 * 描述：装修备案信息详情页面
 */
public class RenovationDetaileActivity extends TaldarexBaseActivity {
    private BaseRenovationItem mBaseRenovationItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.renovation_detaile_layout);
        // Callers must put the item under the key "renovation_bean"; initView uses it with no null
        // check, so the extra has to be present before initView runs.
        mBaseRenovationItem = (BaseRenovationItem) getIntent().getSerializableExtra("renovation_bean");
        initView();
    }

    private void initView() {
        TextView billstateText = findViewById(R.id.renovation_state);
        // Each row is built as label + ":" + getter value; Java string concatenation renders a
        // null value as the text "null".
        billstateText.setText(getResources().getString(R.string.renovation_billstate) + ":" + mBaseRenovationItem.getBillstate());

        TextView builderrespnserText = findViewById(R.id.renovation_principal);
        builderrespnserText.setText(getResources().getString(R.string.renovation_principal) + ":" + mBaseRenovationItem.getBuilderresponser());

        TextView codeText = findViewById(R.id.renovation_file_coding);
        codeText.setText(getResources().getString(R.string.renovation_file_coding) + ":" + mBaseRenovationItem.getCode());

        TextView houseNameText = findViewById(R.id.renovation_house_name);
        // This row joins the label and the value with no ":" between them, unlike the other rows.
        houseNameText.setText(getResources().getString(R.string.house_name) + mBaseRenovationItem.getHouse_name());

        TextView BuilderresponsermobileText = findViewById(R.id.renovation_principal_phone);
        BuilderresponsermobileText.setText(getResources().getString(R.string.renovation_principal_phone) + ":" + mBaseRenovationItem.getBuilderresponsermobile());

        TextView decoratelicensenoText = findViewById(R.id.renovation_license_number);
        decoratelicensenoText.setText(getResources().getString(R.string.renovation_lecense_number) + ":" + mBaseRenovationItem.getDecoratelicenseno());

        TextView beginDateText = findViewById(R.id.renovation_start_time);
        // The start and end dates reuse the maintain-mission date labels rather than
        // renovation-specific strings.
        beginDateText.setText(getResources().getString(R.string.mine_maintain_mission_date) + ":" + mBaseRenovationItem.getBuildebegindate());

        TextView endDateText = findViewById(R.id.renovation_end_time);
        endDateText.setText(getResources().getString(R.string.mine_maintain_mission_date_end) + ":" + mBaseRenovationItem.getBuildetenddate());


        // Header ids come from com.xinyuan.wuye.R, not the com.taldarex.wuye.R used for the layout,
        // so both must resolve in the inflated view.
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only finishes this activity; no result is set for the caller.
                finish();
            }
        });
        TextView title = findViewById(com.xinyuan.wuye.R.id.taldarex_title);
        title.setText(getResources().getString(R.string.detaile_title));
    }

}
