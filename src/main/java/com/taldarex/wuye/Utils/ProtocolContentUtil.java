/*
 * Turns an agreement text into a SpannableString in which the first 隐私政策 and the first 用户协议 are
 * underlined, colored and clickable. Each tap starts BaseWebViewActivity with a title and the
 * matching URL field. The URL is read at tap time, so setters called before a tap change the page
 * it opens.
 */
package com.taldarex.wuye.Utils;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import com.taldarex.wuye.Base.BaseWebViewActivity;
import com.taldarex.wuye.R;

public class ProtocolContentUtil {

    private  String privacyUrl = "https://erp.company.example/privacy.html";
    private String userAgreementUrl = "https://erp.company.example/userAgreement.html";
    /**
     * Text to decorate. Only the two-argument constructor sets it, and getSpannableString needs it
     * non-null.
     */
    private String protocolContent;

    private Context context;

    public ProtocolContentUtil(Context context) {
        this.context = context;

    }

    public ProtocolContentUtil(Context context, String protocolContent) {
        this.context = context;
        this.protocolContent = protocolContent;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public String getUserAgreementUrl() {
        return userAgreementUrl;
    }

    public void setUserAgreementUrl(String userAgreementUrl) {
        this.userAgreementUrl = userAgreementUrl;
    }

    public  SpannableString getSpannableString() {
        // indexOf finds only the first occurrence and returns -1 when the phrase is absent, so
        // both phrases must be in the text for the spans to get valid ranges. Example: if 隐私政策
        // starts at 5, endIndex is 5 + 4 = 9.
        int start = protocolContent.indexOf("隐私政策");
        int start1 = protocolContent.indexOf("用户协议");
        int endIndex = start + "隐私政策".length();
        int endIndex1 = start1 + "用户协议".length();

        SpannableString spannableString = new SpannableString(protocolContent);
        UnderlineSpan underlineSpan = new UnderlineSpan();  //下划线
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ActivityCompat.getColor(context, R.color.color_01CEFF));
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
        spannableString.setSpan(privacySpan, start, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);  //开始位置到结束位置
        spannableString.setSpan(underlineSpan, start, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(foregroundColorSpan, start, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Fresh span objects are needed for the second range, because setting a span object that
        // is already attached only moves it.
        UnderlineSpan underlineSpan1 = new UnderlineSpan();  //下划线
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(ActivityCompat.getColor(context, R.color.color_01CEFF));
        spannableString.setSpan(userAgreementSpan, start1, endIndex1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);  //开始位置到结束位置
        spannableString.setSpan(underlineSpan1, start1, endIndex1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(foregroundColorSpan1, start1, endIndex1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;

    }


    /**
     * Passes the page title and address as the TitleName and url extras. No NEW_TASK flag is
     * added, so context must be one that can start activities directly, such as an Activity.
     */
    public  void gotoBrowser(String url, String title) {
        Intent intent = new Intent(context, BaseWebViewActivity.class);
        intent.putExtra("TitleName", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Opens the privacy page under the title 隐私政策; getSpannableString attaches it to the privacy
     * phrase range.
     */
    private ClickableSpan privacySpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            gotoBrowser(privacyUrl, "隐私政策");
        }
    };

    /**
     * Opens the agreement page under the title 用户服务协议, which differs from the 用户协议 phrase it is
     * attached to.
     */
    private ClickableSpan userAgreementSpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            gotoBrowser(userAgreementUrl, "用户服务协议");
        }
    };
}
