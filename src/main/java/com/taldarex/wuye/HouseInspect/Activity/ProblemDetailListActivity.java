/*
 * Lets the user pick one value for a problem record from a list that depends on the "roomTerrible"
 * extra. "3" shows the fixed severity words, "4" the room's problem types and "5" its responsible
 * firms. The types and firms come from a RoomBean reloaded from LitePal by the id of the bean in
 * the intent. Tapping a row returns the choice through setResult, with a code specific to the
 * mode, and closes the screen. The same extra also picks the title from titleName.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldarex.wuye.HouseInspect.Adapter.BuildingNameListAdapter;
import com.taldarex.wuye.HouseInspect.Bean.ProblemTypeBean;
import com.taldarex.wuye.HouseInspect.Bean.ResponseCompany;
import com.taldarex.wuye.HouseInspect.Bean.RoomBean;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 页面类：详细问题列表类
 */

public class ProblemDetailListActivity extends TaldarexBaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    private ListView mProblemList;
    private List<String> names;
    private BuildingNameListAdapter adapter;
    private Intent intent;
    private final Context mContent = this;
    private RoomBean mRoomBean;
    private String mRoomProblemFloorNumber;
    /**
     * Indexed by mode in initView: "3" gives index 2, "4" gives 3, "5" gives 4, and any other
     * value gives 0.
     */
    private String[] titleName = {"房间选择", "位置选择", "严重程度", "问题类型", "责任单位"};
    /**
     * The fixed list shown for mode "3"; the chosen word itself is returned.
     */
    private String[] terrible = {"严重", "一般", "轻微"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_detail_list);
        // Must be present, because initData and onItemClick call equals on it, and a null value
        // would throw.
        mRoomProblemFloorNumber = getIntent().getStringExtra("roomTerrible");
        RoomBean roomTransferBean = (RoomBean) getIntent().getSerializableExtra("roomIntentBean");
        // Reloaded with associations so that getProblemTypeDatas and getFirmDatas are filled; only
        // the id of the serialized bean is used.
        mRoomBean = DataSupport.find(RoomBean.class, roomTransferBean.getId(), true);
        initView();
        initData();

    }

    private void initData() {
        names = new ArrayList<>();
        // For any other value names stays empty and the list shows nothing.
        if (mRoomProblemFloorNumber.equals("3")) {
            names = setListData();
        } else if (mRoomProblemFloorNumber.equals("4")) {
            List<ProblemTypeBean> typeDatas = mRoomBean.getProblemTypeDatas();
            // Row i shows entry i of the source list, and onItemClick relies on this to map a
            // position back to a pk.
            for (int i = 0; i < typeDatas.size(); i++) {
                names.add(typeDatas.get(i).getProblemTypeName());
            }
        } else if (mRoomProblemFloorNumber.equals("5")) {
            List<ResponseCompany> beanList = mRoomBean.getFirmDatas();
            for (int i = 0; i < beanList.size(); i++) {
                names.add(beanList.get(i).getFirmName());

            }
        }
        adapter = new BuildingNameListAdapter(names, mContent);
        mProblemList.setAdapter(adapter);
    }

    private List<String> setListData() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < terrible.length; i++) {
            list.add(terrible[i]);
        }
        return list;
    }

    private void initView() {
        mProblemList = (ListView) findViewById(R.id.taldarex_problem_list);
        mProblemList.setOnItemClickListener(this);
        ImageView back = (ImageView) findViewById(com.xinyuan.wuye.R.id.taldarex_back);
        back.setOnClickListener(this);
        TextView title = (TextView) findViewById(com.xinyuan.wuye.R.id.taldarex_title);
        title.setText(titleName["3".equals(mRoomProblemFloorNumber) ? 2 : "4".equals(mRoomProblemFloorNumber) ? 3 : "5".equals(mRoomProblemFloorNumber) ? 4 : 0]);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Mode "5" returns code 1045 with the firm's pk and name. Mode "3" returns 1043 with the
        // severity word, and mode "4" returns 1044 with the type's pk and name.
        if (mRoomProblemFloorNumber.equals("5")) {
            List<ResponseCompany> firmDatas = mRoomBean.getFirmDatas();
            intent = new Intent();
            // If the list is empty no result is set, but the screen still finishes below.
            if (firmDatas != null && firmDatas.size() > 0) {
                intent.putExtra("terribleCompany", firmDatas.get(position).getPkFirm());
                intent.putExtra("companyName", names.get(position));
                setResult(1045, intent);
            }
        }
        if (mRoomProblemFloorNumber.equals("3")) {
            intent = new Intent();
            intent.putExtra("isTerrible", names.get(position));
            setResult(1043, intent);
        }
        if (mRoomProblemFloorNumber.equals("4")) {
            List<ProblemTypeBean> typeDatas = mRoomBean.getProblemTypeDatas();
            intent = new Intent();
            if (typeDatas != null && typeDatas.size() > 0) {
                intent.putExtra("terribleType", typeDatas.get(position).getPkProblemType());
                intent.putExtra("questionName", names.get(position));
                setResult(1044, intent);
            }
        }
        // Finishes after any row tap; when no setResult call was made, the caller receives
        // RESULT_CANCELED.
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.xinyuan.wuye.R.id.taldarex_back) {
            finish();
        }
    }
}
