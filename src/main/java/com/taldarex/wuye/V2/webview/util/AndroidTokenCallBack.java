/*
 * Exposes login credentials and two page actions to JavaScript running in a WebView. Pages read
 * the principal, token and refresh token held by the LearnUtil singleton, write back a renewed
 * token pair, dial a phone number, or close the hosting activity.
 */
package com.taldarex.wuye.V2.webview.util;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.taldarex.wuye.Utils.LearnUtil;
import com.taldarex.wuye.Utils.Utils;

public class AndroidTokenCallBack {
    /**
     * The hosting activity, used to place calls and to close the page.
     */
    private Activity activity;
    public AndroidTokenCallBack(Activity activity){
        this.activity=activity;
    }
    /**
     * 获取 Principal
     */
    @JavascriptInterface
    public String getAuthorization(){
        return LearnUtil.getInstance().getPrincipal();
    }

    /**
     * 获取 token
     */
    @JavascriptInterface
    public String getToken(){
        return  LearnUtil.getInstance().getToken();
    }

    /**
     * 获取 refreshToken
     */
    @JavascriptInterface
    public String getRefreshToken(){
        return  LearnUtil.getInstance().getRefreshToken();
    }

    /**
     * token 过期之后 然后刷新本地的 token 和 refreshToken
     * @param token
     * @param refreshToken
     */
    @JavascriptInterface
    public void refreshToken(String token,String refreshToken){
        // Both values are stored in the same call so the token and its refresh token stay a
        // matching pair.
        LearnUtil.getInstance().setToken(token);
        LearnUtil.getInstance().setRefreshToken(refreshToken);
    }

    @JavascriptInterface
    public void telephone(String phone){
        Utils.makeingCall(activity,phone);
    }
    @JavascriptInterface
    public void finishPage(){
        activity.finish();
    }
}
