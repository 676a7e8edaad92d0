/*
 * Shows one project's equipment categories as an expandable tree, built from JSON cached by an
 * earlier data sync rather than fetched here. onCreate binds views, and initView builds the list
 * and the loading dialog. checkOffLineData then parses the cache and, if it belongs to the current
 * user, shows the first project's categories; otherwise a dialog offers to open the sync screen.
 * The project picker returns an index into mEquipmentBeans, and the category button passes the
 * first selected category to the list screen. With isNeedRepair set, a scan icon appears, and OK
 * results from scanning or the list are handed back to the caller before finishing.
 */
package com.taldarex.wuye.EquipmentInformation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taldarex.wuye.Activity.Work.HouseSelectActivity;
import com.taldarex.wuye.CameraView.Capture2Activity;
import com.taldarex.wuye.EquipmentInformation.adapter.OneDepartmentAdapter;
import com.taldarex.wuye.EquipmentInformation.bean.EquipmentBean;
import com.taldarex.wuye.EquipmentInformation.bean.EquipmentChild;
import com.taldarex.wuye.EquipmentInformation.bean.EquipmentJson;
import com.taldarex.wuye.Interface.DialogInterface;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.DialogUtils;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.system.DataSynchronizationActivity;
import com.taldarex.wuye.system.SpUtils;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class EquipmentInformationActivity extends TaldarexBaseActivity implements View.OnClickListener
{
    /**
     * Every project parsed from the cache, in cache order; that order defines the index the
     * project picker returns as currentItem.
     */
    List<EquipmentBean> mEquipmentBeans;
    private OneDepartmentAdapter adapter;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place so the adapter keeps
     * seeing the same instance.
     */
    List<MultiItemEntity> mChildList;
    RecyclerView mRecyclerView;
    private LoadingDialog mLoadingDialog;
    private Context mContext = this;
    private TextView mProjectName;
    /**
     * Read once from the isNeedRepair extra; it decides whether the scan icon shows and whether
     * the list screen is started for a result.
     */
    private boolean mIsNeedRepair;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_information);
        // ButterKnife must fill mRecyclerView before initView sets its adapter, and initView must
        // create the loading dialog before checkOffLineData shows it.
        ButterKnife.bind(this);
        initView();
        checkOffLineData();
    }

    private void checkOffLineData()
    {
        // Reset first, so a missing, foreign or empty cache leaves an empty list and the project
        // picker button does nothing.
        mEquipmentBeans = new ArrayList<>();
        mLoadingDialog.setVisible();
        String equipmentInformation = SpUtils.readStrConfig("EquipmentJson", this);
        if(!TextUtils.isEmpty(equipmentInformation))
        {
            Gson gson = GsonUtils.getGsson();
            EquipmentJson json = gson.fromJson(equipmentInformation, EquipmentJson.class);
            String userid = json.getUserid();
            String userId_2 = App.getMyApplication().getUserId_2();
            // Cached data whose stored user id differs from the current user is treated as absent,
            // so the user is prompted to sync again.
            if(TextUtils.equals(userId_2,userid))
            {
                // The result field holds a JSON string that is parsed a second time into the
                // project list; a null or empty list also ends at the sync prompt.
                mEquipmentBeans =  gson.fromJson(json.getResult(), new TypeToken<List<EquipmentBean>>(){}.getType());
                if(mEquipmentBeans != null && mEquipmentBeans.size() > 0)
                {
                    EquipmentBean equipmentBean = mEquipmentBeans.get(0);
                    List<EquipmentChild> astypes = equipmentBean.getAstypes();
                    String orgname = equipmentBean.getOrgname();
                    mProjectName.setText(orgname);
                    initOffLineData(astypes);
                }else
                {
                    syncHint();
                }
            }else {
                syncHint();
            }
        }else {
            syncHint();
        }
    }

    /**
     * Every load path that does not reach initOffLineData ends here and hides the loading dialog.
     * The left button closes this screen, and the right opens the sync screen under request code
     * 1012, whose return triggers a reload.
     */
    private void syncHint()
    {
        mLoadingDialog.setGone();
        DialogUtils.getInstence(new DialogInterface()
        {
            @Override
            public void btnleftOnClickListener()
            {
                DialogUtils.robDialog.dismiss();
                EquipmentInformationActivity.this.finish();
            }

            @Override
            public void btnrightOnClickListener()
            {
                DialogUtils.robDialog.dismiss();
                Intent intent = new Intent(EquipmentInformationActivity.this, DataSynchronizationActivity.class);
                intent.putExtra("formName", "设备");
                startActivityForResult(intent, 1012);
            }

            @Override
            public void onClickListener()
            {
            }
        }).setDialog(2, this, "当前没有数据，去同步数据", "取消", "确定");
    }

    private void initOffLineData(List<EquipmentChild> astypes)
    {
        mChildList.clear();
        // Passing -1 makes top-level categories level 0, because generateData increments depth
        // before assigning it.
        mChildList.addAll(generateData(astypes, -1));
        adapter.notifyDataSetChanged();
        mLoadingDialog.setGone();
    }

    /**
     * Recursively tags each node with its depth and a time flag, attaches its converted children
     * as sub items, and returns only the nodes of the given list. Null or empty input gives an
     * empty list. Example: two top-level items read with a clock of 1000 get level 0 and flags
     * "1000" and "1001"; the first item's first child gets level 1 and a flag of about clock + 1 +
     * 0.
     */
    private List<EquipmentChild> generateData(List<EquipmentChild> list, int depth)
    {
        List<EquipmentChild> node = new ArrayList<>();
        if (list != null && list.size() > 0)
        {
            int index = 0;
            depth++;
            for (EquipmentChild it : list)
            {
                it.level = depth;
                long time = System.currentTimeMillis() + depth + index;
                it.setTimeFlag(time + "");
                // depth was already incremented above, so the recursive call places children one
                // level deeper than this node.
                List<EquipmentChild> temp = generateData(it.getChild(), depth);
                if (temp.size() > 0)
                {
                    for (EquipmentChild childEntity : temp)
                    {
                        it.addSubItem(childEntity);
                    }
                }

                node.add(it);
                index++;
            }
        }
        return node;
    }

    private void initView()
    {

        mIsNeedRepair = getIntent().getBooleanExtra("isNeedRepair",false);

        if(mIsNeedRepair)
        {
            // The right title-bar icon is shown only in repair mode; it opens the scanner, and an
            // OK result under 1009 is forwarded by onActivityResult.
            ImageView erImg = (ImageView)findViewById(com.xinyuan.wuye.R.id.taldarex_right_icon);
            erImg.setImageResource(R.mipmap.xunjiandian_icon);
            erImg.setVisibility(View.VISIBLE);
            erImg.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    Intent intent = new Intent(mContext, Capture2Activity.class);
                    intent.putExtra("from", "equipment_er_result");
                    startActivityForResult(intent, 1009);
                }
            });

        }
        mChildList = new ArrayList<>();

        adapter = new OneDepartmentAdapter(mChildList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.createLoadingDialog("数据正在加载中...");

        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        findViewById(R.id.taldarex_top_select_project).setOnClickListener(this);
        findViewById(R.id.btn_choice_equ_type).setOnClickListener(this);
        mProjectName = (TextView)findViewById(R.id.taldarex_top_select_project_name);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
            case R.id.taldarex_top_select_project:
                if (mEquipmentBeans != null && mEquipmentBeans.size() > 0)
                {
                    Intent intent = new Intent(this, HouseSelectActivity.class);
                    // Names are copied in list order, so picker position i matches mEquipmentBeans
                    // index i.
                    String[] equipment = new String[mEquipmentBeans.size()];
                    for (int i = 0; i < mEquipmentBeans.size(); i++)
                    {
                        equipment[i] = mEquipmentBeans.get(i).getOrgname();
                    }
                    intent.putExtra("equipment", equipment);
                    startActivityForResult(intent, 1004);
                }
                break;
            case R.id.btn_choice_equ_type:
                List<EquipmentChild> selectList = adapter.getSelectList();
                if (selectList != null && selectList.size() > 0) {
                    Intent intent = new Intent(this, EquipmentInformationListActivity.class);
                    // Only the first selected category is passed on, even if the adapter reports
                    // several.
                    intent.putExtra("equipment_view_list",selectList.get(0));
                    intent.putExtra("isNeedRepair",mIsNeedRepair);

                    // In repair mode the list screen is started for a result, so that its OK
                    // result can be passed back through this screen.
                    if(mIsNeedRepair)
                        startActivityForResult(intent,1009);
                    else
                        startActivity(intent);
                } else {
                    CommonToast.getInstance("请先选择设备类别").show();
                }


                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1004 && resultCode == RESULT_OK)
        {
            // Falls back to index 0 when the extra is absent; the index refers to the name array
            // built in onClick.
            int currentItem = data.getIntExtra("currentItem", 0);
            EquipmentBean equipmentBean = mEquipmentBeans.get(currentItem);
            List<EquipmentChild> astypes = equipmentBean.getAstypes();
            String orgname = equipmentBean.getOrgname();
            mProjectName.setText(orgname);
            initOffLineData(astypes);
        }else if(requestCode == 1012)
        {
            checkOffLineData();
        }else if(requestCode == 1009 && resultCode == RESULT_OK)
        {
            // The scanner and the list screen both use 1009; their result data is returned
            // unchanged to whoever opened this screen.
            setResult(RESULT_OK,data);
            finish();
        }
    }
}
