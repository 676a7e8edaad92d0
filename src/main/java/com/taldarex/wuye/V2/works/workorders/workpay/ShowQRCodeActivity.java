/*
 * Shows a payment QR code built from the intent's QRCode extra and lets the user ask whether the
 * order has been paid. initView reads the intent extras, picks the scan prompt from PayType,
 * renders the code into a square bitmap, and shows or hides the status button, the validity row,
 * the payer details and the company block based on the work-order flag, the order id and the
 * running package name. The check button starts PayDetailManager.queryOrderPayStatus, and the
 * manager replies through Observer.update. On the string "success", update posts a refresh event
 * on EventBus and finishes the screen. The activity registers as an observer in initView and
 * unregisters after a success and again in onDestroy.
 */
package com.taldarex.wuye.V2.works.workorders.workpay;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.NetWorkUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.rentControl.house.activity.HousePayHistoryActivity;
import com.taldarex.wuye.V2.works.workorders.workpay.manager.PayDetailManager;
import com.taldarex.wuye.widget.CommonToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;

public class ShowQRCodeActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {

    // 视图由 ShowQRCodeActivity_ViewBinding 绑定
    LinearLayout llCodeTime;
    ImageView mImageCode;
    LinearLayout qrcode_info_tv;
    TextView time_tv;
    TextView project_name_tv;

    TextView room_name_tv;
    TextView person_name_tv;
    TextView title;
    TextView payWay;
    Button check_order_status_btn;
    LinearLayout company_info_layout;

    private static final String TAG = "ShowQRCodeActivity";

    /**
     * Created in initView; its observer list keeps a reference to this activity until a success
     * reply or onDestroy removes it.
     */
    private PayDetailManager payDetailManager;
    /**
     * getStringExtra gives null when the extra is absent; both null and empty hide the status
     * button and block the query through TextUtils.isEmpty.
     */
    private String orderId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_qrcode);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        payDetailManager = new PayDetailManager();
        payDetailManager.addObserver(this);
        title.setText("二维码收款");
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        check_order_status_btn.setOnClickListener(this);
        Intent intent = getIntent();
        String qrCode = intent.getStringExtra("QRCode");
        orderId = intent.getStringExtra("OrderId");
        boolean isRentControl = intent.getBooleanExtra("rentControl", false);
        boolean isWorkOrder = intent.getBooleanExtra("isWorkOrder", false);
        // Defaults to -1 when the extra is missing, which falls through to the generic prompt;
        // only 1 and 2 pick the prompts that name a specific wallet app.
        int payType = intent.getIntExtra("PayType", -1);
        if (payType == 1) {
            payWay.setText("微信扫一扫，向我付款");
        } else if (payType == 2) {
            payWay.setText("支付宝扫一扫，向我付款");
        } else {
            payWay.setText("扫一扫，向我付款");
        }
        // The converted value is passed as both width and height, so the QR image is always
        // square.
        int size = Utils.dip2px(300.0F);
        generateBitmap(qrCode, size, size);

        String packageName = getPackageName();
        //工单、指定包名的应用或没有订单号时不显示查询状态按钮
        if (isWorkOrder || TextUtils.equals("com.xinyuan.wuye", packageName)
                || TextUtils.isEmpty(orderId)) {
            check_order_status_btn.setVisibility(View.GONE);
        } else {
            check_order_status_btn.setVisibility(View.VISIBLE);
        }

        //只有指定包名的应用显示出二维码有效期
        if (TextUtils.equals("com.beikong.wuye", packageName)
                || TextUtils.equals("com.xinyuan.wuye", packageName)) {
            // The date is formatted once, when the screen opens, using the device clock and
            // default time zone, and it is not refreshed while the screen stays open.
            String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            time_tv.setText("当天有效(" + date + ")");
            llCodeTime.setVisibility(View.VISIBLE);
        } else {
            llCodeTime.setVisibility(View.GONE);
        }

        if (isWorkOrder) {
            qrcode_info_tv.setVisibility(View.GONE);
        } else {
            qrcode_info_tv.setVisibility(View.VISIBLE);
            // The payer details are read from static fields of HousePayHistoryActivity, so they
            // show whatever values were last assigned there.
            project_name_tv.setText(HousePayHistoryActivity.projectName);
            room_name_tv.setText(HousePayHistoryActivity.roomName);
            person_name_tv.setText(HousePayHistoryActivity.holderName);
        }
        if (TextUtils.equals("com.xinyuan.wuye", packageName)) {
            company_info_layout.setVisibility(View.VISIBLE);
        } else {
            company_info_layout.setVisibility(View.GONE);
        }

    }



    /**
     * Encodes content as a QR code at the requested pixel size and puts the result in mImageCode.
     * Any exception from encoding or bitmap creation is printed, for example the one that occurs
     * when content is empty, and the image view is left unchanged.
     */
    private void generateBitmap(String content, int width, int height) {
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        try {
            BitMatrix matrix = multiFormatWriter.encode(content, BarcodeFormat.QR_CODE, width, height);
            int w = matrix.getWidth();
            int h = matrix.getHeight();
            // 二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                // Pixels are laid out row by row, so cell (x, y) lands at y*w + x; for example,
                // (3, 2) in a 600-wide matrix is index 1203.
                int offset = y * w;
                for (int x = 0; x < w; x++) {
                    // A set module becomes 0, which shows as black once RGB_565 drops the alpha; a
                    // clear module becomes -1 (0xFFFFFFFF), which is white.
                    pixels[offset + x] = matrix.get(x, y) ? 0 : -1;
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.RGB_565);
            mImageCode.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Back only finishes the screen. The check button needs a non-empty orderId and a network
     * connection before it shows the progress dialog and starts the query; otherwise it only shows
     * a toast.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
            case R.id.check_order_status_btn:
                //查询订单状态
                if (!TextUtils.isEmpty(orderId)) {
                    if (NetWorkUtils.isNetConnected(this)) {
                        showAtDialog();
                        payDetailManager.queryOrderPayStatus(orderId);
                    } else {
                        CommonToast.getInstance("请检查您的网络").show();
                    }
                } else {
                    CommonToast.getInstance("订单无法获取").show();
                }
                break;
            default:
                break;
        }
    }


    /**
     * The dialog is dismissed on every notification. Only a String equal to "success" triggers the
     * refresh event and closes the screen, so any other reply leaves the screen open for another
     * check.
     */
    @Override
    public void update(Observable observable, Object arg) {
        dismissAtDialog();
        if (arg instanceof String) {
            if (TextUtils.equals("success", (String) arg)) {
                EventBus.getDefault().post("QR_CODE_REFRESH");
                // Unregistering before finish stops later notifications from reaching a closing
                // activity; the second deleteObserver in onDestroy does nothing, because
                // java.util.Observable ignores observers that are not registered.
                payDetailManager.deleteObserver(this);
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This releases the manager's hold on the activity when the screen closes without a
        // success reply.
        payDetailManager.deleteObserver(this);
    }
}
