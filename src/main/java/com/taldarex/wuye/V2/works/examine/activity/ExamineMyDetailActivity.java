/*
 * Shows one inspection point read from the Serializable "ExPoint" extra: its name, its work memo
 * and a list of its parameters built by MyExamineDetailAdapter. The adapter reports a tapped video
 * through clickListener, which opens PlayVideoActivity with the video's path. The back view
 * finishes the screen.
 */
package com.taldarex.wuye.V2.works.examine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.examine.adapter.MyExamineDetailAdapter;
import com.taldarex.wuye.V2.works.examine.bean.ExPoint;

/**
 * 我的查验：一个查验点的各参数结果、描述、图片和视频（点视频播放）
 */
public class ExamineMyDetailActivity extends TaldarexBaseActivity implements View.OnClickListener, MyExamineDetailAdapter.ClickVideoCallBack {
	private static final String EX_POINT = "ExPoint";

	/**
	 * This is the only place in this class that puts the "ExPoint" extra. onCreate reads it
	 * without a null check, so the screen must be opened through this method.
	 */
	public static void startAction(Context cxt, ExPoint point) {
		Intent intent = new Intent(cxt, ExamineMyDetailActivity.class);
		intent.putExtra(EX_POINT, point);
		cxt.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_examine_my_detail);
		findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
		((TextView) findViewById(com.xinyuan.wuye.R.id.taldarex_title)).setText("查验详情");
		ExPoint point = (ExPoint) getIntent().getSerializableExtra(EX_POINT);
		((TextView) findViewById(R.id.examine_my_detail_name)).setText(point.getPointname());
		((TextView) findViewById(R.id.examine_my_detail_memo)).setText(point.getPointworkmemo());
		MyExamineDetailAdapter adapter = new MyExamineDetailAdapter(this, point.getParam());
		adapter.setListener(this);
		RecyclerView list = (RecyclerView) findViewById(R.id.examine_my_detail_list);
		list.setLayoutManager(new LinearLayoutManager(this));
		list.setAdapter(adapter);
	}

	@Override
	public void clickListener(String path) {
		Intent intent = new Intent(this, PlayVideoActivity.class);
		// PlayVideoActivity reads the path under this exact key.
		intent.putExtra("file_path", path);
		startActivity(intent);
	}

	@Override
	public void onClick(View view) {
		// Only the back view is given this listener, so any click here closes the screen.
		finish();
	}
}
