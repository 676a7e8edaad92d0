/*
 * Shows one missed-inspection approval record and lets the user agree to it or refuse it, with a
 * typed or dictated opinion. The record either arrives as a serialized extra from startAction or,
 * when that extra is null, is fetched by bill key through the detail manager; that manager's
 * observer then decides whether the buttons show and fills the screen. Decisions go out through
 * the result manager. Its observer shows a toast for a message string and closes the screen for
 * any other notification. Both observers are registered on singleton managers in initData and
 * removed in onDestroy, so initData must run before the fetch.
 */
package com.taldarex.wuye.V2.works.newInspection;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.XunFeiUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionMissListBean;
import com.taldarex.wuye.V2.works.newInspection.manager.NewInspectionCheckDetailManager;
import com.taldarex.wuye.V2.works.newInspection.manager.NewInspectionCheckResultManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.Observable;
import java.util.Observer;

public class NewInspectionMissCheckActivity extends TaldarexBaseActivity implements View.OnClickListener{

    /**
     * Record being displayed. It comes from the intent, or is replaced by the detail manager's
     * response when one arrives.
     */
    private NewInspectionMissListBean mInspectionMissListBean;
    /**
     * Controls whether the agree/refuse panel is shown and the opinion can be edited. The caller
     * sets it, and it is recomputed after a fetch.
     */
    private boolean isVisibleBtn;
    private EditText mSuggest;
    private NewInspectionCheckResultManager checkResultManager;
    private NewInspectionCheckDetailManager checkDetailManager;
    private Observer resultObserver;
    private Observer detailObserver;
    private String mInspectionType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_inspection_miss_check);

        Intent intent = getIntent();
        mInspectionType = intent.getStringExtra("mInspectionType");
        mInspectionMissListBean = (NewInspectionMissListBean) intent.getSerializableExtra("NewInspectionMissListBean");
        isVisibleBtn = intent.getBooleanExtra("isVisibleBtn", false);

        // Must come before the fetch below, because it creates checkDetailManager and registers
        // the observer that receives the response.
        initData();

        if(mInspectionMissListBean != null){
            initView();
        }else{
            // With no passed record, the bill key is used to load it, and initView then runs from
            // the detail observer instead of here.
            String pk_bill = intent.getStringExtra("pk_bill");
            checkDetailManager.requestInspectionMissList(pk_bill);
        }
    }

    private void initData() {
        checkResultManager = NewInspectionCheckResultManager.getInstance();
        checkResultManager.addObserver(resultObserver = new Observer() {
            @Override
            public void update(Observable o, Object arg) {
                // A String argument is an error message to display. Any other argument means the
                // submission succeeded, so the screen closes.
                if(arg instanceof String){
                    CommonToast.getInstance((String) arg).show();
                }else{
                    //提交 成功
                    finish();
                }
            }
        });

        checkDetailManager = NewInspectionCheckDetailManager.getInstance();
        checkDetailManager.addObserver(detailObserver = new Observer() {
            @Override
            public void update(Observable o, Object arg) {
                // A fetched record hides the buttons when its sponsor is the logged-in user and
                // shows them otherwise, overriding the intent flag. A String argument is a failure
                // message.
                if(arg instanceof NewInspectionMissListBean){
                    mInspectionMissListBean = (NewInspectionMissListBean) arg;
                    String userId = App.getMyApplication().getUserId_2();
                    if (NewInspectionMissCheckActivity.this.mInspectionMissListBean.pk_sponsor.equals(userId)) {
                        isVisibleBtn = false;
                    }else{
                        isVisibleBtn = true;
                    }
                    initView();
                }else if(arg instanceof String){
                    CommonToast.getInstance((String) arg).show();
                }
            }
        });
    }

    public static void startAction(Context context,
                                   NewInspectionMissListBean newInspectionMissListBean,
                                   boolean isVisibleBtn,
                                   String pk_bill,
                                   String mInspectionType) {
        // Both the record and pk_bill are passed. onCreate prefers the record and uses pk_bill
        // only when the record is null.
        Intent intent = new Intent(context, NewInspectionMissCheckActivity.class);
        intent.putExtra("NewInspectionMissListBean", newInspectionMissListBean);
        intent.putExtra("mInspectionType", mInspectionType);
        intent.putExtra("pk_bill", pk_bill);
        intent.putExtra("isVisibleBtn", isVisibleBtn);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // The managers are shared singletons that outlive this screen, so the observers are
        // detached here to stop notifications reaching a destroyed activity.
        checkResultManager.deleteObserver(resultObserver);
        checkDetailManager.deleteObserver(detailObserver);
        super.onDestroy();
    }

    private void initView(){
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        ((TextView)findViewById(com.xinyuan.wuye.R.id.taldarex_title)).setText("漏检审核");

        TextView right_title = (TextView) findViewById(R.id.taldarex_right_title);
        right_title.setText("查看详情");
        right_title.setCompoundDrawablePadding(8);
        // setCompoundDrawables draws nothing unless the drawable already has bounds, hence
        // setBounds with its minimum size.
        Drawable left = getResources().getDrawable(R.mipmap.new_inspection_detail);
        left.setBounds(0,0,left.getMinimumWidth(),left.getMinimumHeight());
        right_title.setCompoundDrawables(left,null,null,null);
        right_title.setOnClickListener(this);

        ((TextView)findViewById(R.id.new_inspection_pool_taskbilll_name)).setText(mInspectionMissListBean.approval_type);
        ((TextView)findViewById(R.id.new_inspection_pool_std_name)).setText(mInspectionMissListBean.taskbilll_name);
        ((TextView)findViewById(R.id.new_inspection_pool_type)).setText(mInspectionMissListBean.type);
        ((TextView)findViewById(R.id.new_inspection_pool_planstarttime)).setText(mInspectionMissListBean.planstarttime);
        ((TextView)findViewById(R.id.new_inspection_pool_planendtime)).setText(mInspectionMissListBean.planendtime);
        ((TextView)findViewById(R.id.new_inspection_memo)).setText(mInspectionMissListBean.memo);
        TextView memo_name = (TextView) findViewById(R.id.new_inspection_memo_name);
        ((TextView)findViewById(R.id.new_inspection_status)).setText(mInspectionMissListBean.approval_state);
        memo_name.setText(mInspectionMissListBean.approval_type+"说明:");

        mSuggest = (EditText) findViewById(R.id.new_inspection_abnormal_suggest_edit);
        View yuyin = findViewById(R.id.new_inspection_abnormal_suggest_edit_yuyin);
        yuyin.setOnClickListener(this);
        String opinions = mInspectionMissListBean.opinions;
        // An earlier opinion is prefilled only when it is non-empty.
        if(!TextUtils.isEmpty(opinions)){
            mSuggest.setText(opinions);
        }

        View view = findViewById(R.id.new_inspection_detail_item_btn);
        findViewById(R.id.new_inspection_check_refuse).setOnClickListener(this);
        findViewById(R.id.new_inspection_check_agree).setOnClickListener(this);

        // Read-only mode. The setClickable(false) on the voice button must stay after its
        // setOnClickListener above, because setting a listener makes a view clickable again.
        if(!isVisibleBtn){
            view.setVisibility(View.GONE);
            mSuggest.setClickable(false);
            mSuggest.setFocusable(false);
            yuyin.setClickable(false);
        }else{
            view.setVisibility(View.VISIBLE);
            mSuggest.setClickable(true);
            mSuggest.setFocusable(true);
        }
    }

    /**
     * approvalState is "1" for agree and "2" for refuse, as the click handler passes it.
     */
    private void request(String approvalState,String opinion){
        // Sends the current record's approval and task bill keys; the outcome comes back through
        // resultObserver.
        checkResultManager.requestInspectionMissList(mInspectionMissListBean.pk_approval,
                mInspectionMissListBean.pk_taskbill, approvalState,opinion);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
            case R.id.taldarex_right_title:
                // Opens the task bill's detail screen for this record, passing the same inspection
                // type.
                NewInspectionDetaileActivity.startAction(this,mInspectionMissListBean.pk_taskbill
                ,"1","N",mInspectionType);
                break;
            case R.id.new_inspection_abnormal_suggest_edit_yuyin:
                XunFeiUtils.getInstance().getXunFeiResult(this, new XunFeiUtils.XunFeiCallBack() {
                    @Override
                    public void printResult(String result, boolean isLast) {
                        // Only the final recognition result is appended to the existing text, e.g.
                        // "abc" plus "def" gives "abcdef"; partial results are ignored.
                        if (isLast) {
                            String old = mSuggest.getText().toString();
                            String s = old + result;
                            mSuggest.setText(s);
                        }
                    }
                });
                break;
            case R.id.new_inspection_check_refuse:
                // Refusing needs a non-blank opinion; otherwise a toast asks for one and nothing
                // is sent.
                String refuse = mSuggest.getText().toString().trim();
                if(!TextUtils.isEmpty(refuse)){
                    request("2",refuse);
                }else{
                    CommonToast.getInstance("请填写审核意见").show();
                }
                break;
            case R.id.new_inspection_check_agree:
                // Agreeing sends the trimmed opinion even when it is empty.
                String agree = mSuggest.getText().toString().trim();
                request("1",agree);
                break;
        }
    }
}
