/*
 * Collects a customer's signature for one room inspection, then sends either a pass request or a
 * problem report through HouseQuestionPostManager. The RoomBean extra supplies the keys, and its
 * choice list decides which upload button is shown. Drawing on the pad sets isDraw. The save
 * button writes the bitmap through ImageCacheUtils and stores the path in both mSignature and the
 * bean, and both upload buttons refuse to run until that path exists. Replies reach update(): an
 * Integer means the report was accepted, after which local detail rows marked "2" become "1" and
 * InspectHouseActivity is brought back. String replies are toasted, and the pass text opens
 * HousePayActivity.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.taldarex.wuye.HouseInspect.Bean.RoomBean;
import com.taldarex.wuye.HouseInspect.Bean.RoomLocationBean;
import com.taldarex.wuye.HouseInspect.Bean.RoomLocationDetailBean;
import com.taldarex.wuye.HouseInspect.Manager.HouseQuestionPostManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class SignatureActivity extends TaldarexBaseActivity implements Observer {

    /**
     * Ids of RoomLocationBean rows taken from the bean's choice list. A non-empty list selects the
     * problem-report path, and the same ids are used to reset states after a successful upload.
     */
    private List<Integer> mIntegers;
    private SignaturePad mSignaturePad;
    private RoomBean roomBean;
    /**
     * True between onSigned and onClear. It stops an empty pad from being saved.
     */
    private boolean isDraw;
    /**
     * Path of the saved signature image. It stays empty until a save succeeds and gates both
     * upload buttons.
     */
    private String mSignature;
    Button mInspectHouse;

    Button mUploadProblem;

    TextView mRightTitle;

    private HouseQuestionPostManager houseQuestionPostManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        houseQuestionPostManager = HouseQuestionPostManager.getInstance();
        houseQuestionPostManager.addObserver(this);
        roomBean = (RoomBean) getIntent().getSerializableExtra("RoomBean");
        // Clears any sign URL carried in the serialized bean, so only a signature saved on this
        // screen is sent.
        roomBean.setUserSignImageUrl("");
        mIntegers = roomBean.getChoiceBean();
        // When there are choices, only the problem-upload button shows and the right title becomes
        // a link to the problem list. Otherwise only the pass button shows.
        if (mIntegers.size() > 0) {
            mInspectHouse.setVisibility(View.GONE);
            mUploadProblem.setVisibility(View.VISIBLE);
            mRightTitle.setText("查看问题");
        } else {
            mInspectHouse.setVisibility(View.VISIBLE);
            mUploadProblem.setVisibility(View.GONE);
        }
        mSignaturePad = (SignaturePad) findViewById(R.id.signature_pad);
        mSignaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {

            }

            @Override
            public void onSigned() {
                isDraw = true;
            }

            @Override
            public void onClear() {
                isDraw = false;
            }
        });
        TextView viewById = (TextView) findViewById(com.xinyuan.wuye.R.id.taldarex_title);
        viewById.setText("用户签字");
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
            case R.id.taldarex_right_title:
                Intent intent = new Intent(this, LocalHouseProblemActivity.class);
                intent.putExtra("RoomBean", roomBean);
                startActivity(intent);
                break;
            case R.id.taldarex_user_sign_clear:
                mSignaturePad.clear();
                break;
            case R.id.taldarex_user_sign_submit:
                Bitmap signatureBitmap = mSignaturePad.getSignatureBitmap();
                // Saves only after at least one stroke. The saved path goes into the bean because
                // submitHouseContent and submitProblem both read it from there.
                if (isDraw) {
                    mSignature = ImageCacheUtils.saveImage(signatureBitmap,
                            this);
                    roomBean.setUserSignImageUrl(mSignature);
                    CommonToast.getInstance("签名已保存").show();
                } else {
                    CommonToast.getInstance("请签名").show();
                }
                break;
            case R.id.btn_inspect_house:
                if (TextUtils.isEmpty(mSignature)) {
                    CommonToast.getInstance("请签名并确认").show();
                } else {
                    submitHouseContent();
                }
                break;
            case R.id.btn_upload_problem:
                if (TextUtils.isEmpty(mSignature)) {
                    CommonToast.getInstance("请签名并确认").show();
                } else {
                    submitProblem();
                }

                break;
        }
    }

    /**
     * Builds one JSON object for each detail whose state is "2", and gathers their image paths
     * into listImage. Example: two locations holding three details, one of them "2", yield an
     * array of one object. If checkContent is null or empty, the request still goes out with
     * jsonArrayText "" and no images.
     */
    private void submitProblem() {
        String userSignImageUrl = roomBean.getUserSignImageUrl();
        List<RoomLocationBean> checkContent = roomBean.getCheckContent();
        String jsonArrayText = "";
        JSONArray array;
        boolean flag = false;
        List<String> listImage = new ArrayList<>();
        if (checkContent != null && checkContent.size() > 0) {
            array = new JSONArray();
            for (RoomLocationBean bean : checkContent) {
                // Reloads each location with eager loading so getCheckProjects returns its stored
                // detail rows, not whatever the serialized bean carried.
                bean = DataSupport.find(RoomLocationBean.class, bean.getId(), true);
                List<RoomLocationDetailBean> projectBeans = bean.getCheckProjects();
                for (RoomLocationDetailBean detailBean : projectBeans) {
                    String state = detailBean.getState();
                    if ("2".equals(state)) {
                        JSONObject object = new JSONObject();
                        flag = true;
                        try {
                            object.put("Pk_supplier", detailBean.getPk_supplier());
                            object.put("Problem", detailBean.getProblem());
                            object.put("PicName", detailBean.getPicName());
                            object.put("Severity", detailBean.getSeverity());
                            object.put("Pk_housetype", bean.getPkHouseType());
                            String pkCheckProject = detailBean.getPkCheckProject();
                            object.put("Pk_inspectionitem", pkCheckProject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        listImage.addAll(detailBean.getImagePath());
                        array.put(object);
                    }
                }
            }
            jsonArrayText = array.toString();
            // Locations exist but none has a detail in state "2", so the request is not sent.
            if (!flag) {
                CommonToast.getInstance("没有整改单不能问题上报").show();
                return;
            }
        }
        showAtDialog();
        houseQuestionPostManager.postHouseQuestionInfo(roomBean.getPkInspectionBill(),
                roomBean.getPkInspectionRecord(), roomBean.getPkHouse(),
                userSignImageUrl, jsonArrayText, listImage);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Closes the dialog opened by either submit path before the reply is handled.
        dismissAtDialog();
        if (o instanceof HouseQuestionPostManager) {
            // An Integer reply marks a successful problem upload. Local states are reset before
            // leaving so the same details are not reported again.
            if (arg instanceof Integer) {
                changeOffLineData();
                CommonToast.getInstance("上传成功").show();
                Intent intent = new Intent(this, InspectHouseActivity.class);
                // With CLEAR_TOP, if InspectHouseActivity is already in the task, the activities
                // above it, this one included, are removed rather than stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else if (arg instanceof String) {
                String s = (String) arg;
                // Only the exact pass text opens payment. Every String, including that one, is
                // then toasted, and this screen stays open.
                if (s.equals("验房通过")) {
                    Intent intent = new Intent(this, HousePayActivity.class);
                    intent.putExtra("PkRoom", roomBean.getPkHouse());
                    intent.putExtra("PkInspectionBill", roomBean.getPkInspectionBill());
                    startActivity(intent);
                }
                CommonToast.getInstance(s).show();
            } else {
                CommonToast.getInstance("上传失败").show();
            }

        }
    }

    /**
     * Walks the chosen locations and moves each detail from state "2" to "1". A later
     * submitProblem selects only "2", so these details drop out of the next report.
     */
    private void changeOffLineData() {
        for (int j : mIntegers) {
            RoomLocationBean detailBean = DataSupport.find(RoomLocationBean.class, j, true);
            List<RoomLocationDetailBean> projectBeans = detailBean.getCheckProjects();
            for (RoomLocationDetailBean bean : projectBeans) {
                String state = bean.getState();
                if ("2".equals(state)) {
                    bean.setState("1");
                    // Writes the new state back to the row with this detail's id.
                    bean.update(bean.getId());
                }
            }
        }
    }

    private void submitHouseContent() {
        String billNum = roomBean.getPkInspectionBill();
        String recordNum = roomBean.getPkInspectionRecord();
        String houseNum = roomBean.getPkHouse();
        String signature = roomBean.getUserSignImageUrl();
        // The four checks run in order, and only the first missing value is reported before
        // returning.
        if (TextUtils.isEmpty(billNum)) {
            CommonToast.getInstance("验房单PK不能为空").show();
            return;
        }
        if (TextUtils.isEmpty(recordNum)) {
            CommonToast.getInstance("验房记录单PK不能为空").show();
            return;
        }
        if (TextUtils.isEmpty(houseNum)) {
            CommonToast.getInstance("房屋的PK不能为空").show();
            return;
        }
        if (TextUtils.isEmpty(signature)) {
            CommonToast.getInstance("客户签名不能为空").show();
            return;
        }
        showAtDialog();
        houseQuestionPostManager.requestHousePass(billNum, recordNum, houseNum, signature);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops notifications to this activity. It is paired with addObserver in initView.
        houseQuestionPostManager.deleteObserver(this);
    }
}
