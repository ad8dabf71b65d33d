/*
 * Shows a web page inside an activity built on the AboutQuavelorView delegate, loading a URL that
 * carries the user's token and copying each page title into the title bar. onCreate looks up the
 * views and calls init, which configures the WebView, loads the URL and installs the clients.
 * onNewIntent replaces the URL from the intent extra and runs init again. The isWebBack flag is
 * set by the URL-loading callback and read by both onBackPressed and the back button's onClick;
 * when it is true, both leave the screen instead of stepping back through web history.
 */
package com.quavelor.vip.ui.store;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.UserInfo;
import com.quavelor.vip.utils.ToastUtils;
import com.quavelor.vip.view.my.AboutQuavelorView;
import com.kymjs.themvp.base.BaseActivity;
import com.kymjs.themvp.dialog.ActivityStack;
import com.kymjs.themvp.myview.ScrollWebView;

public class TasteStoreBase extends BaseActivity<AboutQuavelorView> implements  View.OnClickListener {
    private TextView title_bar_title;
    private LinearLayout li_back;
    private ScrollWebView web_view;
    /**
     * Built once when the activity object is created, using the token UserInfo returns at that
     * moment; onNewIntent overwrites it with the intent's "url" extra.
     */
    private String url = "https://shop.example/m/practiceStore/applyPracticeStore?appToken=" + UserInfo.getToken();
    private Dialog mDialog;
    /**
     * Written only in shouldOverrideUrlLoading: true after a success or expired URL, false after
     * any other URL.
     */
    private boolean isWebBack = false;//为true时返回键直接关闭页面，不在网页内后退

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // Both views report to this activity, but onClick acts only on R.id.li_back, so a tap on
        // image_bar_right does nothing here.
        viewDelegate.setOnClickListener(this, R.id.li_back);
        viewDelegate.setOnClickListener(this, R.id.image_bar_right);
    }

    @Override
    protected Class<AboutQuavelorView> getDelegateClass() {
        return AboutQuavelorView.class;
    }

    /**
     * Needs web_view to be assigned already, so onCreate calls it only after the view lookups; it
     * runs again on each onNewIntent.
     */
    private void init()
    {
        // 设置能够解析JavaScript
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // 支持新窗口打开
        web_view.getSettings().supportMultipleWindows();
        web_view.getSettings().setAllowContentAccess(true);
        // 设置布局算法
        web_view.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 支持内容重新布局
        web_view.getSettings().setUseWideViewPort(true);
        web_view.getSettings().setLoadWithOverviewMode(true);
        // 允许JS自动打开窗口
        web_view.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        web_view.getSettings().setLoadsImagesAutomatically(true);

        // The page load starts before the WebViewClient and WebChromeClient below are installed.
        web_view.loadUrl(url);
        web_view.requestFocus();
        web_view.requestFocusFromTouch();

        web_view.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The URL is loaded into this same view and true is returned, so links stay inside
                // the screen instead of going to another app.
                view.loadUrl(url);
                // Example: a link containing "notOpened=true" sets isWebBack, shows the expired
                // toast and calls onBackPressed, which then closes the page because the flag is
                // already true; a success link only sets the flag, so the next back press closes
                // the page.
                if(url.contains("/m/practiceStore/success") || url.contains("notOpened=true")){
                    isWebBack = true;
                    if(url.contains("notOpened=true")){
                        ToastUtils.shortToast("已失效");
                        onBackPressed();
                    }
                }else {
                    // Any other link clears the flag, so back presses step through web history
                    // again.
                    isWebBack = false;
                }
                return true;
            }
        });

        web_view.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Runs each time a page reports its title, replacing the title bar text.
                title_bar_title.setText(title);
            }

        });
    }

    @Override
    public void onBackPressed() {
        // The flag is checked before web history, so after a success or expired page, back cannot
        // return to the earlier pages.
        if(isWebBack){
            super.onBackPressed();//返回上一层
            return;
        }
        if (web_view.canGoBack()) {
            web_view.goBack();
        } else {
            super.onBackPressed();//返回上一层
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.li_back) {
            if(isWebBack){
                // isBackClick keeps repeated taps from calling finishTopActivity more than once;
                // once it is true, later taps do nothing.
                if (!isBackClick) {
                    isBackClick = true;
                    ActivityStack.getInstance().finishTopActivity();
                }
                return;
            }
            // With isWebBack false, the button works like onBackPressed: it goes back in web
            // history if possible, otherwise it closes the screen.
            if (web_view.canGoBack()) {
                web_view.goBack();
            } else {
                if (!isBackClick) {
                    isBackClick = true;
                    ActivityStack.getInstance().finishTopActivity();
                }
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires enableSlowWholeDocumentDraw to be called before any WebView is created,
        // so it runs before super.onCreate and before the WebView is fetched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //Android 5.0
            WebView.enableSlowWholeDocumentDraw();
        }
        super.onCreate(savedInstanceState);

        title_bar_title = viewDelegate.get(R.id.title_bar_title);
        li_back = viewDelegate.get(R.id.li_back);
        web_view = viewDelegate.get(R.id.web_view);

        li_back.setVisibility(View.VISIBLE);
        init();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        url = intent.getStringExtra("url");

        // The title view is looked up again before init reloads the new URL and installs new
        // clients on the existing web_view.
        title_bar_title = viewDelegate.get(R.id.title_bar_title);
        init();
    }
}
