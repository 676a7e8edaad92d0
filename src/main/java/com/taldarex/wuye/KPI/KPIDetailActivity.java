/*
 * Shows one KPI category's rates as pie-chart cells in a grid. The intent extras "type", "pkobj"
 * and "description" drive a request to the QueryKPIManager instance, which this activity observes.
 * When a KPIBean arrives, the description picks which bean fields become KPIListInfo items. Those
 * items are appended to the list the grid adapter reads, and the adapter is then notified. A
 * String result is shown as a toast instead. The observer is added before the request is sent and
 * removed in onDestroy.
 */
package com.taldarex.wuye.KPI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.taldarex.wuye.KPI.adapter.KPIDetailPieChartAdapter;
import com.taldarex.wuye.KPI.bean.KPIBean;
import com.taldarex.wuye.KPI.bean.KPIListInfo;
import com.taldarex.wuye.KPI.manager.QueryKPIManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class KPIDetailActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {
	/**
	 * Same list instance the adapter was built with; setData appends to it and then notifies the
	 * adapter, so replacing it with a new list would leave the grid showing the old one.
	 */
	private List<KPIListInfo> mKPIListInfo;
	private KPIDetailPieChartAdapter mAdapter;
	private QueryKPIManager mQueryKPIManager;
	/**
	 * Taken from the "description" extra; it is sent with the request and later selects the case
	 * in setData that turns the bean into items.
	 */
	private String mDescription;
	
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kpidetail);
		// initView must run first: it creates mKPIListInfo and mAdapter, which update and setData
		// use once the request started in initData returns.
		initView();
		initData();
	}
	
	private void initData () {
		Intent intent = this.getIntent();
		String type = intent.getStringExtra("type");
		String pkobj = intent.getStringExtra("pkobj");
		mDescription = intent.getStringExtra("description");
		mQueryKPIManager = QueryKPIManager.getInstance();
		// Registering before getQueryKPI means a result delivered during or right after the
		// request still reaches update.
		mQueryKPIManager.addObserver(this);
		mQueryKPIManager.getQueryKPI(pkobj,type,mDescription);
	}
	
	private void initView () {
		findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
		GridView mGridView = (GridView) findViewById(R.id.taldarex_kpi_pie_chart);
		mKPIListInfo = new ArrayList<>();
		mAdapter = new KPIDetailPieChartAdapter(mKPIListInfo, this);
		mGridView.setAdapter(mAdapter);
	}
	
	@Override
	public void onClick (View v) {
		if (v.getId() == com.xinyuan.wuye.R.id.taldarex_back) {
			finish();
		}
	}
	
	@Override
	public void update (Observable o,Object arg) {
		if (o instanceof QueryKPIManager) {
			if (arg instanceof KPIBean) {
				KPIBean mKPIBean = (KPIBean) arg;
				setData(mKPIBean);
			} else if (arg instanceof String) {
				CommonToast.getInstance((String) arg).show();
			}
		}
	}
	
	/**
	 * Each case builds one KPIListInfo per rate. msg is the float followed by "%", so 85.5f
	 * becomes "85.5%" and 90f becomes "90.0%". rantage holds the same raw number. Items are added
	 * to the list already shown rather than replacing it.
	 */
	private void setData (KPIBean bean) {
		// A switch on a String throws NullPointerException when the value is null, so a missing
		// "description" extra fails here. A value that matches no case adds nothing and leaves the
		// grid unchanged.
		switch (mDescription) {
			/*设备 输入饼图数据*/
			case "equipment":
				KPIListInfo rateequip = new KPIListInfo();
				float equipment = bean.rateequip;
				rateequip.msg = equipment + "%";
				rateequip.type = "\u4efb\u52a1\u5b8c\u6210\u7387";
				rateequip.rantage = equipment;
				KPIListInfo inspection = new KPIListInfo();
				float inspectionfgvalue = bean.inspection_fg;
				inspection.msg = inspectionfgvalue + "%";
				inspection.type = "\u8986\u76d6\u7387";
				inspection.rantage = inspectionfgvalue;
				// The order of the add calls is the order of the cells in the grid.
				mKPIListInfo.add(rateequip);
				mKPIListInfo.add(inspection);
				mAdapter.notifyDataSetChanged();
				break;
			/*质量 输入饼图数据*/
			case "quality":
				KPIListInfo qualitytotal = new KPIListInfo();
				float quality = bean.qualitytotal;
				qualitytotal.msg = quality + "%";
				qualitytotal.type = "\u4efb\u52a1\u5b8c\u6210\u7387";
				qualitytotal.rantage = quality;
				KPIListInfo inspectionzg = new KPIListInfo();
				float inspectionzgvalue = bean.quality_zg;
				inspectionzg.msg = inspectionzgvalue + "%";
				inspectionzg.type = "\u6574\u6539\u7387";
				inspectionzg.rantage = inspectionzgvalue;
				KPIListInfo inspectionwx = new KPIListInfo();
				float inspectionwVlue = bean.quality_wx;
				inspectionwx.msg = inspectionwVlue + "%";
				inspectionwx.type = "\u4e0b\u5355\u7387";
				inspectionwx.rantage = inspectionwVlue;
				KPIListInfo inspectionfg = new KPIListInfo();
				float inspectionfgVlue = bean.quality_fg;
				inspectionfg.msg = inspectionfgVlue + "%";
				inspectionfg.type = "\u8986\u76d6\u7387";
				inspectionfg.rantage = inspectionfgVlue;
				KPIListInfo inspectionhy = new KPIListInfo();
				float inspectionhyVlue = bean.quality_hy;
				inspectionhy.msg = inspectionhyVlue + "%";
				inspectionhy.type = "\u6d3b\u8dc3\u5ea6";
				inspectionhy.rantage = inspectionhyVlue;
				KPIListInfo qualitytotal_gq = new KPIListInfo();
				float qualitytotal_gqdes = bean.qualitytotal_gq;
				qualitytotal_gq.msg = qualitytotal_gqdes + "%";
				qualitytotal_gq.type = "\u4efb\u52a1\u8fc7\u671f\u7387";
				qualitytotal_gq.rantage = qualitytotal_gqdes;
				// This case adds six cells, in the order the items were created.
				mKPIListInfo.add(qualitytotal);
				mKPIListInfo.add(inspectionzg);
				mKPIListInfo.add(inspectionwx);
				mKPIListInfo.add(inspectionfg);
				mKPIListInfo.add(inspectionhy);
				mKPIListInfo.add(qualitytotal_gq);
				mAdapter.notifyDataSetChanged();
				break;
			/*财务 输入饼图数据*/
			case "finance":
				KPIListInfo yearmagrate = new KPIListInfo();
				float yearmagrateVlue = bean.yearmagrate;
				yearmagrate.msg = yearmagrateVlue + "%";
				yearmagrate.type = "\u672c\u5e74\u7269\u4e1a\u8d39\u6536\u7f34\u7387";
				yearmagrate.rantage = yearmagrateVlue;
				KPIListInfo yearagomagrate = new KPIListInfo();
				float yearagomagrateVlue = bean.yearagomagrate;
				yearagomagrate.msg = yearagomagrateVlue + "%";
				yearagomagrate.type = "\u5f80\u5e74\u7269\u4e1a\u8d39\u6e05\u6b20\u7387";
				yearagomagrate.rantage = yearagomagrateVlue;
				KPIListInfo yearrate = new KPIListInfo();
				float yearrateVlue = bean.yearrate;
				yearrate.msg = yearrateVlue + "%";
				yearrate.type = "\u672c\u5e74\u5176\u4ed6\u6536\u5165\u5b8c\u6210\u7387";
				yearrate.rantage = yearrateVlue;
				KPIListInfo yearmagratehouse = new KPIListInfo();
				float yearmagratehouseVlue = bean.yearmagratehouse;
				yearmagratehouse.msg = yearmagratehouseVlue + "%";
				yearmagratehouse.type = "\u672c\u5e74\u7ba1\u7406\u8d39\u6237\u6536\u7f34\u7387";
				yearmagratehouse.rantage = yearmagratehouseVlue;
				KPIListInfo yearagomagratehouse = new KPIListInfo();
				float yearagomagratehouseVlue = bean.yearagomagratehouse;
				yearagomagratehouse.msg = yearagomagratehouseVlue + "%";
				yearagomagratehouse.type = "\u5f80\u5e74\u7269\u4e1a\u8d39\u6237\u6536\u7f34\u7387";
				yearagomagratehouse.rantage = yearagomagratehouseVlue;
				// Five finance cells are added, in creation order.
				mKPIListInfo.add(yearmagrate);
				mKPIListInfo.add(yearagomagrate);
				mKPIListInfo.add(yearrate);
				mKPIListInfo.add(yearmagratehouse);
				mKPIListInfo.add(yearagomagratehouse);
				mAdapter.notifyDataSetChanged();
				break;
			case "workOrder":
				KPIListInfo kpiListInfoworkorder = new KPIListInfo();
				float completionrate = bean.completionrate;
				kpiListInfoworkorder.msg = completionrate + "%";
				kpiListInfoworkorder.type = "\u7efc\u5408\u5b8c\u6210\u7387";
				kpiListInfoworkorder.rantage = completionrate;
				KPIListInfo completionontime = new KPIListInfo();
				float completionontimevalue = bean.completionontime;
				completionontime.msg = completionontimevalue + "%";
				completionontime.type = "\u6309\u671f\u5b8c\u6210\u7387";
				completionontime.rantage = completionontimevalue;
				KPIListInfo completionrate400 = new KPIListInfo();
				float completionrate400value = bean.completionrate400;
				completionrate400.msg = completionrate400value + "%";
				completionrate400.type = "400\u5de5\u5355\u5b8c\u6210\u7387";
				completionrate400.rantage = completionrate400value;
				KPIListInfo satisfy = new KPIListInfo();
				float satisfyvalue = bean.satisfy;
				satisfy.msg = satisfyvalue + "%";
				satisfy.type = "400\u56de\u8bbf\u5904\u7406\u6ee1\u610f\u5ea6";
				satisfy.rantage = satisfyvalue;
				// This cell stands for the whole source breakdown: its msg is empty and rantage is
				// fixed at 100. The four per-source shares are attached as its kpiListInfos.
				KPIListInfo sourcerate = new KPIListInfo();
				float sourcerate400value = bean.sourcerate400;
				float sourcerateAPPvalue = bean.sourcerateAPP;
				float sourcerate微信value = bean.sourcerate微信;
				float sourcerate项目value = bean.sourcerate项目;
				sourcerate.msg = "";
				sourcerate.type = "\u5de5\u5355\u6765\u6e90\u6bd4\u4f8b\u5206\u6790";
				sourcerate.rantage = 100;
				/*获取来源的比例*/
				List<KPIListInfo> kpiListInfos = new ArrayList<>();
				// Each source entry uses the same formatting as the top-level cells, for example
				// 12.5f becomes "12.5%" with rantage 12.5.
				KPIListInfo kpiList400 = new KPIListInfo();
				kpiList400.msg = sourcerate400value + "%";
				kpiList400.type = "400";
				kpiList400.rantage = sourcerate400value;
				KPIListInfo kpiListInfoAPP = new KPIListInfo();
				kpiListInfoAPP.msg = sourcerateAPPvalue + "%";
				kpiListInfoAPP.type = "APP";
				kpiListInfoAPP.rantage = sourcerateAPPvalue;
				KPIListInfo kpiListInfo微信 = new KPIListInfo();
				kpiListInfo微信.msg = sourcerate微信value + "%";
				kpiListInfo微信.type = "\u5fae\u4fe1";
				kpiListInfo微信.rantage = sourcerate微信value;
				KPIListInfo kpiListInfo项目 = new KPIListInfo();
				kpiListInfo项目.msg = sourcerate项目value + "%";
				kpiListInfo项目.type = "\u9879\u76ee";
				kpiListInfo项目.rantage = sourcerate项目value;
				kpiListInfos.add(kpiList400);
				kpiListInfos.add(kpiListInfoAPP);
				kpiListInfos.add(kpiListInfo微信);
				kpiListInfos.add(kpiListInfo项目);
				sourcerate.kpiListInfos = kpiListInfos;
				// The breakdown cell is added last, so it is the fifth cell after the four
				// single-rate cells.
				mKPIListInfo.add(kpiListInfoworkorder);
				mKPIListInfo.add(completionontime);
				mKPIListInfo.add(completionrate400);
				mKPIListInfo.add(satisfy);
				mKPIListInfo.add(sourcerate);
				mAdapter.notifyDataSetChanged();
				break;
		}
	}
	
	@Override
	protected void onDestroy () {
		super.onDestroy();
		// Removing the observer stops later results from reaching this finished activity.
		mQueryKPIManager.deleteObserver(this);
	}
}
