/*
 * Shows and edits one visitor record. onCreate reads the VisitorListInfo passed under
 * VISITOE_DATA, binds the views and shows a dialog while initData asks the VisitorListManger
 * singleton for that record's detail. The manager answers through update with either a
 * VisitorDetailInfo, which fills the form and the list under it, or a String message shown as a
 * toast. The save action in the title bar packs the form fields and the current rows into a new
 * VisitorDetailInfo and passes it to requestSave; a reply of "保存成功" closes the screen. Every
 * notification also schedules the dialog's dismissal.
 */
package com.taldarex.wuye.V2.visitor;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.MainThreadPostUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.visitor.bean.VisitorDetailInfo;
import com.taldarex.wuye.V2.visitor.bean.VisitorListInfo;
import com.taldarex.wuye.widget.CommonToast;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;

public class VisitorDetailActivity extends TaldarexBaseActivity implements Observer {

    ImageView taldarex_back;
    TextView taldarex_right_title;
    TextView taldarex_title;
    CircleImageView iv_photo;
    LinearLayout ll_is_first;
    CheckBox checkbox;
    EditText et_name;
    EditText et_phone;
    EditText et_job;
    EditText et_memo;
    TextView tv_number;
    RecyclerView recyclerView;

    NestedScrollView mNestedScrollView;

    private VisitorDetailListAdapter adapter;
    /**
     * Rows shown in the detail list. The same list object is put into the VisitorDetailInfo sent
     * on save.
     */
    private List<VisitorDetailInfo.DataBean> mList;
    /**
     * The record from the intent. Its pk_faceinfo and pk_faceinforecord key the detail request,
     * and pk_faceinfo keys the save.
     */
    private VisitorListInfo visitorListInfo;
    private VisitorListManger manger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_detail);
        ButterKnife.bind(this);
        // Read before initView and initData because both the save listener and the detail request
        // use it.
        visitorListInfo = (VisitorListInfo) getIntent().getSerializableExtra("VISITOE_DATA");
        initView();
        initData();
    }

    private void initView() {
        taldarex_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        taldarex_title.setText("访客管理");
        taldarex_right_title.setText("保存");
        taldarex_right_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VisitorDetailInfo visitorDetailInfo = new VisitorDetailInfo();
                visitorDetailInfo.pk_faceinfo = visitorListInfo.pk_faceinfo;
                // The checkbox maps to "Y" or "N", matching setData, which checks it only when
                // iscustomer equals "Y".
                visitorDetailInfo.iscustomer = (checkbox.isChecked() ? "Y" : "N");
                visitorDetailInfo.name = et_name.getText().toString();
                visitorDetailInfo.phone = et_phone.getText().toString();
                visitorDetailInfo.job = et_job.getText().toString();
                visitorDetailInfo.memo = et_memo.getText().toString();
                // Sends the list held by the adapter, so the rows saved are those last loaded into
                // mList.
                visitorDetailInfo.data = mList;
                manger.requestSave(visitorDetailInfo);
            }
        });
        mList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VisitorDetailListAdapter(R.layout.item_visitor_detail_list, mList);
        recyclerView.setAdapter(adapter);
    }

    private void initData() {
        // The dialog is shown before the request starts and is removed from update once any reply
        // arrives.
        showAtDialog();
        manger = VisitorListManger.getInstance();
        manger.addObserver(this);
        // The VISITOE_IS_Y extra is forwarded as the second argument; MyVisitorListActivity sends
        // "N".
        manger.requestDetail(visitorListInfo.pk_faceinfo, getIntent().getStringExtra("VISITOE_IS_Y"), visitorListInfo.pk_faceinforecord);
    }

    @Override
    public void update(Observable observable, Object data) {
        // Only VisitorListManger notifications change the screen. A String is a message, and a
        // VisitorDetailInfo is the loaded record.
        if (observable instanceof VisitorListManger) {
            if (data instanceof String) {
                String rst = (String) data;
                CommonToast.getInstance(rst).show();
                // Only the exact text "保存成功" closes the screen; any other message is only shown.
                if (TextUtils.equals(rst, "保存成功")) {
                    finish();
                }
            } else if (data instanceof VisitorDetailInfo) {
                setData((VisitorDetailInfo) data);
                // After a detail loads, "REFRESH_LIST" is posted on the default EventBus for any
                // subscriber.
                EventBus.getDefault().post("REFRESH_LIST");
            }
        }
        // Runs for every notification, whatever its source or type, so the dialog also goes away
        // after errors.
        MainThreadPostUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissAtDialog();
            }
        }, 2L);
    }

    private void setData(VisitorDetailInfo data) {
        // A null detail leaves the form as it is.
        if (data == null) return;
        // TextUtils.equals also accepts null, so a missing iscustomer leaves the box unchecked.
        checkbox.setChecked(TextUtils.equals(data.iscustomer, "Y"));
        // The default head image is shown while loading and when the URL fails to load.
        Glide.with(this).load(data.facephotourl).dontAnimate() .placeholder(R.mipmap.user_default_head).error(R.mipmap.user_default_head).into(iv_photo);
        tv_number.setText(data.numbers);
        et_name.setText(data.name);
        et_phone.setText(data.phone);
        et_job.setText(data.job);
        et_memo.setText(data.memo);
        // Appends to mList rather than replacing it, so each detail result adds its rows to those
        // already held.
        mList.addAll(data.data);
        adapter.notifyDataSetChanged();
        // Posted so the scroll runs after the refreshed list is laid out, bringing the form back
        // to the top.
        mNestedScrollView.post(new Runnable() {
            @Override
            public void run() {
                mNestedScrollView.scrollTo(0, 0);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the singleton's observer list so it is no longer notified or
        // held after destruction.
        manger.deleteObserver(this);
    }
}
