/*
 * Shows a signature pad and hands the drawn signature back to the activity that started this one,
 * as the path of a saved image. The pad's listener keeps isDraw in step with whether a signature
 * is on the pad. Submit saves the bitmap through ImageCacheUtils, puts the path under
 * "user_sign_bitmap_url" and finishes with RESULT_OK. Back finishes without setting a result, so
 * the caller receives RESULT_CANCELED.
 */
package com.taldarex.wuye.V2.works.workorders;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.widget.CommonToast;

public class UserSignActivity extends TaldarexBaseActivity implements View.OnClickListener{
    private SignaturePad mSignaturePad;
    /**
     * Set to true when the pad reports a finished signature and to false when it reports a clear;
     * submit checks only this flag.
     */
    private boolean isDraw;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_sign);
        initView();
    }

    private void initView() {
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
        ((ImageView) findViewById(com.xinyuan.wuye.R.id.taldarex_back)).setOnClickListener(this);
        ((TextView)findViewById(R.id.taldarex_user_sign_clear)).setOnClickListener(this);
        ((TextView)findViewById(R.id.taldarex_user_sign_submit)).setOnClickListener(this);
        ((TextView) findViewById(com.xinyuan.wuye.R.id.taldarex_title)).setText("用户签字");
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
            case R.id.taldarex_user_sign_clear:
                mSignaturePad.clear();
                break;
            // Nothing is saved and no result is set unless isDraw is true; an empty pad shows a
            // prompt to sign and the screen stays open.
            case R.id.taldarex_user_sign_submit:
                //图片保存本地
                Bitmap signatureBitmap = mSignaturePad.getSignatureBitmap();
                if(isDraw){
                    String imPath = ImageCacheUtils.saveImage(signatureBitmap, UserSignActivity.this);
                    // The launching intent is reused as the result, so any extras it was started
                    // with go back to the caller together with the path.
                    Intent intent = getIntent();
                    intent.putExtra("user_sign_bitmap_url",imPath);
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }else {
                    CommonToast.getInstance("请签名").show();
                }

                break;
        }
    }
}
