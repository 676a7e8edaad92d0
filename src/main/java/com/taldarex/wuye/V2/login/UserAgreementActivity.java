/*
 * Shows the user agreement in a WebView, with the back control finishing the activity. When the
 * app's package name differs from one fixed name, a built-in page loads at once. Otherwise the
 * view stays empty until LoginManager notifies update with a URL string. The activity removes
 * itself from LoginManager's observers when destroyed.
 */
package com.taldarex.wuye.V2.login;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.login.manager.LoginManager;

import java.util.Observable;
import java.util.Observer;

public class UserAgreementActivity extends TaldarexBaseActivity implements Observer {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        webView = (WebView) findViewById(R.id.webview);
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserAgreementActivity.this.finish();
            }
        });
        // Only builds under a different package name load the built-in page. The named package
        // relies on update to supply the URL.
        if (!"com.xinyuan.wuye".equals(getPackageName())){
            webView.loadUrl("http://corp.example/learnNew/learnRegister.html");
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Notifications from other observables, or with a non-String argument such as null, are
        // ignored.
        if (o instanceof LoginManager && arg instanceof String){
            webView.loadUrl((String) arg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoginManager.getInstance().deleteObserver(this);
    }
}
