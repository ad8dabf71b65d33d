package com.quavelor.vip.ui.my;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.shopping.type.LevelTypeSubVO;
import com.quavelor.vip.commont.beans.shopping.type.ShoppingLevelTypeVO;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.ui.SpecialShoppingBaseActivity;
import com.quavelor.vip.ui.second_classify.ClassifyListActivity;
import com.quavelor.vip.ui.shopping.ShoppingDetailsActivity;
import com.quavelor.vip.ui.store.StoreLocationInfoBase;
import com.quavelor.vip.utils.JumpActivityUtils;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.quavelor.vip.view.my.AboutQuavelorView;
import com.kymjs.themvp.base.BaseActivity;
import com.kymjs.themvp.beans.UpdateTypeVO;
import com.kymjs.themvp.dialog.DialogHelper;
import com.kymjs.themvp.dialog.ImageSaver;
import com.kymjs.themvp.dialog.SharePopupHelper;
import com.kymjs.themvp.dialog.ImageCapture;
import com.kymjs.themvp.dialog.ActivityStack;
import com.kymjs.themvp.dialog.LinkShareHelper;
import com.kymjs.themvp.dialog.UrlUtils;
import com.kymjs.themvp.dialog.HtmlUtils;
import com.kymjs.themvp.myview.ScrollWebView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AboutQuavelorActivity extends BaseActivity<AboutQuavelorView> implements View.OnClickListener {
    private ImageView image_bar_right;
    private Dialog mDialog;
    private ScrollWebView web_view;
    private TextView title_bar_title;
    /**
     * When true, the top frame is hidden and onCreate skips the title bar setup; it comes from the
     * "isTopVisiable" extra and defaults to false.
     */
    private boolean isTopVisiable = false;
    private String title = "";
    /**
     * The back button is shown only when the frame stays visible; this defaults to true when the
     * extra is absent.
     */
    private boolean isBack = true;
    private String url = "";
    private String productId = "";
    /**
     * Selects what init loads: 0 loads help content, 7 or 9 load the url, and 7 also gets the
     * share button and live page titles. Any other value loads nothing.
     */
    private int type = 0;
    /**
     * Becomes true once the page has been scrolled to its end; it is only tracked when the
     * launching intent carries an "eventUpdate" extra.
     */
    private boolean isScrllorBottom = false;

    @Override
    protected Class<AboutQuavelorView> getDelegateClass() {
        return AboutQuavelorView.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must run before any WebView is created, so it comes before super.onCreate inflates
        // the layout. It makes the WebView draw the whole document rather than only the visible
        // part, which the long-image capture in initSharedResulst relies on.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            WebView.enableSlowWholeDocumentDraw();
        }
        super.onCreate(savedInstanceState);
        isTopVisiable = getIntent().getBooleanExtra("isTopVisiable", false);
        title = getIntent().getStringExtra("title");
        isBack = getIntent().getBooleanExtra("isBack", true);
        url = getIntent().getStringExtra("url");
        type = getIntent().getIntExtra("type", 0);
        web_view = viewDelegate.get(R.id.web_view);
        image_bar_right = viewDelegate.get(R.id.image_bar_right);
        // The title bar view is only looked up when the frame stays visible; init looks it up
        // again for types 0 and 7.
        if (isTopVisiable) {
            viewDelegate.<View>get(R.id.frame).setVisibility(View.GONE);
        } else {
            if (isBack) {
                viewDelegate.<View>get(R.id.li_back).setVisibility(View.VISIBLE);
            }
            title_bar_title = viewDelegate.get(R.id.title_bar_title);
        }
        init();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        isTopVisiable = intent.getBooleanExtra("isTopVisiable", false);
        title = intent.getStringExtra("title");
        isBack = intent.getBooleanExtra("isBack", true);
        url = intent.getStringExtra("url");
        type = intent.getIntExtra("type", 0);
        web_view = viewDelegate.get(R.id.web_view);
        if (isTopVisiable) {
            viewDelegate.<View>get(R.id.frame).setVisibility(View.GONE);
        } else {
            if (isBack) {
                viewDelegate.<View>get(R.id.li_back).setVisibility(View.VISIBLE);
            }
            title_bar_title = viewDelegate.get(R.id.title_bar_title);
            // The title is set here directly, whereas onCreate leaves it to init for type 0 or to
            // onReceivedTitle for type 7.
            title_bar_title.setText(title);
        }

        init();
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.li_back);
        viewDelegate.setOnClickListener(this, R.id.image_bar_right);
    }

    /**
     * Dispatches on type. Type 0 starts the async help-content request and sets the title from the
     * extra. The clients below are installed only for types 7 and 9, so the help HTML renders
     * without link interception.
     */
    private void init() {
        if (type == 0) {
            aboutGailen();
            title_bar_title = viewDelegate.get(R.id.title_bar_title);
            title_bar_title.setText(title);
        } else if (type == 7 || type == 9) {
            if (type == 7) {
                image_bar_right.setVisibility(View.VISIBLE);
                image_bar_right.setImageResource(R.mipmap.ic_goods_shared);
            }

            web_view.getSettings().setJavaScriptEnabled(true);// 开启JavaScript支持
            // This lets page scripts call window.open without a user gesture.
            web_view.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            web_view.loadUrl(url);
            // The focus requests let the page take touch and keyboard input, for example in text
            // fields.
            web_view.requestFocus();
            web_view.requestFocusFromTouch();
            if (getIntent().getStringExtra("eventUpdate") != null) {
                // The listener is registered only in the eventUpdate case, and of its three
                // callbacks only onPageEnd acts.
                web_view.setOnScrollChangeListener(new ScrollWebView.OnPageScrollListener() {
                    @Override
                    public void onScrollChanged(int l, int t, int oldl, int oldt) {

                    }

                    @Override
                    public void onPageTop(int l, int t, int oldl, int oldt) {

                    }

                    @Override
                    public void onPageEnd(int l, int t, int oldl, int oldt) {
                        // The flag flips to true once and is never reset in this class.
                        if (!isScrllorBottom) {
                            isScrllorBottom = true;
                            if (getIntent().getStringExtra("eventUpdate") != null) {
                                isScrllorBottom = true;
                            }
                        }
                    }
                });
            }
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
                    // Every URL with this scheme returns true below, so the WebView never tries to
                    // load it, even when no type branch matches.
                    if (url.startsWith("jiaomigo://hotArea?")) {
                        if (url.contains("jiaomigo://hotArea?type=product")) {
                            String productId = url.substring(url.indexOf("productId=") + 10);
                            Intent intent = new Intent(AboutQuavelorActivity.this, ShoppingDetailsActivity.class);
                            intent.putExtra("productId", productId);
                            startActivity(intent);
                        } else if (url.contains("jiaomigo://hotArea?type=topic")) {
                            // Same rule with "topicId=" (8 characters). The topic id is passed to
                            // SpecialShoppingBaseActivity as activeId together with specialType 4.
                            String topicId = url.substring(url.indexOf("topicId=") + 8);
                            Intent intent = new Intent(AboutQuavelorActivity.this, SpecialShoppingBaseActivity.class);
                            intent.putExtra("activeId", topicId);
                            intent.putExtra("specialType", 4);
                            startActivity(intent);
                        } else if (url.contains("jiaomigo://hotArea?type=categorySecond")) {
                            String bigID = "";
                            String[] split = url.split("&");
                            String res00 = url.substring(url.indexOf("categoryId=") + 11);

                            switch (split.length) {
                                case 1:
                                    break;

                                case 2:
                                    bigID = split[1].substring(split[1].indexOf("categoryId=") + 11);
                                    jumpClassSecond(bigID, null);
                                    break;
                                case 3:
                                    String res11 = split[1].substring(split[1].indexOf("categoryId=") + 11);
                                    String res22 = split[2].substring(split[2].indexOf("categorySecondId=") + 17);
                                    jumpClassSecond(res11, res22);
                                    break;
                            }
                        } else if (url.contains("jiaomigo://hotArea?type=miniWX")) {
                            // "path=" is 5 characters; the rest of the URL is handed to
                            // JumpActivityUtils with the code "5".
                            String path= url.substring(url.indexOf("path=") + 5);
                            JumpActivityUtils.jumpActivity(AboutQuavelorActivity.this, "5",path);
                        } else if (url.contains("jiaomigo://hotArea?type=getCoupon")) {
                            String offerId = url.substring(url.indexOf("offerId=") + 8);
                            // A loading dialog covers the coupon request. It is dismissed in the
                            // callback, or in the catch if building the request body throws.
                            mDialog = DialogHelper.createLoadingDialog(AboutQuavelorActivity.this, null);
                            mDialog.show();
                            try {
                                ApiManager.getInstance().postThree("receiveCoupon", "user", "offer", RequestJaonUtils.receiveCoupon(offerId), new BaseSubscriber() {

                                    @Override
                                    protected void onResult(JSONObject data) {
                                        if (mDialog != null && mDialog.isShowing()) {
                                            mDialog.dismiss();
                                            mDialog = null;
                                        }
                                        // Toasts appear only for status 0. An inner result of 1
                                        // selects the success branch, and the server's "info" text
                                        // replaces the default message whenever it is non-empty.
                                        if (data != null && data.optInt("status", -1) == 0) {
                                            if (data.optJSONObject("data").optInt("result", -1) == 1) {
                                                Toast.makeText(AboutQuavelorActivity.this, UrlUtils.isEmptyString(data.optJSONObject("data").optString("info")) ? "领取成功" : data.optJSONObject("data").optString("info"), Toast.LENGTH_SHORT).show();
                                            } else {
                                                Toast.makeText(AboutQuavelorActivity.this, UrlUtils.isEmptyString(data.optJSONObject("data").optString("info")) ? "领取失败" : data.optJSONObject("data").optString("info"), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }
                                });
                            } catch (JSONException e) {
                                if (mDialog != null && mDialog.isShowing()) {
                                    mDialog.dismiss();
                                    mDialog = null;
                                }
                                e.printStackTrace();
                            }
                        } else if (url.contains("jiaomigo://hotArea?type=brand")) {
                            UpdateTypeVO mUpdateTypeVO = new UpdateTypeVO();
                            // Posts an UpdateTypeVO of type 33 on the default EventBus for
                            // whatever subscriber handles it; this activity does not navigate
                            // itself.
                            mUpdateTypeVO.setType(33);
                            EventBus.getDefault().post(mUpdateTypeVO);
                        } else if (url.contains("jiaomigo://hotArea?type=store")) {
                            Intent intent = new Intent(AboutQuavelorActivity.this, StoreLocationInfoBase.class);
                            startActivity(intent);
                        }
                        return true;
                    } else if (url.contains("hotarea=app")) {
                        Intent intent = new Intent(AboutQuavelorActivity.this, AboutQuavelorActivity.class);
                        intent.putExtra("type", (int) 7);
                        intent.putExtra("url", url);
                        startActivity(intent);
                        return true;
                    } else {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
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
                    // Only type 7 shows the page's own title. The field is updated too, and the
                    // qualified name is needed because the parameter shadows it.
                    if (type == 7) {
                        title_bar_title = viewDelegate.get(R.id.title_bar_title);
                        title_bar_title.setText(title);
                        AboutQuavelorActivity.this.title = title;
                    }
                }
            });
        }
    }

    /**
     * 解析分类数据，跳转二级分类页面
     *
     * @param data       分类列表JSON
     * @param bigID      一级
     * @param categoryId 二级
     */
    private void initData(String data, String bigID, String categoryId) {
        // Parses the category tree as a list of first-level entries. Nothing happens if parsing
        // yields null or bigID is empty.
        Type listType = new TypeToken<LinkedList<ShoppingLevelTypeVO>>() {
        }.getType();
        List<ShoppingLevelTypeVO> list = new Gson().fromJson(data, listType);
        if (list != null && !UrlUtils.isEmptyString(bigID)) {
            Intent intent = new Intent(this, ClassifyListActivity.class);
            intent.putExtra("bigID", bigID);
            intent.putExtra("categoryId", categoryId);
            List<LevelTypeSubVO> mList = null;
            String title = null;
            // The first entry whose id equals bigID supplies the sub-category list and uses its
            // name as the title. If categoryId is set, the name of the matching sub-entry replaces
            // it, with the last match winning. Without any match, the title and list stay null but
            // the activity still starts.
            for (ShoppingLevelTypeVO mShoppingLevelTypeVO : list) {
                if (bigID.equals(mShoppingLevelTypeVO.getCategoryId())) {
                    mList = mShoppingLevelTypeVO.getSub();
                    title = mShoppingLevelTypeVO.getCategoryName();
                    if (!UrlUtils.isEmptyString(categoryId)) {
                        for (LevelTypeSubVO mLevelTypeSubVO : mShoppingLevelTypeVO.getSub()) {
                            if (categoryId.equals(mLevelTypeSubVO.getCategoryId())) {
                                title = mLevelTypeSubVO.getCategoryName();
                            }
                        }
                    }
                    break;
                }
            }
            intent.putExtra("title", title);
            intent.putExtra("list", (java.io.Serializable) mList);
            startActivity(intent);
        }
    }

    /**
     * 跳转二级分类页面
     *
     * @param bigID      一级
     * @param categoryId 二级
     */
    private void jumpClassSecond(final String bigID, final String categoryId) {
        // A "data" extra holding the category JSON avoids the network call. Otherwise the list is
        // fetched with the argument "2" and parsed in the callback; only a status 0 response goes
        // on, and any other response just closes the dialog.
        if (getIntent().getStringExtra("data") != null) {
            initData(getIntent().getStringExtra("data"), bigID, categoryId);
        } else {
            mDialog = DialogHelper.createLoadingDialog(AboutQuavelorActivity.this, null);
            mDialog.show();
            try {
                ApiManager.getInstance().postThree("getProductOfCategoryList", "product", "category", RequestJaonUtils.getProductOfCategoryList("2"), new BaseSubscriber() {

                    @Override
                    protected void onResult(JSONObject data) {
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.dismiss();
                            mDialog = null;
                        }
                        if (data != null && data.optInt("status", -1) == 0) {

                            // The "data" value is passed on as a raw JSON string for initData to
                            // parse.
                            String cacheData = data.optString("data");
                            initData(cacheData, bigID, categoryId);
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                    mDialog = null;
                }
            }
        }
    }

    private void aboutGailen() {
        try {
            // Requests help content for the type code "1151" and, on status 0, renders its
            // "content" field as HTML. With a null base URL, relative links in that content
            // resolve against about:blank.
            ApiManager.getInstance().postTwo("findHelpContentByType", "sysPara", RequestJaonUtils.getTokenType("1151"), new BaseSubscriber() {

                @Override
                protected void onResult(JSONObject data) {
                    if (data != null && data.optInt("status", -1) == 0) {
                        String content = data.optJSONObject("data").optString("content");
                        if (content != null) {
                            web_view.loadDataWithBaseURL(null, HtmlUtils.getHtmlData(content), "text/html", "utf-8", null);
                        }
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cached hotAreaInfo response, reused by later taps on the share button. Any response is
     * stored here, but initSharedResulst acts only when its status is 0.
     */
    private JSONObject sharedResult;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.li_back:
                // isBackClick comes from BaseActivity and keeps repeated taps from finishing more
                // than one activity on the stack.
                if (!isBackClick) {
                    isBackClick = true;
                    ActivityStack.getInstance().finishTopActivity();
                }
                break;
            case R.id.image_bar_right:
                // The dialog is shown before the cache check and closed at once on a cache hit.
                mDialog = DialogHelper.createLoadingDialog(AboutQuavelorActivity.this, null);
                mDialog.show();
                if (sharedResult != null) {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                        mDialog = null;
                    }
                    initSharedResulst();
                }else {
                    try {
                        // The request is keyed by the page url, and the response is cached before
                        // the popup is shown.
                        ApiManager.getInstance().postTwo("hotAreaInfo", "hotArea", RequestJaonUtils.hotAreaInfo(url), new BaseSubscriber() {

                            @Override
                            protected void onResult(JSONObject data) {
                                if (mDialog != null && mDialog.isShowing()) {
                                    mDialog.dismiss();
                                    mDialog = null;
                                }
                                sharedResult = data;
                                initSharedResulst();
                            }
                        });
                    } catch (JSONException e) {
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.dismiss();
                            mDialog = null;
                        }
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    private void initSharedResulst() {
        // Nothing is shown unless the cached response has status 0.
        if (sharedResult != null && sharedResult.optInt("status", -1) == 0) {
            sharedResult = sharedResult;
            final String sharedDescription = sharedResult.optJSONObject("data").optString("description");
            final String sharedLogo = sharedResult.optJSONObject("data").optString("logo");
            final String sharedTitle = sharedResult.optJSONObject("data").optString("title");
            // If a share popup is already open it is left as it is, and no second popup is stacked
            // on top.
            if (SharePopupHelper.popupWindow != null) {
                return;
            }
            // Callback positions: 1 shares to WeChat, 2 saves the page as a long image, and 3
            // opens the link.
            DialogHelper.showSharedLongPhoto(this, new DialogHelper.ShoppingItemCallback() {
                @Override
                public void onClick(int position) {
                    switch (position) {
                        case 1:
                            //微信好友
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // This runs off the main thread because Glide's submit().get()
                                    // blocks until the 100x100 logo has loaded. If loading fails,
                                    // the bitmap stays null and is still wrapped as the thumbnail.
                                    Bitmap bitmap = null;
                                    // "&type=mobile" is appended with '&', so the url is expected
                                    // to carry a query string already; the open-link option uses
                                    // the same suffix.
                                    UMWeb web = new UMWeb(url + "&type=mobile");
                                    web.setTitle(sharedTitle);//标题
                                    try {
                                        bitmap = com.bumptech.glide.Glide.with(AboutQuavelorActivity.this).asBitmap().load("http://img.example" + sharedLogo).submit(100, 100).get();

                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    } catch (ExecutionException e) {
                                        e.printStackTrace();
                                    }
                                    UMImage thumb = new UMImage(AboutQuavelorActivity.this, bitmap);
                                    web.setThumb(thumb);  //缩略图
                                    web.setDescription(sharedDescription);//描述
                                    new ShareAction(AboutQuavelorActivity.this)
                                            .setPlatform(SHARE_MEDIA.WEIXIN)
                                            .withMedia(web)
                                            .setCallback(null).share();
                                }
                            }).start();
                            break;
                        case 2:
                            //保存长图
                            mDialog = DialogHelper.createLoadingDialog(AboutQuavelorActivity.this, "正在保存图片到相册...");
                            mDialog.show();
                            // Capture and save run synchronously on the UI thread. The file name
                            // is the current time in milliseconds plus ".JPEG", so saves made in
                            // different milliseconds get distinct files.
                            if (ImageSaver.saveImage(AboutQuavelorActivity.this, ImageCapture.captureWebView(AboutQuavelorActivity.this, web_view), System.currentTimeMillis() + ".JPEG")) {
                                if (mDialog != null && mDialog.isShowing()) {
                                    mDialog.dismiss();
                                    mDialog = null;
                                }
                                Toast.makeText(AboutQuavelorActivity.this, "保存长图到相册成功", Toast.LENGTH_SHORT).show();
                            } else {
                                if (mDialog != null && mDialog.isShowing()) {
                                    mDialog.dismiss();
                                    mDialog = null;
                                }
                                Toast.makeText(AboutQuavelorActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case 3:
                            //打开连接
                            LinkShareHelper.openLink(getApplicationContext(), url + "&type=mobile");
                            break;
                    }
                }
            });
        }

    }
}
