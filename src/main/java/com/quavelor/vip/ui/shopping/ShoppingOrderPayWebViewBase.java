/*
 * Shows a payment cashier page in a WebView and confirms the order's payment after the user
 * returns from an external wallet app. The page address and order number arrive as Intent extras,
 * and the WebView client diverts two wallet URL schemes to other apps with startActivityForResult.
 * When that app returns, onActivityResult shows a loading dialog and starts getOrderOfPayResult.
 * Failed or unpaid checks go back through the Handler after a delay, and the shared count field
 * limits the retries. A confirmed payment, the back key and the title-bar back button all clear
 * the activity stack down to MainActivity and open the order details screen, with a different
 * paySuccess flag.
 */
package com.quavelor.vip.ui.shopping;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.UserInfo;
import com.quavelor.vip.constants.Constants;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.ui.main.MainActivity;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.quavelor.vip.view.shopping.ShoppingOrderPayWebViewView;
import com.kymjs.themvp.base.BaseActivity;
import com.kymjs.themvp.beans.UpdateTypeVO;
import com.kymjs.themvp.dialog.ActivityStack;
import com.kymjs.themvp.dialog.DialogHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingOrderPayWebViewBase extends BaseActivity<ShoppingOrderPayWebViewView> implements View.OnClickListener {
    private String url;
    private WebView webView;
    private TextView title_bar_title;
    /**
     * Request code for both wallet launches. onActivityResult checks only this code and ignores
     * resultCode, so any return from the wallet app, paid or cancelled, starts a status check.
     */
    private  final int PAYREQUEST=1000;
    private Dialog mdialog;
    /**
     * Retry counter shared by the Handler and the result callback. It is never reset, so a second
     * return from a wallet app continues from the count the previous check reached.
     */
    private int count = 0;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Message 0 is the delayed retry. Trace: the first check fails with count 0
                    // and a message is queued; here count becomes 1 and the check runs again; the
                    // check made at count 3 fails, takes the callback's else branch and closes the
                    // dialog, so one return makes at most four requests.
                    if (count < 3) {
                        count++;
                        getOrderOfPayResult();
                    } else {
                        if (mdialog != null && mdialog.isShowing()) {
                            mdialog.dismiss();
                            mdialog = null;
                        }
                    }
                    break;
            }
        }
    };


    private String orderNumber;


    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this,R.id.li_back);
    }
    // 获取订单确认结果
    private void getOrderOfPayResult() {
        // The JSONException can only come from building the request body; in that case the dialog
        // is closed and no retry is scheduled.
        try {
            ApiManager.getInstance().postThree("getOrderOfPayResult", "user", "order", RequestJaonUtils.getOrderDetail(orderNumber), new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject result) {
                    // An outer status of 0 means the request succeeded, and an inner data status
                    // of 0 means the order is paid. Any other value, including the -1 default for
                    // a missing field, counts as not yet paid and goes to the retry path.
                    int status = result.optInt("status", -1);
                    if (status == 0) {
                        JSONObject data = result.optJSONObject("data");
                        int paystatus = data.optInt("status", -1);
                        if (paystatus == 0) {
                            if (mdialog != null && mdialog.isShowing()) {
                                mdialog.dismiss();
                                mdialog = null;
                            }
                            // Type 2 carries the user's waiting-for-payment count to EventBus
                            // subscribers, which are outside this class.
                            UpdateTypeVO update=new UpdateTypeVO();
                            update.setType(2);
                            update.setNumber(UserInfo.getUser().getWaitPay());
                            EventBus.getDefault().post(update);
                            //清除退出除主页面以外所有页面
                            int count= ActivityStack.getInstance().getActivityCount();
                            // The local count declared above hides the retry field and holds the
                            // activity stack size. Each pass looks at the current top activity and
                            // finishes it unless it is MainActivity, so removal stops once
                            // MainActivity is on top.
                            for (int i = 0; i <count ; i++) {
                                String activityname=ActivityStack.getInstance().getTopActivity().getClass().getName();
                                if(!activityname.equals(MainActivity.class.getName())){
                                    ActivityStack.getInstance().finishTopActivity();
                                }
                            }
                            // paySuccess 1 tells the details screen that payment was confirmed,
                            // while finishGoActivity sends 2.
                            Intent it = new Intent(ShoppingOrderPayWebViewBase.this,GoodsOrderDetailsActivity.class);
                            it.putExtra("orderNumber", orderNumber);
                            it.putExtra("paySuccess",1);
                            startActivity(it);
                        } else {
                            // The order is not yet paid: wait Constants.CIRCLESECOND and let the
                            // Handler make the next attempt, or close the dialog once the three
                            // retries are used up.
                            if (count < 3) {
                                handler.sendEmptyMessageDelayed(0, Constants.CIRCLESECOND);
                            } else {
                                if (mdialog != null && mdialog.isShowing()) {
                                    mdialog.dismiss();
                                    mdialog = null;
                                }
                            }
                        }
                    } else {
                        // A request-level failure is retried the same way as an unpaid order.
                        if (count < 3) {
                            handler.sendEmptyMessageDelayed(0, Constants.CIRCLESECOND);
                        } else {
                            if (mdialog != null && mdialog.isShowing()) {
                                mdialog.dismiss();
                                mdialog = null;
                            }
                        }
                    }

                }
            });
        } catch (JSONException e) {
            if (mdialog != null && mdialog.isShowing()) {
                mdialog.dismiss();
                mdialog = null;
            }
            e.printStackTrace();
        }
    }
    @Override
    protected Class<ShoppingOrderPayWebViewView> getDelegateClass() {
        return ShoppingOrderPayWebViewView.class;
    }
    /**
     * 点击返回键带上查询参数
     */
    public void finishGoActivity(){
        // Example: with the stack holding MainActivity, A and this activity, the count is 3; the
        // first pass finishes this activity, the second finishes A, and the third finds
        // MainActivity on top and does nothing.
        int count= ActivityStack.getInstance().getActivityCount();
        for (int i = 0; i <count ; i++) {
            String activityname=ActivityStack.getInstance().getTopActivity().getClass().getName();
            if(!activityname.equals(MainActivity.class.getName())){
                ActivityStack.getInstance().finishTopActivity();

            }
        }
        Intent it = new Intent(this,GoodsOrderDetailsActivity.class);
        it.putExtra("orderNumber", orderNumber);
        // 2 marks that the user left the cashier without a confirmed payment.
        it.putExtra("paySuccess",2);
        startActivity(it);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PAYREQUEST) {
            //从支付应用返回以后进入这里
            mdialog = DialogHelper.createLoadingDialog(this, "正在检查订单状态...");
            mdialog.show();
            // The first check runs at once; only retries are delayed by the Handler.
            getOrderOfPayResult();
        }
    }
    @Override
    public void onBackPressed() {
        finishGoActivity();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.li_back:
                finishGoActivity();
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title_bar_title=viewDelegate.get(R.id.title_bar_title);
        title_bar_title.setText("订单支付");
        viewDelegate.get(R.id.li_back).setVisibility(View.VISIBLE);
        // casherUrl is the page to load. orderNumber is used both for the status request and for
        // the details screen.
        url =this.getIntent().getStringExtra("casherUrl");
        orderNumber=this.getIntent().getStringExtra("orderNumber");
        webView=viewDelegate.get(R.id.webView);
        final ProgressBar bar=viewDelegate.get(R.id.myProgressBar);
        // The cashier page relies on JavaScript, and it can open windows through window.open.
        webView.getSettings().setJavaScriptEnabled(true);//支持js
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//  设置js可以直接打开窗口，如window.open()，默认为false
        webView.loadUrl(url);// 加载需要显示的网页
        webView.requestFocus();//触摸焦点起作用
        webView.requestFocusFromTouch();//如果requestFocus()不起作用，则在要获取焦点的控件的touch事件时motionevent.action_down增加requestFocusFromTouch()

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }
            @Override
            @Nullable
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Wallet links are handed to Android as ACTION_VIEW Intents so that the installed
                // app handles them and returns here with PAYREQUEST.
                if (url.startsWith("weixin://wap/pay?")) {// 如果是微信支付链接
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivityForResult(intent,PAYREQUEST);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    // Returns true even when no app handles the link, so the WebView never tries
                    // to load the custom scheme itself. The failure is only logged.
                    return true;
                }
                if (url.startsWith("alipays://platformapi/startapp?")) {// 如果是支付宝链接
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivityForResult(intent,PAYREQUEST);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // All other URLs keep the default WebView handling.
                return super.shouldOverrideUrlLoading(view,url) ;
            }
        });
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Any lower value shows it again if it was hidden, so a
                // new page load shows progress again.
                if (newProgress == 100) {
                    bar.setVisibility(View.GONE);
                } else {
                    if (View.GONE == bar.getVisibility()) {
                        bar.setVisibility(View.VISIBLE);
                    }
                    bar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }
}
