/*
 * Menu screen whose four tiles each open EnterExitDocumentsActivity with the boolean extras
 * "enter" and "audit" set per tile, and whose back view closes the screen.
 */
package com.taldarex.wuye.V2.enter_exit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;

public class EnterExitActivity extends TaldarexBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_exit);
        ButterKnife.bind(this);
    }

    /**
     * taldarex_back is compared with com.xinyuan.wuye.R while the other ids use com.taldarex.wuye.R.
     * The binding must use the same classes.
     */
    public void choiceView(View view) {
        switch (view.getId()) {
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
            case R.id.ll_enter_port:
                jump(true, false);
                break;
            case R.id.ll_exit_port:
                jump(false, false);
                break;
            case R.id.ll_enter_audit_port:
                jump(true, true);
                break;
            case R.id.ll_exit_audit_port:
                jump(false, true);
                break;
        }
    }

    /**
     * For example, ll_exit_audit_port calls jump(false, true), so the opened activity gets
     * enter=false and audit=true. The four tiles cover all four combinations of the two flags.
     */
    private void jump(boolean enter, boolean audit) {
        startActivity(new Intent(this, EnterExitDocumentsActivity.class)
                .putExtra("enter", enter)
                .putExtra("audit", audit));
    }
}
