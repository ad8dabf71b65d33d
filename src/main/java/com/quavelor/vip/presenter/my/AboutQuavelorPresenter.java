package com.quavelor.vip.presenter.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.quavelor.vip.R;
import com.quavelor.vip.delegate.my.AboutQuavelorView;
import com.quavelor.vip.network.ApiClient;
import com.quavelor.vip.network.JsonResultCallback;
import com.quavelor.vip.presenter.SpecialShoppingPresenter;
import com.quavelor.vip.presenter.shopping.ShoppingDetailsPresenter;
import com.quavelor.vip.utils.RequestParams;
import com.kymjs.themvp.beans.UpdateTypeVO;
import com.kymjs.themvp.presenter.ActivityPresenter;
import com.kymjs.themvp.dialog.ActivityStack;
import com.kymjs.themvp.utils.r;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关于我们页面，也用于加载网页
 */

public class AboutQuavelorPresenter extends ActivityPresenter<AboutQuavelorView> implements View.OnClickListener {

    private WebView webView;
    /**
     * Read from the "isTopVisiable" extra; when true the frame view is hidden and the title bar
     * text is not set in onCreate or onNewIntent.
     */
    private boolean topVisible = false;
    private String title = "";
    private boolean showBack = true;
    private TextView titleView;
    private String url = "";
    private String extraText = "";
    /**
     * Any value other than 0 or 7 makes loadContent do nothing, so the WebView stays empty.
     */
    private int pageType = 0; // pageType == 0 加载帮助内容  pageType == 7 加载 url 网页

    @Override
    protected Class<AboutQuavelorView> getDelegateClass() {
        return AboutQuavelorView.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topVisible = getIntent().getBooleanExtra("isTopVisiable", false);
        title = getIntent().getStringExtra("title");
        // Defaults to true, so the back view is made visible unless the caller passes
        // isBack=false; it is only consulted when topVisible is false.
        showBack = getIntent().getBooleanExtra("isBack", true);
        url = getIntent().getStringExtra("url");
        pageType = getIntent().getIntExtra("type", 0);

        webView = (WebView) viewDelegate.b(R.id.web_view);
        if (topVisible) {
            viewDelegate.b(R.id.frame).setVisibility(View.GONE);
        } else {
            if (showBack) {
                viewDelegate.b(R.id.li_back).setVisibility(View.VISIBLE);
            }
            titleView = (TextView) viewDelegate.b(R.id.title_bar_title);
            titleView.setText(title);
        }
        loadContent();
    }

    private void loadContent() {
        if (pageType == 0) {
            loadHelpContent();
        } else if (pageType == 7) {
            // JavaScript and script-opened windows are enabled only on this branch; help content
            // loaded for type 0 runs with the WebView's default settings, where JavaScript is off.
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);

            webView.loadUrl(url);
            //在本地加载页面
            webView.requestFocus();
            webView.requestFocusFromTouch();//触摸获取焦点

            webView.setWebViewClient(new WebViewClient() {
                //拦截 jiaomigo://hotArea? 链接，返回 true 表示由应用自行处理
                //控制跳转
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    // Links with this prefix never reach the WebView, because the method returns
                    // true for all of them, even when none of the three keys matches. The checks
                    // run in the order product, topic, category, so a URL containing both
                    // "product" and "topic" takes the product branch.
                    if (url.startsWith("jiaomigo://hotArea?")) {
                        if (url.contains("product")) {
                            String substring = url.substring(url.indexOf("productId=") + "productId=".length());
                            Intent intent = new Intent(AboutQuavelorPresenter.this, ShoppingDetailsPresenter.class);
                            intent.putExtra("productId", substring);
                            startActivity(intent);
                            // Closes the current top of ActivityStack once the product screen has
                            // been requested.
                            ActivityStack.getInstance().finishTopActivity();
                        } else if (url.contains("topic")) {
                            String substring = url.substring(url.indexOf("topicId=") + "topicId=".length());
                            Intent intent = new Intent(AboutQuavelorPresenter.this, SpecialShoppingPresenter.class);
                            intent.putExtra("activeId", substring);
                            intent.putExtra("specialType", 4);
                            intent.putExtra("activeName", "专题活动");
                            startActivity(intent);

                            ActivityStack.getInstance().finishTopActivity();
                        } else if (url.contains("category")) {
                            String substring = url.substring(url.indexOf("categoryId=") + "categoryId=".length());

                            // Category links start no activity; an UpdateTypeVO with type 15 and
                            // the category id is posted on the default EventBus for a subscriber
                            // to act on, and then the top activity is finished.
                            UpdateTypeVO vo = new UpdateTypeVO();
                            vo.setType(15);
                            vo.setId(substring);

                            EventBus.getDefault().post(vo);
                            ActivityStack.getInstance().finishTopActivity();
                        }
                        return true;
                    }
                    // Any other URL gets the default WebViewClient handling, so ordinary links
                    // load inside this WebView.
                    return super.shouldOverrideUrlLoading(view, url);
                }

                //在加载资源时通知，这里都会回调很多次
                @Nullable
                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                    return super.shouldInterceptRequest(view, request);
                }

                //开始载入页面时调用
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                //加载出错时调用
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                }

                //在页面加载结束时调用
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }
            });


            webView.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    // Only type 7 pages replace the bar title with the document title; the view is
                    // looked up again because titleView is never assigned when topVisible was
                    // true.
                    if (pageType == 7) {
                        titleView = (TextView) viewDelegate.b(R.id.title_bar_title);
                        titleView.setText(title);
                    }
                }

                //监听加载进度
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                }
            });

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Repeats the onCreate setup for an intent delivered to an existing instance, so the same
        // extras and defaults apply and the content is loaded again for the new type.
        topVisible = intent.getBooleanExtra("isTopVisiable", false);
        title = intent.getStringExtra("title");
        showBack = intent.getBooleanExtra("isBack", true);
        url = intent.getStringExtra("url");
        pageType = intent.getIntExtra("type", 0);

        webView = (WebView) viewDelegate.b(R.id.web_view);
        if (topVisible) {
            viewDelegate.b(R.id.frame).setVisibility(View.GONE);
        } else {
            if (showBack) {
                viewDelegate.b(R.id.li_back).setVisibility(View.VISIBLE);
            }
            titleView = (TextView) viewDelegate.b(R.id.title_bar_title);
            titleView.setText(title);
        }
        loadContent();
    }

    private void loadHelpContent() {
        try {
            ApiClient.getInstance().request(
                    "findHelpContentByType",
                    "sysPara",
                    RequestParams.createWith("1151"),
                    new JsonResultCallback() {
                        @Override
                        protected void onResult(JSONObject jsonObject) {
                            // Status 0 marks success; a missing status reads as -1 and is ignored,
                            // as is a null response, and both leave the WebView unchanged.
                            if (jsonObject != null && jsonObject.optInt("status", -1) == 0) {
                                String content = jsonObject.optJSONObject("data").optString("content");
                                if (content != null) {
                                    // The content is passed through r.a and loaded as UTF-8 HTML
                                    // with no base URL and no history URL.
                                    webView.loadDataWithBaseURL(null, r.a(content), "text/html", "utf-8", null);
                                }

                            }
                        }
                    });
        } catch (JSONException e) {
            // A JSONException thrown by the request call is only printed, and the page stays
            // empty.
            e.printStackTrace();
        }
    }

    @Override
    protected void c() {
        super.c();
        // Pairs with onClick, which finishes the top activity when R.id.li_back is clicked.
        viewDelegate.a(this, R.id.li_back); //返回按钮
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.li_back) {
            ActivityStack.getInstance().finishTopActivity();
        }
    }


}
