/*
 * Hub screen for the current user's meter readings, split between two meter types chosen by two
 * tabs. It shows counts of local records (total, finished, pending upload) for the selected type,
 * recounting after tab changes, on restart and after a download. The download button asks
 * DownEnertgymeterManager to fetch the selected type, the layout opens EnertgyMeterListActivity,
 * and submit uploads every pending record of the user through PostEnertgymeterManager. Both
 * managers report back to update as Observable subjects. On a successful upload, the pending flag
 * is cleared on the records that were sent.
 */
package com.taldarex.wuye.V2.works.enertgymeter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.LogUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.enertgymeter.bean.EnertgyRecordInfo;
import com.taldarex.wuye.V2.works.enertgymeter.bean.EnertgymeterInfo;
import com.taldarex.wuye.V2.works.enertgymeter.bean.PostEnertgymeterInfo;
import com.taldarex.wuye.V2.works.enertgymeter.manager.DownEnertgymeterManager;
import com.taldarex.wuye.V2.works.enertgymeter.manager.PostEnertgymeterManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

public class EnertgymeterActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {
    /**
     * Type names used both as query values and as the extra for the list screen; mSelectType
     * indexes into this array.
     */
    private String[] mRequestType={"单元表","公用表"};
    private String TAG = this.getClass().getName();
    /**
     * Either 0 or 1; it starts at 0, so the first type is selected on create.
     */
    private int mSelectType;
    private TextView mCountTextView;
    private TextView mFinishTextView;
    private TextView mNoneSubmitTextView;
    private PostEnertgymeterManager mPostEnertgymeterManager;
    private DownEnertgymeterManager mDownEnertgymeterManager;
    private TextView mDanyunText;
    private TextView mGongyongText;
    private TextView mEnertgyName;
    private LoadingDialog mLoadingDialog;
    /**
     * Set by initOffLineCountData, which onCreate runs, so submit and setSubmit have it before any
     * click.
     */
    private String userid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enertgy_meter);
        initView();
        initData();
        // initView must run first, because initOffLineCountData uses the dialog and count views it
        // looks up.
        initOffLineCountData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Recounts on return from the list or entry screens, where readings may have changed.
        initOffLineCountData();
    }

    /**
     * Runs three synchronous database counts on the calling thread; the loading dialog is shown
     * and hidden within the same call.
     */
    private void initOffLineCountData() {
        mLoadingDialog.setVisible();
        userid = App.getMyApplication().getUserId_2();
        int count = DataSupport.where("type = ? and userid = ?",mRequestType[mSelectType],userid).count(EnertgyRecordInfo.class);
        // A record counts as finished or pending when that column matches "1". Saving a reading
        // sets both flags, and a successful upload clears only the pending one.
        int finishcount = DataSupport.where("finish = ? and type = ? and userid = ?", "1", mRequestType[mSelectType],userid).count(EnertgyRecordInfo.class);
        int noneSubmit = DataSupport.where("submit = ? and type = ? and userid = ?", "1", mRequestType[mSelectType],userid).count(EnertgyRecordInfo.class);

        mFinishTextView.setText(String.valueOf(finishcount));
        mNoneSubmitTextView.setText(String.valueOf(noneSubmit));
        mCountTextView.setText(String.valueOf(count));
        mLoadingDialog.setGone();
    }

    private void initData() {
        mDownEnertgymeterManager = DownEnertgymeterManager.getInstance();
        // The managers come from getInstance and keep this observer until onDestroy removes it.
        mDownEnertgymeterManager.addObserver(this);
        mPostEnertgymeterManager = PostEnertgymeterManager.getInstance();
        mPostEnertgymeterManager.addObserver(this);
    }

    private void initView() {
        mLoadingDialog = new LoadingDialog(this).createLoadingDialog("数据加载中...");
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        ((TextView)findViewById(com.xinyuan.wuye.R.id.taldarex_title)).setText(R.string.taldarex_enertgy_title);
        findViewById(R.id.taldarex_enertgy_download).setOnClickListener(this);
        findViewById(R.id.taldarex_enertgy_layout).setOnClickListener(this);
        mDanyunText = (TextView) findViewById(R.id.taldarex_enertgy_danyuan);
        mDanyunText.setOnClickListener(this);
        mGongyongText = (TextView) findViewById(R.id.taldarex_enertgy_gongyong);
        mGongyongText.setOnClickListener(this);
        findViewById(R.id.taldarex_enertgy_meter_back).setOnClickListener(this);
        findViewById(R.id.taldarex_enertgy_meter_submit).setOnClickListener(this);
        mCountTextView = (TextView) findViewById(R.id.taldarex_enertgy_meter_element_count);
        mFinishTextView = (TextView) findViewById(R.id.taldarex_enertgy_meter_element_finish_count);
        mNoneSubmitTextView = (TextView) findViewById(R.id.taldarex_enertgy_meter_element_none_submit_count);
        mEnertgyName = (TextView) findViewById(R.id.taldarex_enertgy_name);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == com.xinyuan.wuye.R.id.taldarex_back) {
            finish();
        } else if (i == R.id.taldarex_enertgy_download) {
            // The dialog stays visible until update receives a result from the download manager.
            mLoadingDialog.setVisible();
            //开始同步数据
            mDownEnertgymeterManager.downEnertgymeterManager(mRequestType[mSelectType]);
        } else if (i == R.id.taldarex_enertgy_layout) {
            Intent enertgymeter = new Intent(this,EnertgyMeterListActivity.class);
            enertgymeter.putExtra("enertgy_meter_detail",mRequestType[mSelectType]);
            startActivity(enertgymeter);
        } else if (i == R.id.taldarex_enertgy_meter_back) {
            finish();
        } else if (i == R.id.taldarex_enertgy_meter_submit) {
            //提交本地数据到服务器
            submit();
        } else if (i == R.id.taldarex_enertgy_danyuan) {
            // Each tab swaps the highlight colors, sets mSelectType, recounts for the new type and
            // renames the header.
            mDanyunText.setTextColor(getResources().getColor(R.color.white));
            mDanyunText.setBackgroundResource(R.drawable.enertgy_background_corner_3);
            mGongyongText.setBackgroundResource(R.drawable.enertgy_background_corner_white_3);
            mGongyongText.setTextColor(getResources().getColor(R.color.v2_order_text_color_bule));
            mSelectType = 0;
            initOffLineCountData();
            mEnertgyName.setText("单元表");
        } else if (i == R.id.taldarex_enertgy_gongyong) {
            mDanyunText.setTextColor(getResources().getColor(R.color.v2_order_text_color_bule));
            mDanyunText.setBackgroundResource(R.drawable.enertgy_background_corner_white_3);
            mGongyongText.setBackgroundResource(R.drawable.enertgy_background_corner_3);
            mGongyongText.setTextColor(getResources().getColor(R.color.white));
            mSelectType = 1;
            initOffLineCountData();
            mEnertgyName.setText("公用表");
        }
    }

    private void submit() {
        mLoadingDialog.setVisible("正在提交中...");
        // Unlike the counts, this query has no type filter, so pending records of both types go in
        // one upload. Results arrive in the listener, and the dialog stays up until update or the
        // empty case hides it.
        DataSupport.where("submit = ? and userid = ?","1",userid).findAsync(EnertgyRecordInfo.class).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> t) {
                List<EnertgyRecordInfo> enertgyRecorInfos = (List<EnertgyRecordInfo>) t;
                List<PostEnertgymeterInfo> resuestList = new ArrayList<>();
               // Only five fields per record are copied into the upload payload.
               for (EnertgyRecordInfo enertgyRecorInfo:enertgyRecorInfos){
                   PostEnertgymeterInfo postEnertgymeterInfo = new PostEnertgymeterInfo();
                   postEnertgymeterInfo.createdate = enertgyRecorInfo.getCreatedate();
                   postEnertgymeterInfo.curdegree = enertgyRecorInfo.getCurdegree();
                   postEnertgymeterInfo.degree =enertgyRecorInfo.getDegree();
                   postEnertgymeterInfo.pk_degreeid = enertgyRecorInfo.getPk_degreeid();
                   postEnertgymeterInfo.predegree = enertgyRecorInfo.getPredegree();
                   resuestList.add(postEnertgymeterInfo);
               }
               // With nothing pending, no request is sent.
               if (resuestList.size() == 0){
                   CommonToast.getInstance("没有未提交数据").show();
                   mLoadingDialog.setGone();
                   return;
               }
                mPostEnertgymeterManager.postData(resuestList);
            }
        });
    }

    @Override
    public void update(Observable o, final Object arg) {
        if (o instanceof DownEnertgymeterManager){
            // An EnertgymeterInfo means the download finished, so the counts are refreshed; a
            // String is an error message to show.
            if (arg instanceof EnertgymeterInfo){
                mLoadingDialog.setGone();
                initOffLineCountData();
            }else if (arg instanceof String){
                mLoadingDialog.setGone();
                CommonToast.getInstance(arg.toString()).show();
            }
            return;
        }

        if (o instanceof PostEnertgymeterManager){
            if (arg instanceof String){
                String message = (String) arg;
                // Only this exact text counts as success; any other string is shown as an error
                // and no record is changed.
                if ("提交成功!".equals(message)){
                    setSubmit(message);
                }else {
                    CommonToast.getInstance(message).show();
                    mLoadingDialog.setGone();
                }
            }
        }
    }

    /**
     * After a successful upload, clears the pending flag and sets kind to "4" on this user's
     * pending records that the upload carried with their current reading, then recounts.
     */
    private void setSubmit(final String message) {
        LogUtils.i(TAG,"setSubmit: ");
        // The records are queried again and matched to the posted list. So a record read between
        // submit and this callback stays pending for the next upload.
        DataSupport.where("submit = ?  and userid = ?","1",userid).findAsync(EnertgyRecordInfo.class).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> t) {
                List<EnertgyRecordInfo> enertgyRecorInfos = (List<EnertgyRecordInfo>)t;
                for (EnertgyRecordInfo enertgyRecorInfo:enertgyRecorInfos){
                    Log.i(TAG, "onFinish: ");
                    boolean posted = false;
                    // A record matches only when pk_degreeid and curdegree both match a posted
                    // entry. Because TextUtils.equals treats two nulls as equal, a record with a
                    // null id matches an entry whose id is also null.
                    for (PostEnertgymeterInfo info : mPostEnertgymeterManager.mPostedRecords) {
                        posted |= TextUtils.equals(info.pk_degreeid, enertgyRecorInfo.getPk_degreeid())
                                && TextUtils.equals(info.curdegree, enertgyRecorInfo.getCurdegree());
                    }
                    if (!posted) continue;
                    enertgyRecorInfo.setSubmit("0");
                    // Kind is set to "4" along with clearing the pending flag, which changes the
                    // label EnertgyMeterContentActivity shows for the record.
                    enertgyRecorInfo.setKind("4");
                    enertgyRecorInfo.update(enertgyRecorInfo.getId());
                }
                // The toast and recount run even when no record matched.
                CommonToast.getInstance(message).show();
                mLoadingDialog.setGone();
                initOffLineCountData();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing this activity from the singleton managers stops them from calling update on a
        // destroyed screen and from keeping it referenced.
        mDownEnertgymeterManager.deleteObserver(this);
        mPostEnertgymeterManager.deleteObserver(this);
    }
}
