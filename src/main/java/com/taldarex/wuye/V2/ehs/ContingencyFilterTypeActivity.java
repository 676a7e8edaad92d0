/*
 * Shows a two-level picker of contingency plan types and returns the chosen keys and name to the
 * caller through setResult. The first list holds top-level types. Tapping one fills the second
 * list with its children. The type data comes either from the serialized "planTypeBean" extra or,
 * when that extra is absent, from AccidentManager, which delivers it to update() through the
 * Observer callback. The selection lives only in each bean's checked flag: the adapters' click
 * handlers write it, and onClick reads it on confirm to build the result.
 */
package com.taldarex.wuye.V2.ehs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.ehs.bean.ContingencyTypeBean;
import com.taldarex.wuye.V2.ehs.bean.ContingencyTypeResultBean;
import com.taldarex.wuye.V2.ehs.manager.AccidentManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ContingencyFilterTypeActivity extends TaldarexBaseActivity implements Observer {

    TextView taldarex_title;
    TextView taldarex_right_title;
    RecyclerView item_contingency_type01;
    RecyclerView item_contingency_type02;

    /**
     * Both adapters are built over these two lists. After initView, code changes them in place
     * (clear/addAll) rather than reassigning them, so the adapters keep seeing the same objects.
     */
    private List<ContingencyTypeBean> mdatas01= new ArrayList<>();
    private List<ContingencyTypeBean> mdatas02= new ArrayList<>();
    private MyContingencyTypeAdapter typeAdapter01;
    private MyContingencyTypeAdapter typeAdapter02;
    /**
     * Result values. They start empty, and onClick fills them only from items whose checked flag
     * is set.
     */
    private String pk_onetype="";
    private String pk_accidenttype="";
    private String typeName="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contingency_filter_type);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        taldarex_title.setText("筛选");
        taldarex_right_title.setText("确定");
        Intent intent = getIntent();
        ContingencyTypeResultBean planTypeBean = (ContingencyTypeResultBean) intent.getSerializableExtra("planTypeBean");
        // With the extra present, mdatas01 is swapped for the bean's list before the adapters
        // exist, so the first list shows it directly and no request is made.
        if (planTypeBean != null) {
            mdatas01=planTypeBean.getTypeDetail();
        }else {
            // The observer is added before the request is sent. The progress dialog shown next is
            // dismissed in update.
            AccidentManager.getInstance().addObserver(this);
            AccidentManager.getInstance().getAccidentTypes();
            showAtDialog();
        }
        LinearLayoutManager layoutManager01 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        LinearLayoutManager layoutManager02 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        
        // The index (1 or 2) selects how convert renders a row and what a tap does.
        typeAdapter01=new MyContingencyTypeAdapter(1,R.layout.item_contingency_type_layout,mdatas01);
        typeAdapter02=new MyContingencyTypeAdapter(2,R.layout.item_contingency_type_layout,mdatas02);
        
        item_contingency_type01.setLayoutManager(layoutManager01);
        item_contingency_type02.setLayoutManager(layoutManager02);

        item_contingency_type01.setAdapter(typeAdapter01);
        item_contingency_type02.setAdapter(typeAdapter02);
    }

    public void onClick(View view){
        int id=view.getId();
        if (id==com.xinyuan.wuye.R.id.taldarex_back){//回退
            finish();
        }else if (id==R.id.taldarex_right_title){//确定
            // If the first list is empty, validation is skipped. The loop keeps the last checked
            // item, and the tap handler leaves at most one checked.
            if (mdatas01.size()>0){
                for (ContingencyTypeBean typeBean:mdatas01){
                    boolean checked = typeBean.isChecked();
                    if (checked){
                        pk_onetype=typeBean.getPk_onetype();
                        typeName=typeBean.getOnetype();
                        // The accident type defaults to the top-level key. That way a top-level
                        // type without children still returns a non-empty pk_accidenttype.
                        pk_accidenttype=pk_onetype;
                    }
                }

                if (TextUtils.isEmpty(pk_onetype)){
                    CommonToast.getInstance("请选择类型").show();
                    return;
                }
            }

            // mdatas02 is non-empty only after a top-level item with children was tapped, and then
            // a child must be chosen. Example: top-level key A with three children, child B picked
            // gives pk_onetype=A, pk_accidenttype=B, and type_name set to B's type_name.
            if (mdatas02.size()>0){
                pk_accidenttype="";
                for (ContingencyTypeBean typeBean:mdatas02){
                    boolean checked = typeBean.isChecked();
                    if (checked){
                        pk_accidenttype=typeBean.getPk_accidenttype();
                        typeName=typeBean.getType_name();
                    }
                }

                if (TextUtils.isEmpty(pk_accidenttype)){
                    CommonToast.getInstance("请选择二级类型").show();
                    return;
                }
            }

            // The caller reads these extras in its onActivityResult.
            Intent intent = new Intent();
            intent.putExtra("pk_onetype",pk_onetype);
            intent.putExtra("type_name",typeName);
            intent.putExtra("pk_accidenttype",pk_accidenttype);
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    /**
     * Renders one list of type beans. Index 1 shows onetype and marks the checked row by its
     * background color. Index 2 shows type_name and marks it by text color.
     */
    public class MyContingencyTypeAdapter extends BaseQuickAdapter<ContingencyTypeBean,BaseViewHolder>{

        private  int index;

        public MyContingencyTypeAdapter(int index,int layoutResId, List<ContingencyTypeBean> data) {
            super(layoutResId, data);
            this.index=index;
        }

        @Override
        protected void convert(BaseViewHolder helper, final ContingencyTypeBean item) {
            String onetype =  item.getOnetype();
            String type_name = item.getType_name();
            boolean checked = item.isChecked();
            TextView contingency_type_tv = helper.getView(R.id.contingency_type_tv);
            View item_onclick = helper.getView(R.id.item_onclick);
            switch (index){
                case 1:
                    contingency_type_tv.setText(onetype);
                    if (checked){
                        item_onclick.setBackgroundColor(ActivityCompat.getColor(mContext,R.color.colorWhite1));
                    }else {
                        item_onclick.setBackgroundColor(ActivityCompat.getColor(mContext,R.color.taldarex_f5f5f5));
                    }
                    break;
                case 2:
                    contingency_type_tv.setText(type_name);
                    if (checked){
                        contingency_type_tv.setTextColor(ActivityCompat.getColor(mContext,R.color.color_01CEFF));
                    }else {
                        contingency_type_tv.setTextColor(ActivityCompat.getColor(mContext,R.color.color_ff333333));
                    }
                    break;

            }

            // A tap unchecks every item in this adapter's own list, then checks the tapped one,
            // giving single selection per list.
            item_onclick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (ContingencyTypeBean item1 : mData) {
                        item1.setChecked(false);
                    }
                    item.setChecked(true);
                    if (index==1){
                        typeAdapter01.notifyDataSetChanged();

                        // The second list is replaced by the tapped item's children, all
                        // unchecked, so an earlier child choice does not carry over. A null or
                        // empty child list leaves the second list empty, and confirm then needs no
                        // second-level choice.
                        mdatas02.clear();
                        List<ContingencyTypeBean> child = item.getChild();
                        if (child!=null){
                            if (child.size()>0){
                                for (ContingencyTypeBean typeBean:child){
                                    typeBean.setChecked(false);
                                }
                                mdatas02.addAll(child);
                            }
                        }
                        typeAdapter02.notifyDataSetChanged();
                    }else {
                        typeAdapter02.notifyDataSetChanged();
                    }
                }
            });
            
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        dismissAtDialog();
        if (o instanceof AccidentManager) {
            if (arg instanceof ContingencyTypeResultBean) {
                ContingencyTypeResultBean planTypeBean = (ContingencyTypeResultBean) arg;
                mdatas01.clear();
                mdatas01.addAll(planTypeBean.getTypeDetail());
                typeAdapter01.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This also runs when the extra supplied the data and no observer was added.
        // java.util.Observable.deleteObserver does nothing for an observer it does not hold.
        AccidentManager.getInstance().deleteObserver(this);
    }
}
