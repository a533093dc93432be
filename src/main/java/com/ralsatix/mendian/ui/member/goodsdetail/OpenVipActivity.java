/*
 * Screen that loads the page at HttpConstants.DREDGEVIP into a MyWebView under a fixed title.
 */
package com.ralsatix.mendian.ui.member.goodsdetail;

import android.os.Bundle;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.net.HttpConstants;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.ui.web.MyWebView;
import com.ralsatix.mendian.widgets.TitleBar;

/**
 * 开通VIP会员：平台的开通会员网页（门店的会员状态、会员价格和开通入口，开通要在网页里付费）
 */
public class OpenVipActivity extends BaseActivity {

    private MyWebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_vip);
        TitleBar titleBar = (TitleBar) findViewById(R.id.open_vip_title);
        titleBar.setTitle("开通VIP会员");
        mWebView = (MyWebView) findViewById(R.id.open_vip_web);
        mWebView.setUrl(HttpConstants.DREDGEVIP);
    }

    @Override
    public void onBackPressed() {
        // Back first moves back through the web view's own history. Only when there is no earlier
        // page does the activity itself go back.
        if (mWebView.webView.canGoBack()) {
            mWebView.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
