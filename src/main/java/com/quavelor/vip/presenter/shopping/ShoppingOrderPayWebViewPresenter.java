/*
 * Runs checkout inside a web page. It loads casherUrl from the intent into a JavaScript-enabled
 * WebView. Links with the weixin or alipays scheme are handed to external apps through
 * startActivityForResult with payRequestCode. When that app returns, queryPayResult asks the
 * server for the order's payment status. On success it posts a wait-pay update, closes activities
 * down to the home page and opens the order details with paySuccess 1. A back press or the back
 * button does the same closing, then opens the details with paySuccess 2. A progress bar follows
 * page loading.
 */
package com.quavelor.vip.presenter.shopping;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quavelor.vip.R;
import com.quavelor.vip.network.ApiClient;
import com.quavelor.vip.network.JsonResultCallback;
import com.quavelor.vip.commont.beans.UserInfo;
import com.quavelor.vip.delegate.shopping.ShoppingOrderPayWebView;
import com.quavelor.vip.presenter.HomePagePresenter;
import com.quavelor.vip.utils.RequestParams;
import com.kymjs.themvp.beans.UpdateTypeVO;
import com.kymjs.themvp.presenter.ActivityPresenter;
import com.kymjs.themvp.utils.ActivityManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingOrderPayWebViewPresenter extends ActivityPresenter<ShoppingOrderPayWebView> implements View.OnClickListener {

    private TextView titleBarTitle;
    private String casherUrl;
    private String orderNumber;
    private WebView webView;
    /**
     * Tags payment-app launches so that onActivityResult can tell their return apart from other
     * results.
     */
    private final int payRequestCode = 1000;

    @Override
    protected Class<ShoppingOrderPayWebView> getDelegateClass() {
        return ShoppingOrderPayWebView.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBarTitle = delegate.get(R.id.title_bar_title);
        titleBarTitle.setText("订单支付");
        delegate.get(R.id.li_back).setVisibility(View.VISIBLE);
        // The page loaded is exactly the casherUrl extra, and orderNumber is kept for the
        // payment-result query and the details screen.
        casherUrl = getIntent().getStringExtra("casherUrl");
        orderNumber = getIntent().getStringExtra("orderNumber");
        //设置WebView属性，能够执行Javascript脚本
        webView = delegate.get(R.id.webView);
        ProgressBar progressBar = delegate.get(R.id.myProgressBar);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //加载需要显示的网页
        webView.loadUrl(casherUrl);
        webView.requestFocus();
        webView.requestFocusFromTouch();
        webView.setWebViewClient(new WebViewClient() {
            //重写 shouldOverrideUrlLoading()方法 在 WebView内加载Url网页内
            // （点击 Web 页面的其他链接也不会打开系统浏览器）
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the scheme URL itself and sends it
                // to whichever app handles it. If no app is installed, the
                // ActivityNotFoundException is printed and the page stays where it was.
                if (url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivityForResult(intent, payRequestCode);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                } else if (url.startsWith("alipays://platformapi/startapp?")){
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivityForResult(intent, payRequestCode);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                } else {
                    // Any other URL gets the default WebViewClient handling.
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }
            //设置网页加载的开始等操作
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
            //设置网页加载的结束事件。
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // A value of 100 hides the bar, and any lower value shows it again and sets it.
                // For example, reaching 40 after a finished load makes the bar visible at 40, and
                // reaching 100 hides it.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (View.GONE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        delegate.setOnClickListener(this, R.id.li_back);
    }

    @Override
    public void onBackPressed() {/*重写*/
        backToOrderDetails();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored, and the server query alone decides whether payment succeeded.
        if (requestCode == payRequestCode) {
            queryPayResult();
        }
    }

    /*查询*/
    private void queryPayResult() {
        try {
            ApiClient.getInstance().request("getOrderOfPayResult", "user", "order", RequestParams.getOrderPayResultParams(orderNumber), new JsonResultCallback() {
                @Override
                protected void onResult(JSONObject response) {
                    // Both the outer status and data.status must be 0, and a missing value reads
                    // as -1. On any other result nothing happens, and the user stays on the web
                    // page.
                    if (response.optInt("status", -1) == 0 && response.optJSONObject("data").optInt("status", -1) == 0) {
                        UpdateTypeVO message = new UpdateTypeVO();
                        message.setType(2);
                        message.setNumber(UserInfo.getUser().getWaitPay());
                        EventBus.getDefault().post(message);
                        // The activity stack is closed down to HomePagePresenter before the
                        // details screen is started, so the details screen opens on top of the
                        // home page.
                        int activityCount = ActivityManager.getInstance().getActivityCount();//全部activity
                        for (int i = 0; i < activityCount; i++) {
                            if (!ActivityManager.getInstance().currentActivity().getClass().getName().equals(HomePagePresenter.class.getName())) {
                                ActivityManager.getInstance().finishActivity();
                            }
                        }
                        Intent intent = new Intent(ShoppingOrderPayWebViewPresenter.this, GoodsOrderDetailsPresenter.class);
                        intent.putExtra("orderNumber", orderNumber);
                        // paySuccess is 1 after a confirmed payment and 2 on the back path in
                        // backToOrderDetails.
                        intent.putExtra("paySuccess", 1);
                        startActivity(intent);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*回到详情*/
    public void backToOrderDetails() {
        // Same loop as in queryPayResult: a fixed number of passes, each closing the current
        // activity unless it is the home page.
        int activityCount = ActivityManager.getInstance().getActivityCount();//全部activity
        for (int i = 0; i < activityCount; i++) {
            if (!ActivityManager.getInstance().currentActivity().getClass().getName().equals(HomePagePresenter.class.getName())) {
                ActivityManager.getInstance().finishActivity();
            }
        }
        Intent intent = new Intent(ShoppingOrderPayWebViewPresenter.this, GoodsOrderDetailsPresenter.class);
        intent.putExtra("orderNumber", orderNumber);
        intent.putExtra("paySuccess", 2);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.li_back:
                backToOrderDetails();
                break;
        }
    }
}
