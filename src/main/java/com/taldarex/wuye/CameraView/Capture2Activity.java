/*
 * Scans a QR code with ZBarView and routes the decoded text by the 'from' extra read in initView.
 * Most callers get the text back as 'sweepJson' in a RESULT_OK result. The MainWorkFragment path
 * opens WorkSweepSignActivity instead. The equipment_er_result path first looks the text up as an
 * EquipmentInfo dpk through LitePal; when nothing matches it offers a sync through
 * DataSynchronizationActivity and repeats the lookup in onActivityResult. Scanning starts in
 * onStart and the camera stops in onStop.
 */
package com.taldarex.wuye.CameraView;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.taldarex.wuye.Activity.Work.WorkSweepSignActivity;
import com.taldarex.wuye.EquipmentInformation.bean.EquipmentInfo;
import com.taldarex.wuye.Interface.DialogInterface;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.DialogUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.system.DataSynchronizationActivity;
import com.taldarex.wuye.widget.CommonToast;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * <p>
 * 描述： 扫描二维码的Activity
 * <p>
 */
public class Capture2Activity extends TaldarexBaseActivity implements QRCodeView.Delegate {

    /**
     * Assigned by ButterKnife.bind in initView; it is null before that.
     */
    ZBarView zBarView;
    TextView taldarex_right_title;
    /**
     * Null when the extra is absent, which leads to the default branch in onScanQRCodeSuccess.
     */
    private String from;
    /**
     * Keeps the scanned text across the sync round trip so onActivityResult can repeat the lookup.
     */
    private String mPkd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_er_code);
        initView();
    }

    private void initView() {
        // Must run before setDelegate, because bind is what assigns zBarView.
        ButterKnife.bind(this);
        zBarView.setDelegate(this);
        Intent intent = getIntent();
        from = intent.getStringExtra("from");

    }

    public void onClick(View v) {
        int id = v.getId();
        // Finishing here sets no result, so the caller receives RESULT_CANCELED.
        if (id == com.xinyuan.wuye.R.id.taldarex_back) {
            finish();
        } else if (id == R.id.taldarex_right_title) {
            // The title's label is the only record of the flash state: while it reads as the
            // turn-on label, a click turns the light on and switches to the turn-off label, and
            // the next click does the reverse.
            if ("打开闪光灯".equals(taldarex_right_title.getText().toString())) {
                zBarView.openFlashlight();
                taldarex_right_title.setText("关闭闪光灯");
            } else {
                taldarex_right_title.setText("打开闪光灯");
                zBarView.closeFlashlight();
            }
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Pairing this start with stopCamera in onStop holds the camera only while the screen is
        // visible and restarts scanning after another activity returns.
        zBarView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        zBarView.stopCamera();
        super.onStop();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        // Null or empty text is replaced with a fixed placeholder, so every branch receives
        // non-empty text.
        if (result == null || "".equals(result)) {
            result = "无法识别";
        }
        // Reusing the launching intent as result data returns its extras, such as 'from', together
        // with sweepJson.
        Intent intent = getIntent();
        if ("MainWorkFragment".equals(from)) {
            // This branch starts a new screen and finishes without setting a result.
            intent = new Intent(this, WorkSweepSignActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("sweepJson", result);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else if ("InspectionAddressActivity".equals(from)) {
            // This tag and the following ones, up to the final else, take the same
            // setResultCallback path.
            setResultCallback(result, intent);
        } else if ("inspection_activity_detail".equals(from)) {
            setResultCallback(result, intent);
        } else if ("workOrderDetailActivity_sign".equals(from)) {
            //工单详情扫描返回
            setResultCallback(result, intent);
        } else if ("common_inspection_activity_detail".equals(from)) {
            setResultCallback(result, intent);
        } else if ("mine_maintain_activity".equals(from)) {
            setResultCallback(result, intent);
        } else if ("select_put_goods_activity".equals(from)) {
            setResultCallback(result, intent);
        } else if ("renovation_inspection_scan".equals(from)) {
            setResultCallback(result, intent);
        } else if ("fixed_assets_scan".equals(from)) {
            // Does the same as setResultCallback, written inline.
            Bundle bundle = new Bundle();
            bundle.putString("sweepJson", result);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        } else if ("equipment_er_result".equals(from)) {
            // The scanned text is matched against the dpk column, and only the first match is
            // used.
            List<EquipmentInfo> all = DataSupport.where("dpk = ?", result).find(EquipmentInfo.class);
            if (all != null && all.size() > 0) {
                EquipmentInfo equipmentInfo = all.get(0);
                //已经查询到对应设备
                returnEquipment(result, equipmentInfo);
            } else {
                // With no match, a toast and a two-button dialog appear: cancel finishes with no
                // result, while confirm stores the text in mPkd and starts the sync with request
                // code 1012.
                CommonToast.getInstance("未查询到当前设备").show();
                final String finalMsg = result;
                DialogUtils.getInstence(new DialogInterface() {

                    @Override
                    public void btnleftOnClickListener() {
                        //取消
                        DialogUtils.robDialog.dismiss();
                        finish();
                    }

                    @Override
                    public void btnrightOnClickListener() {
                        //确定
                        DialogUtils.robDialog.dismiss();
                        mPkd = finalMsg;
                        Intent intent = new Intent(Capture2Activity.this, DataSynchronizationActivity.class);
                        intent.putExtra("formName", "设备");
                        startActivityForResult(intent, 1012);
                    }

                    @Override
                    public void onClickListener() {

                    }
                }).setDialog(2, this, "未查询到当前设备，请去去同步数据", "取消", "确定");
            }
        } else {
            setResultCallback(result, intent);
        }
    }

    /**
     * Puts result under 'sweepJson' on the given intent, returns it with RESULT_OK and closes the
     * scanner.
     */
    private void setResultCallback(String result, Intent intent) {
        Bundle bundle = new Bundle();
        bundle.putString("sweepJson", result);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // 通过修改提示文案来展示环境是否过暗的状态
        String tipText = zBarView.getScanBoxView().getTipText();
        // While dark, the hint is appended once, because the contains check blocks repeats. When
        // it brightens, the tip is cut at the hint's first index; for example "Scan\n<hint>" goes
        // back to "Scan".
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                zBarView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                zBarView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        CommonToast.getInstance("打开相机出错,请检查您的相机权限").show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK, including backing out of the sync, leaves the scanner open
        // with mPkd unchanged.
        if (resultCode != RESULT_OK) {//用户取消
            return;
        }
        switch (requestCode) {
            case 1012://设备清单同步
                if (null == data) {
                    return;
                }
                // Repeats the dpk lookup with the stored text; if there is still no match, the
                // scanner finishes without a result.
                List<EquipmentInfo> all = DataSupport.where("dpk = ?", mPkd).find(EquipmentInfo.class);
                if (all != null && all.size() > 0) {
                    EquipmentInfo equipmentInfo = all.get(0);
                    returnEquipment(mPkd, equipmentInfo);
                } else {
                    CommonToast.getInstance("无法获取设备信息，请核实配置信息是否正确").show();
                    finish();
                }
                break;
        }

    }

    private void returnEquipment(String result, EquipmentInfo equipmentInfo) {
        Intent intent;
        intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putString("sweepJson", result);
        // Joins getTyname and getDname with one space; for example "Pump" and "B2" give "Pump B2".
        String equipmentName = equipmentInfo.getTyname() + " " + equipmentInfo.getDname();
        bundle.putString("equipmentName", equipmentName);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // A 200 ms vibration that runs before every scan result is handled.
        vibrator.vibrate(200);
    }
}
