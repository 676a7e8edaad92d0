/*
 * Runs an inspection of one room. The room PK comes from the "PkRoom" extra and the user id from
 * the application. The stored RoomBean for that pair is loaded asynchronously from LitePal, and
 * only when one is found does initData fill the header and the expandable list of locations and
 * problems. Tapping a child goes through the adapter callback to UploadHouseProblemActivity. On
 * RESULT_OK, the group's id is added to mChoiceIds, which the adapter was given. The next-page
 * button stores those ids on the RoomBean and sends it to SignatureActivity.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.HouseInspect.Adapter.ProblemExpandableListViewAdapter;
import com.taldarex.wuye.HouseInspect.Bean.RoomBean;
import com.taldarex.wuye.HouseInspect.Bean.RoomLocationBean;
import com.taldarex.wuye.HouseInspect.Bean.RoomLocationDetailBean;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

public class HouseInspectActivity extends TaldarexBaseActivity implements ProblemExpandableListViewAdapter.ProblemCallBack {

    TextView mTvTitle;
    TextView mTvProjectName;
    TextView mTvHouseNum;
    TextView mTvHouseType;
    TextView mTvHouseOrder;
    ExpandableListView mExpandableLv;
    Button mNextPage;
    LinearLayout mHeadLayout;
    private ProblemExpandableListViewAdapter mExpandableAdapter;
    private List<RoomLocationBean> roomBeanList = new ArrayList<>();
    private String userid;
    /**
     * Id of the group whose child was last tapped, held until the upload screen returns.
     */
    private int mChoiceId;
    private String mPkRoom;
    /**
     * Group ids with an uploaded problem; the same id is appended again for each successful
     * upload.
     */
    private List<Integer> mChoiceIds = new ArrayList<>();
    private RoomLocationDetailBean locationDetailBean;
    private RoomBean mRoomBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_inspect_layout);
        ButterKnife.bind(this);
        initView();
        // Must follow initView, which sets userid and mPkRoom that the query uses.
        initOffLineData();
    }

    private void initOffLineData() {
        // The true argument loads associated records eagerly. The callback only proceeds with the
        // first match, so with no stored room nothing below is set up.
        DataSupport.where("userid = ? and PkHouse = ?", userid, mPkRoom).findAsync(RoomBean.class, true).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> t) {
                if (t != null && t.size() > 0) {
                    mRoomBean = (RoomBean) t.get(0);
                    initData();
                }
            }
        });
    }

    private void initView() {
        mTvTitle.setText("验房");
        mPkRoom = getIntent().getStringExtra("PkRoom");
        userid = App.getMyApplication().getCurrentUserId();
        mExpandableLv.setGroupIndicator(null);
    }

    private void initData() {
        mExpandableLv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Re-reads the group from the database with its associations on each click.
                // Returning true consumes the click, so only groups with check projects expand.
                RoomLocationBean locationBean = DataSupport.find(RoomLocationBean.class, roomBeanList.get(groupPosition).getId(), true);
                if (!locationBean.getCheckProjects().isEmpty()) {
                    return false;
                }
                return true;
            }
        });

        mExpandableLv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Redraws the list and returns false, which leaves the click unhandled so other
                // processing can still react.
                mExpandableAdapter.notifyDataSetChanged();
                return false;
            }
        });
        // Replaces the initial empty list with the room's stored check content, which the group
        // listener above indexes into.
        roomBeanList = mRoomBean.getCheckContent();
        mHeadLayout.setVisibility(View.VISIBLE);
        mTvProjectName.setText("项目:" + mRoomBean.getHouseDetils().getProjectName());
        mTvHouseNum.setText("房间号:" + mRoomBean.getHouseDetils().getHouseCode());
        mTvHouseType.setText("户型:" + mRoomBean.getHouseDetils().getHouseLayoutName());
        mTvHouseOrder.setText("验房单:" + mRoomBean.getHouseDetils().getInspectionBillCode());
        mExpandableAdapter = new ProblemExpandableListViewAdapter(this, this, roomBeanList, mRoomBean);
        // The adapter receives the same mChoiceIds object that onActivityResult later appends to
        // before notifying it.
        mExpandableAdapter.setChoiceId(mChoiceIds);
        mExpandableAdapter.checkData();
        mExpandableLv.setAdapter(mExpandableAdapter);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next_page:
                Intent intent = new Intent(this, SignatureActivity.class);
                // Choices are stored on the bean before it is put into the intent, so the extra
                // includes them.
                mRoomBean.setChoiceBean(mChoiceIds);
                intent.putExtra("RoomBean", mRoomBean);
                startActivity(intent);
                break;
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
        }
    }

    @Override
    public void clickCallBack(int groupPosition, int childPosition) {
        // The group id is saved here because onActivityResult receives only the request code and
        // not which group was tapped.
        mChoiceId = ((RoomLocationBean) mExpandableAdapter.getGroup(groupPosition)).getId();
        locationDetailBean = (RoomLocationDetailBean) mExpandableAdapter.getChild(groupPosition, childPosition);
        Intent intent = new Intent(this, UploadHouseProblemActivity.class);
        intent.putExtra("HouseDetailLocation", locationDetailBean);
        intent.putExtra("RoomBean", mRoomBean);
        // Request code 10301 must match the check in onActivityResult.
        startActivityForResult(intent, 10301);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10301 && resultCode == RESULT_OK) {
            // No duplicate check: two uploads in group 5 give mChoiceIds [5, 5].
            mChoiceIds.add(mChoiceId);
            mExpandableAdapter.notifyDataSetChanged();
        }
    }
}
