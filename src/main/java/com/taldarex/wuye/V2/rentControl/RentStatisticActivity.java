/*
 * Shows rent statistics as a six-column grid of text cells. The cells are built from the summary
 * rows passed in the launching intent.
 */
package com.taldarex.wuye.V2.rentControl;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class RentStatisticActivity extends TaldarexBaseActivity {

    RecyclerView recyclerView;
    TextView taldarex_title;
    private List<String> datas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_statistic);
        // Binding must run before the title is set, because it fills in taldarex_title and
        // recyclerView.
        ButterKnife.bind(this);
        taldarex_title.setText("统计");

        initData();
        recyclerView.setLayoutManager(new GridLayoutManager(this,6));
        recyclerView.setAdapter(new RentSumAdapter(R.layout.item_grid_rent_sum,datas));

    }
    /**
     * Flattens the table row by row: six header labels first, then six cells per RentSumBean in
     * the same column order. For example, two beans give 18 cells, which fill three rows of the
     * grid.
     */
    private void initData(){
        datas = new ArrayList<>();
        datas.add("物业类型");
        datas.add("状态");
        datas.add("套数");
        datas.add("比例");
        datas.add("面积");
        datas.add("面积比例");
        List<RentSumBean> list_data = (List<RentSumBean>)getIntent().getSerializableExtra("RentData");
        // A missing or empty RentData extra leaves only the header row.
        if(list_data!=null && list_data.size()!=0){
            for (int i=0;i<list_data.size();i++){
                RentSumBean bean = list_data.get(i);
                datas.add(bean.getType());
                datas.add(bean.getState());
                datas.add(bean.getSum());
                datas.add(bean.getRate());
                datas.add(bean.getAreasum().getArea());
                datas.add(bean.getArearate());
            }
        }
    }

    public void onViewClick(View v){
        // Only the back button calls this handler, and it closes the screen.
        if(v.getId() == com.xinyuan.wuye.R.id.taldarex_back){
            finish();
        }
    }
}
