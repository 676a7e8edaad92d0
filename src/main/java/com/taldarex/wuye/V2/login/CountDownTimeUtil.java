/*
 * Runs a countdown on a TextView used as a send-code button. Each tick shows the remaining seconds
 * and keeps the button disabled, and on finish it restores the get-code label and re-enables it.
 */
package com.taldarex.wuye.V2.login;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.StringUtil;

public class CountDownTimeUtil extends CountDownTimer {
    private TextView btn;
    private boolean mIsFinish;

    public CountDownTimeUtil(long millisInFuture, long countDownInterval, TextView btn) {
        super(millisInFuture, countDownInterval);
        this.btn = btn;
        this.mIsFinish=false;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mIsFinish = false;

        // Integer division truncates, so 59,400 ms left shows as 59.
        btn.setText(StringUtil.getStringId(R.string.time_validate,millisUntilFinished / 1000));
        btn.setEnabled(false);
    }

    @Override
    public void onFinish() {
        btn.setText(StringUtil.getStringId(R.string.get_code));
        btn.setEnabled(true);
        mIsFinish = true;
    }

    public boolean isFinish(){
        return mIsFinish;
    }
}
