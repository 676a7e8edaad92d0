/*
 * Shows two entries that each open InspectionAddressActivity, differing only in the boolean
 * "isIdentifying" extra (true from tv_one, false from tv_two), while the back button just closes
 * the screen.
 */
package com.taldarex.wuye.Inspection.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;

public class InspectionPointActivity extends TaldarexBaseActivity {
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inspection_point);
		findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		findViewById(R.id.tv_one).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This entry sends "isIdentifying" as true and the tv_two entry sends false; the
				// two intents are otherwise identical.
				Intent intent = new Intent(InspectionPointActivity.this, InspectionAddressActivity.class).putExtra("isIdentifying", true);
				startActivity(intent);
			}
		});
		findViewById(R.id.tv_two).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(InspectionPointActivity.this, InspectionAddressActivity.class).putExtra("isIdentifying", false);
				startActivity(intent);
			}
		});
	}
}
