/*
 * Feeds a home-page RecyclerView in which position 0 is one large header, followed by product
 * cards from hotList and, when isBottom is set, a footer row. The header is either a WebView whose
 * custom-scheme links become in-app navigation, or a native layout built from indexInfo, plus the
 * flash-sale time slots. setIndexInfo, setTimeList, setHotList, appenHotList and hotListBottom
 * each redraw the whole list, and nothing appears until setIndexInfo has run. timePosition and
 * timeId hold the chosen time slot and are shared by the slot selectors, setTime and
 * getTimeShopping, whose server reply reaches the strip adapter through setShoppingTimeVOs.
 */
package com.quavelor.vip.ui.main.index;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.index.GuaranteeBean;
import com.quavelor.vip.commont.beans.index.IndexHotProductBean;
import com.quavelor.vip.commont.beans.index.IndexInfo;
import com.quavelor.vip.commont.beans.index.OffshoreBean;
import com.quavelor.vip.commont.beans.shopping.type.LevelTypeSubVO;
import com.quavelor.vip.commont.beans.shopping.type.ShoppingLevelTypeVO;
import com.quavelor.vip.commont.beans.shopping.type.ShoppingTimeTitleVO;
import com.quavelor.vip.commont.beans.shopping.type.ShoppingTimeVO;
import com.quavelor.vip.constants.Constants;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.data_manager.network.PostBuriedDataPoint;
import com.quavelor.vip.ui.SpecialShoppingBaseActivity;
import com.quavelor.vip.ui.my.AboutQuavelorActivity;
import com.quavelor.vip.ui.second_classify.ClassifyListActivity;
import com.quavelor.vip.ui.shopping.ShoppingDetailsActivity;
import com.quavelor.vip.ui.store.StoreLocationInfoBase;
import com.quavelor.vip.utils.CommonUtil;
import com.quavelor.vip.utils.JumpActivityUtils;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.kymjs.themvp.adapter.BannerPagerAdapter2;
import com.kymjs.themvp.beans.BannerBean;
import com.kymjs.themvp.beans.CharDataVO;
import com.kymjs.themvp.beans.UpdateTypeVO;
import com.kymjs.themvp.dialog.DialogHelper;
import com.kymjs.themvp.dialog.ImageLoader;
import com.kymjs.themvp.dialog.UrlUtils;
import com.kymjs.themvp.dialog.TagViewHelper;
import com.kymjs.themvp.dialog.CacheDirUtil;
import com.kymjs.themvp.utils.view.StringScrollPicker;
import com.kymjs.themvp.view.ScrollPickerView;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class IndexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Host activity, used to read resources, to start every target screen and to read its own
     * launch intent's "data" extra in jumpClassSecond.
     */
    private Activity context;
    /**
     * Header model from the server. It is null until setIndexInfo runs, and getItemCount returns 0
     * while it is null, so onBindViewHolder only reads it once it is set.
     */
    private IndexInfo indexInfo;
    /**
     * Navigation grid adapter. A new instance replaces it on every native header bind.
     */
    private NavigationAdapter mAdapterImage;
    /**
     * Flash-sale product strip adapter. It is created on the first header bind and kept
     * afterwards, so setShoppingTimeVOs can push new products into it without redrawing the
     * header.
     */
    private HomePageContentOneAdapter homePageContentOneAdapter;
    /**
     * Kept so that later binds can reuse it while the header's ViewPager already has an adapter.
     * Either way its banners are reloaded from bannerList on each bind.
     */
    private BannerPagerAdapter2 mPagerAdapter;//多图片轮播adapter
    /**
     * Local copy of indexInfo's banners. setIndexInfo clears and refills it, so an info object
     * without banners leaves it empty instead of showing the previous ones.
     */
    private List<BannerBean> bannerList;
    /**
     * Flash-sale time slots. The list object is never replaced, only cleared and refilled, and
     * this same object is handed to the strip adapter when that adapter is created.
     */
    private List<ShoppingTimeTitleVO> timeList;
    /**
     * Index into timeList of the selected slot. It is set from CommonUtil.compareTimeInt in
     * setTimeList and by the slot selectors, and setTime reads it to place the marker dot and
     * highlight one of the three fixed slots.
     */
    private int timePosition;
    /**
     * timeId of the slot at timePosition. It is sent with the flash-sale product request and
     * passed to the strip adapter with the products.
     */
    private String timeId;
    /**
     * Picker rows built from timeList, only when it has more than three slots. Otherwise the field
     * keeps whatever rows were built last.
     */
    private List<CharDataVO> charDataVOs;
    /**
     * Result of the last flash-sale request. Only the first element's product list is ever shown.
     */
    private List<ShoppingTimeVO> shoppingTimeVOs;
    /**
     * Loading dialog shared by the category request and the coupon request. Each path dismisses it
     * and sets it to null when its request returns or fails to build.
     */
    private Dialog mDialog;
    /**
     * Product cards shown after the header. The entry at index i is drawn at adapter position i +
     * 1.
     */
    private List<IndexHotProductBean> hotList;
    /**
     * Titles of the product-card section. They are shown in the header and replaced by setHotList.
     */
    private String hotTitle ="";
    private String hotEnTitle = "";
    /**
     * When true, one footer row follows the last product card. setIndexInfo resets it to false and
     * hotListBottom sets it.
     */
    private boolean isBottom = false;

    /**
     * All lists start empty so the size checks in binding and in getItemViewType never meet null.
     * indexInfo stays null until setIndexInfo.
     */
    public IndexAdapter(Activity context) {
        this.context = context;
        bannerList = new ArrayList<>();
        timeList = new ArrayList<>();
        shoppingTimeVOs = new ArrayList<>();
        hotList = new ArrayList<>();
    }

    /**
     * Requests the flash-sale products for timeId and hands them to setShoppingTimeVOs. The int
     * argument is the previous selection: callers store the new index in the field first, so the
     * request is skipped when the same slot is picked again. setTimeList passes -1, which differs
     * from any list index, so its request is sent.
     */
    private void getTimeShopping(String timeId, int timePosition) {
        if (timePosition == this.timePosition) {
            return;
        }
        try {
            // The callback runs later, so the strip updates asynchronously. Any failed status,
            // missing body, unparsable body or empty list clears the strip by passing null.
            ApiManager.getInstance().postThree("rushPurchaseProduct", "product", "category", RequestJaonUtils.rushPurchaseProduct(timeId), new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject object) {
                    if (object != null) {
                        // Only status 0 counts as success; a missing status reads as -1 and clears
                        // the strip.
                        if (object.optInt("status", -1) == 0) {
                            if (object.optString("data") != null) {
                                Gson gson = new Gson();
                                // A TypeToken is needed because Gson cannot learn the element type
                                // from the erased List class. The data field is read as a JSON
                                // array of ShoppingTimeVO.
                                Type type = new TypeToken<LinkedList<ShoppingTimeVO>>() {
                                }.getType();
                                // Gson returns null for empty input, and that case also clears the
                                // strip below.
                                List<ShoppingTimeVO> list = gson.fromJson(object.optString("data"), type);
                                if (list != null) {
                                    // An empty list is passed as null, which setShoppingTimeVOs
                                    // handles in the same way: the strip is cleared.
                                    if (list.size() > 0) {
                                        setShoppingTimeVOs(list);
                                    } else {
                                        setShoppingTimeVOs(null);
                                    }
                                } else {
                                    setShoppingTimeVOs(null);
                                }
                            } else {
                                setShoppingTimeVOs(null);
                            }
                        } else {
                            setShoppingTimeVOs(null);
                        }
                    } else {
                        setShoppingTimeVOs(null);
                    }
                }
            });
        } catch (JSONException e) {
            // When the request body cannot be built, no request is sent and the strip is cleared
            // at once.
            setShoppingTimeVOs(null);
            e.printStackTrace();
        }
    }

    private View inflate(ViewGroup parent, @LayoutRes int resId) {
        // attachToRoot is false, as RecyclerView requires. The parent's layout params are applied,
        // but the RecyclerView adds the view itself later.
        return LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
    }

    //打开二级分类列表
    private void initData(String data, String bigId, String categoryId) {
        // Opens the second-level category screen. data is a JSON array of top-level categories.
        // The loop takes the first one whose categoryId equals bigId and uses its name and sub
        // list; when categoryId is given, the title becomes the name of the matching sub-category,
        // the last one if several share that id. Example: bigId "5", categoryId "51", and category
        // 5 with subs 50 and 51 give sub 51's name as title and both subs as the list.
        List<ShoppingLevelTypeVO> list = new Gson().fromJson(data, new TypeToken<LinkedList<ShoppingLevelTypeVO>>() {
        }.getType());
        // Nothing happens when the JSON does not parse to a list or bigId is empty. When no
        // category matches, the screen still opens, with a null title and a null list.
        if (list != null && !UrlUtils.isEmptyString(bigId)) {
            Intent intent = new Intent(context, ClassifyListActivity.class);
            // bigID and categoryId are forwarded exactly as given, even when no category matched.
            intent.putExtra("bigID", bigId);
            intent.putExtra("categoryId", categoryId);
            String title = null;
            List<LevelTypeSubVO> subList = null;
            for (ShoppingLevelTypeVO vo : list) {
                if (!bigId.equals(vo.getCategoryId())) {
                    continue;
                }
                title = vo.getCategoryName();
                subList = vo.getSub();
                if (!UrlUtils.isEmptyString(categoryId)) {
                    for (LevelTypeSubVO subVO : vo.getSub()) {
                        if (categoryId.equals(subVO.getCategoryId())) {
                            title = subVO.getCategoryName();
                        }
                    }
                }
                // Only the first matching top-level category is used; later entries with the same
                // id are ignored.
                break;
            }
            intent.putExtra("title", title);
            // Cast to Serializable so that the whole sub list can be put as one intent extra.
            intent.putExtra("list", (Serializable) subList);
            context.startActivity(intent);
        }
    }

    /**
     * Resolves a categorySecond hot-area link. If the host activity was launched with a "data"
     * extra, the category tree is taken from that extra and no request is made. Otherwise the tree
     * is fetched while a loading dialog shows, and initData runs only on status 0.
     */
    private void jumpClassSecond(final String categoryId, final String categorySecondId) {
        if (context.getIntent().getStringExtra("data") != null) {
            initData(context.getIntent().getStringExtra("data"), categoryId, categorySecondId);
        } else {
            // The dialog is kept in mDialog so that the callback, which runs later, can dismiss
            // it.
            mDialog = DialogHelper.createLoadingDialog(context, null);
            mDialog.show();
            try {
                ApiManager.getInstance().postThree("getProductOfCategoryList", "product", "category", RequestJaonUtils.getProductOfCategoryList("2"), new BaseSubscriber() {
                    @Override
                    protected void onResult(JSONObject object) {
                        // The dialog is dismissed before the result is checked, so it also closes
                        // on failed statuses.
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.dismiss();
                            mDialog = null;
                        }
                        if (object != null && object.optInt("status", -1) == 0) {
                            // The server's data field is parsed in the same format as the launch
                            // extra.
                            initData(object.optString("data"), categoryId, categorySecondId);
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                // When the request body cannot be built, the dialog is closed and no screen opens.
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                    mDialog = null;
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 is the header and type 2 is the footer. The footer binds no fields, so a bare
        // anonymous holder is enough. Every other type is a product card.
        if (viewType == 0) {
            View view = inflate(parent, R.layout.adapter_viewpager_home_new);
            return new HomePageNewViewHolder(view);
        } else if (viewType == 2) {
            View view = inflate(parent, R.layout.adapter_home_page__bottom);
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
            };
            return holder;
        } else {
            View view = inflate(parent, R.layout.adapter_home_hot);
            return new OneTypeViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header. The footer sits one past the last card, at hotList.size() + 1,
        // and only while isBottom is true. Example: four cards with isBottom true give 0 header, 1
        // to 4 cards and 5 footer, which matches getItemCount's 4 + 2.
        if (position == 0) {
            return 0;
        } else if (hotList.size() + 1 == position && isBottom) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * Header and footer take the full row width in both grid and staggered layouts, and each card
     * takes one column.
     */
    private boolean isFullSpanType(int type) {
        return type == 0 || type ==2;
    }

    /**
     * Binds either the header or a product card; the footer needs no binding. The header branch
     * rebuilds every section from indexInfo and the time state each time it runs, so any
     * notifyDataSetChanged redraws it completely.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == 0) {
            final HomePageNewViewHolder viewHolder = (HomePageNewViewHolder) holder;
            // topType "1" shows the header as a web page; any other value shows the native
            // sections. The flash-sale, product-section and title code after this if/else runs in
            // both modes.
            if ("1".equals(indexInfo.getTopType())) {//js
                // The page is loaded again on every header bind, and new clients replace the
                // earlier ones.
                viewHolder.web_view.loadUrl(indexInfo.getTopHotUrl());
                // The client turns links of the custom hotArea scheme and links containing
                // "hotarea=app" into app screens, and lets the WebView load all other links.
                viewHolder.web_view.setWebViewClient(new WebViewClient() {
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
                        // Returning true for every hotArea link keeps the WebView from loading the
                        // custom scheme, even when the type matches none of the branches below.
                        if (url.startsWith("jiaomigo://hotArea?")) {
                            // Types are tested with contains in this order, so a URL that matches
                            // several types takes the first match.
                            if (url.contains("jiaomigo://hotArea?type=product")) {//商品
                                // Everything after "productId=" (10 characters) is taken as the
                                // id, so that parameter must come last in the URL.
                                String productId = url.substring(url.indexOf("productId=") + 10);
                                Intent intent = new Intent(context, ShoppingDetailsActivity.class);
                                intent.putExtra("productId", productId);
                                context.startActivity(intent);
                            } else if (url.contains("jiaomigo://hotArea?type=topic")) {//专题
                                // In the same way, everything after "topicId=" (8 characters) is
                                // the id. specialType 4 is what this screen gets across the
                                // adapter whenever a non-empty id is passed.
                                String topicId = url.substring(url.indexOf("topicId=") + 8);
                                Intent intent = new Intent(context, SpecialShoppingBaseActivity.class);
                                intent.putExtra("activeId", topicId);
                                intent.putExtra("specialType", 4);
                                context.startActivity(intent);
                            } else if (url.contains("jiaomigo://hotArea?type=categorySecond")) {//分类二级
                                // The link is split on "&". Example:
                                // "...?type=categorySecond&categoryId=12&categorySecondId=34"
                                // gives three parts, so categoryId is "12" and categorySecondId is
                                // "34". With only "&categoryId=12" there are two parts: categoryId
                                // becomes "12" and categorySecondId keeps its default, the text
                                // after the first "categoryId=", which is also "12".
                                String[] strList = url.split("&");
                                String categoryId = "";
                                String categorySecondId = url.substring(url.indexOf("categoryId=") + 11);
                                switch (strList.length) {
                                    case 3:
                                        categoryId = strList[1].substring(strList[1].indexOf("categoryId=") + 11);
                                        categorySecondId = strList[2].substring(strList[2].indexOf("categorySecondId=") + 17);
                                        break;
                                    case 2:
                                        categoryId = strList[1].substring(strList[1].indexOf("categoryId=") + 11);
                                        break;
                                }
                                jumpClassSecond(categoryId, categorySecondId);
                            } else if (url.contains("jiaomigo://hotArea?type=miniWX")) {//小程序
                                // The text after "path=" is passed to JumpActivityUtils with the
                                // type "5".
                                String path = url.substring(url.indexOf("path=") + 5);
                                JumpActivityUtils.jumpActivity(context, "5", path);
                            } else if (url.contains("jiaomigo://hotArea?type=getCoupon")) {//领取优惠卷
                                // Claims the coupon whose id follows "offerId=". A toast shows the
                                // server's info text, or a default success or failure text when
                                // info is empty; a result of 1 means success.
                                String offerId = url.substring(url.indexOf("offerId=") + 8);
                                // The dialog is stored in the shared field so that the callback
                                // can close it.
                                mDialog = DialogHelper.createLoadingDialog(context, null);
                                mDialog.show();
                                try {
                                    ApiManager.getInstance().postThree("receiveCoupon", "user", "offer", RequestJaonUtils.receiveCoupon(offerId), new BaseSubscriber() {
                                        @Override
                                        protected void onResult(JSONObject object) {
                                            if (mDialog != null && mDialog.isShowing()) {
                                                mDialog.dismiss();
                                                mDialog = null;
                                            }
                                            if (object != null) {
                                                // Non-zero statuses and a null response show no
                                                // toast.
                                                if (object.optInt("status", -1) == 0) {
                                                    if (object.optJSONObject("data").optInt("result", -1) == 1) {
                                                        Toast.makeText(context, UrlUtils.isEmptyString(object.optJSONObject("data").optString("info")) ? "领取成功" : object.optJSONObject("data").optString("info"), Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        Toast.makeText(context, UrlUtils.isEmptyString(object.optJSONObject("data").optString("info")) ? "领取失败" : object.optJSONObject("data").optString("info"), Toast.LENGTH_SHORT).show();
                                                    }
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
                                // Brand links open no screen here. Instead, an UpdateTypeVO of
                                // type 33 is posted on the default EventBus.
                                UpdateTypeVO vo = new UpdateTypeVO();
                                vo.setType(33);
                                EventBus.getDefault().post(vo);
                            } else if (url.contains("jiaomigo://hotArea?type=store")) {//门店
                                // Store links open StoreLocationInfoBase with no extras.
                                Intent intent = new Intent(context, StoreLocationInfoBase.class);
                                context.startActivity(intent);
                            }
                            return true;
                        } else {
                            // Ordinary web links that contain "hotarea=app" open in
                            // AboutQuavelorActivity with type 7 and the full URL, rather than
                            // inside the header.
                            if (url.contains("hotarea=app")) {
                                Intent intent = new Intent(context, AboutQuavelorActivity.class);
                                intent.putExtra("type", 7);
                                intent.putExtra("url", url);
                                context.startActivity(intent);
                                return true;
                            } else {
                                // All other links fall back to the default handling, so the
                                // WebView loads them itself.
                                return super.shouldOverrideUrlLoading(view, url);
                            }
                        }
                    }
                });

                viewHolder.web_view.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view, newProgress);
                    }

                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                    }
                });
                // Web mode hides the native container and shows the WebView; the else branch does
                // the reverse.
                viewHolder.li_is_activi.setVisibility(View.GONE);
                viewHolder.web_view.setVisibility(View.VISIBLE);
            } else {//原生
                viewHolder.li_is_activi.setVisibility(View.VISIBLE);
                viewHolder.web_view.setVisibility(View.GONE);
                //轮播图
                if (indexInfo.getBannerList() != null) {
                    // The banner strip is shown only for a non-empty banner list. A null or empty
                    // list hides it.
                    if (indexInfo.getBannerList().size() > 0) {
                        viewHolder.banner_top.setVisibility(View.VISIBLE);
                        //广告栏
                        if (viewHolder.viewPager.getAdapter() == null) {
                            // The pager adapter is created once per header view. While the
                            // ViewPager already has an adapter, mPagerAdapter is reused. In both
                            // cases the banners are reloaded from bannerList with style 1.
                            mPagerAdapter = new BannerPagerAdapter2(viewHolder.viewPager, viewHolder.indicators);
                            viewHolder.viewPager.setAdapter(mPagerAdapter);
                            viewHolder.viewPager.addOnPageChangeListener(mPagerAdapter);
                            mPagerAdapter.setImagePrefix("http://cdn.example");
                            mPagerAdapter.setBannersWithStyle(bannerList, 1);
                        } else {
                            mPagerAdapter.setImagePrefix("http://cdn.example");
                            mPagerAdapter.setBannersWithStyle(bannerList, 1);
                        }
                        // The jump listener is set again on every bind, replacing the previous
                        // one.
                        mPagerAdapter.setJumpListener(new BannerPagerAdapter2.BannerJumpListener() {
                            @Override
                            public void goToActivity(String jumpId, String jumpType, String eventId, String jumpSecondId, String bannerTitle, int position) {
                                // Banners with no jump id, or whose id is the text "null", ignore
                                // taps.
                                if (!TextUtils.isEmpty(jumpId) && !"null".equals(jumpId)) {
                                    try {
                                        JSONObject parameterJson = new JSONObject();
                                        parameterJson.put("bannerTitle", bannerTitle);
                                        // The analytics point is sent before navigating. An error
                                        // while building it is reported to the crash reporter, and
                                        // the jump still happens.
                                        PostBuriedDataPoint.postBuriedPoint("click_banner", jumpId, parameterJson);
                                    } catch (Exception e) {
                                        CrashReport.postCatchedException(new Exception("点击banner-->" + e.getMessage()));
                                    }
                                    // jumpType "1" opens a product, "2" a topic page and "3" a web
                                    // page whose URL is the jump id. Other types go to
                                    // JumpActivityUtils together with the second id. The header
                                    // tiles below use the same four-way split, each with its own
                                    // event name.
                                    if (jumpType.equals("1")) {
                                        Intent intent = new Intent(context, ShoppingDetailsActivity.class);
                                        intent.putExtra("productId", jumpId);
                                        intent.putExtra("eventUpdate", "app_banner_into");
                                        intent.putExtra("eventUpdateId", eventId);
                                        context.startActivity(intent);
                                    } else if (jumpType.equals("2")) {
                                        Intent intent = new Intent(context, SpecialShoppingBaseActivity.class);
                                        intent.putExtra("activeId", jumpId);
                                        intent.putExtra("specialType", 4);
                                        intent.putExtra("eventUpdate", "app_banner_into");
                                        intent.putExtra("eventUpdateId", eventId);
                                        context.startActivity(intent);
                                    } else if (jumpType.equals("3")) {
                                        Intent intent = new Intent(context, AboutQuavelorActivity.class);
                                        intent.putExtra("type", 7);
                                        intent.putExtra("title", "热区");
                                        intent.putExtra("url", jumpId);
                                        intent.putExtra("eventUpdate", "app_banner_into");
                                        intent.putExtra("eventUpdateId", eventId);
                                        context.startActivity(intent);
                                    } else {
                                        // JumpActivityUtils receives the raw type and both ids for
                                        // every code not handled here.
                                        JumpActivityUtils.jumpActivity(context, jumpType, jumpId, jumpSecondId);
                                    }
                                }
                            }
                        });
                    } else {
                        // An empty banner list hides the strip but leaves the pager's previous
                        // adapter attached.
                        viewHolder.banner_top.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.banner_top.setVisibility(View.GONE);
                }

                //图片栏
                GridLayoutManager manager = new GridLayoutManager(context, 4);
                // The navigation grid has four columns and gets a fresh adapter on each bind, so
                // no items remain from an earlier bind.
                viewHolder.swipe_target.setLayoutManager(manager);
                mAdapterImage = new NavigationAdapter(context);
                viewHolder.swipe_target.setAdapter(mAdapterImage);
                mAdapterImage.setList(indexInfo.getNavigationList());


                // One, two or three guarantee slots are shown according to the list size. Any size
                // above three shows only the first three, and a null list hides all slots.
                if (indexInfo.getGuarantee() != null) {
                    switch (indexInfo.getGuarantee().size()) {
                        case 0:
                            viewHolder.li_promiss_one.setVisibility(View.GONE);
                            viewHolder.li_promiss_two.setVisibility(View.GONE);
                            viewHolder.li_promiss_three.setVisibility(View.GONE);
                            break;
                        case 1:
                            viewHolder.li_promiss_one.setVisibility(View.VISIBLE);
                            viewHolder.li_promiss_two.setVisibility(View.GONE);
                            viewHolder.li_promiss_three.setVisibility(View.GONE);
                            ImageLoader.loadImage(context.getApplicationContext(), "http://cdn.example" + indexInfo.getGuarantee().get(0).getPicUrl(), R.mipmap.ic_default_logo_one, R.mipmap.ic_default_logo_one, false, viewHolder.image_promiss_one);
                            viewHolder.tv_promiss_one.setText(indexInfo.getGuarantee().get(0).getTitle());
                            break;
                        case 2:
                            viewHolder.li_promiss_one.setVisibility(View.VISIBLE);
                            viewHolder.li_promiss_two.setVisibility(View.VISIBLE);
                            viewHolder.li_promiss_three.setVisibility(View.GONE);
                            ImageLoader.loadImage(context.getApplicationContext(), "http://cdn.example" + indexInfo.getGuarantee().get(0).getPicUrl(), R.mipmap.ic_default_logo_one, R.mipmap.ic_default_logo_one, false, viewHolder.image_promiss_one);
                            viewHolder.tv_promiss_one.setText(indexInfo.getGuarantee().get(0).getTitle());
                            ImageLoader.loadImage(context.getApplicationContext(), "http://cdn.example" + indexInfo.getGuarantee().get(1).getPicUrl(), R.mipmap.ic_default_logo_one, R.mipmap.ic_default_logo_one, false, viewHolder.image_promiss_two);
                            viewHolder.tv_promiss_two.setText(indexInfo.getGuarantee().get(1).getTitle());
                            break;
                        default:
                            viewHolder.li_promiss_one.setVisibility(View.VISIBLE);
                            viewHolder.li_promiss_two.setVisibility(View.VISIBLE);
                            viewHolder.li_promiss_three.setVisibility(View.VISIBLE);
                            ImageLoader.loadImage(context.getApplicationContext(), "http://cdn.example" + indexInfo.getGuarantee().get(0).getPicUrl(), R.mipmap.ic_default_logo_one, R.mipmap.ic_default_logo_one, false, viewHolder.image_promiss_one);
                            viewHolder.tv_promiss_one.setText(indexInfo.getGuarantee().get(0).getTitle());
                            ImageLoader.loadImage(context.getApplicationContext(), "http://cdn.example" + indexInfo.getGuarantee().get(1).getPicUrl(), R.mipmap.ic_default_logo_one, R.mipmap.ic_default_logo_one, false, viewHolder.image_promiss_two);
                            viewHolder.tv_promiss_two.setText(indexInfo.getGuarantee().get(1).getTitle());
                            ImageLoader.loadImage(context.getApplicationContext(), "http://cdn.example" + indexInfo.getGuarantee().get(2).getPicUrl(), R.mipmap.ic_default_logo_one, R.mipmap.ic_default_logo_one, false, viewHolder.image_promiss_three);
                            viewHolder.tv_promiss_three.setText(indexInfo.getGuarantee().get(2).getTitle());
                            break;
                    }
                } else {
                    viewHolder.li_promiss_one.setVisibility(View.GONE);
                    viewHolder.li_promiss_two.setVisibility(View.GONE);
                    viewHolder.li_promiss_three.setVisibility(View.GONE);
                }

                // Listeners are attached to all three slots whatever the list size. A slot set to
                // GONE receives no taps.
                viewHolder.li_promiss_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        promissJump(indexInfo.getGuarantee().get(0));
                    }
                });

                viewHolder.li_promiss_two.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        promissJump(indexInfo.getGuarantee().get(1));
                    }
                });
                viewHolder.li_promiss_three.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        promissJump(indexInfo.getGuarantee().get(2));
                    }
                });

                //活动栏，平台栏
                if (indexInfo.getTopic() != null) {
                    //活动栏
                    if (indexInfo.getTopic().getPicUrl() != null) {
                        if (!indexInfo.getTopic().getPicUrl().equals("")) {
                            // The topic image fills the width minus common_dp20 at a 690:200
                            // aspect. Example: a width of 1080 px and common_dp20 of 60 px give
                            // 1020 × 295, since 1020 × 200 / 690 = 295.65 truncates to 295.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Constants.width - context.getResources().getDimensionPixelOffset(R.dimen.common_dp20), (Constants.width - context.getResources().getDimensionPixelOffset(R.dimen.common_dp20)) * 200 / 690);
                            params.setMargins(context.getResources().getDimensionPixelOffset(R.dimen.dp_10), context.getResources().getDimensionPixelOffset(R.dimen.dp_10), context.getResources().getDimensionPixelOffset(R.dimen.dp_10), 0);
                            viewHolder.image_one.setLayoutParams(params);
                            viewHolder.image_one.setVisibility(View.VISIBLE);
                            ImageLoader.loadImage(context.getApplicationContext(), "http://cdn.example" + indexInfo.getTopic().getPicUrl(), R.mipmap.ic_default_logo_two, R.mipmap.ic_default_logo_two, null, false, viewHolder.image_one);
                            viewHolder.image_one.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Taps do nothing when the topic has no jump id.
                                    if (UrlUtils.isEmptyString(indexInfo.getTopic().getJumpId())) {
                                        return;
                                    }
                                    try {
                                        JSONObject parameterJson = new JSONObject();
                                        // The topic's id and banner title go into the
                                        // click_special_adver point, which is sent with no page
                                        // id.
                                        parameterJson.put("topicId", indexInfo.getTopic().getTopicId());
                                        parameterJson.put("bannerTitle", indexInfo.getTopic().getBannerTitle());
                                        PostBuriedDataPoint.postBuriedPoint("click_special_adver", null, parameterJson);
                                    } catch (Exception e) {
                                        CrashReport.postCatchedException(new Exception("专题广告点击-->" + e.getMessage()));
                                    }
                                    // Same jumpType split as the banners. Type "2" also passes the
                                    // topic title as activeName, and gives specialType 4 for a
                                    // non-empty jump id and 0 otherwise.
                                    if ("1".equals(indexInfo.getTopic().getJumpType())) {
                                        Intent intent = new Intent(context, ShoppingDetailsActivity.class);
                                        intent.putExtra("productId", indexInfo.getTopic().getJumpId());
                                        intent.putExtra("eventUpdate", "app_topic_banner_into");
                                        intent.putExtra("eventUpdateId", indexInfo.getTopic().getTopicId());
                                        context.startActivity(intent);
                                    } else if ("2".equals(indexInfo.getTopic().getJumpType())) {
                                        Intent intent = new Intent(context, SpecialShoppingBaseActivity.class);
                                        intent.putExtra("activeId", indexInfo.getTopic().getJumpId());
                                        if (indexInfo.getTopic().getJumpId() != null) {
                                            if (!indexInfo.getTopic().getJumpId().equals("")) {
                                                intent.putExtra("specialType", 4);
                                            } else {
                                                intent.putExtra("specialType", 0);
                                            }
                                        } else {
                                            intent.putExtra("specialType", 0);
                                        }
                                        intent.putExtra("eventUpdate", "app_topic_banner_into");
                                        intent.putExtra("eventUpdateId", indexInfo.getTopic().getTopicId());
                                        intent.putExtra("activeName", indexInfo.getTopic().getTitle());
                                        context.startActivity(intent);
                                    } else if ("2".equals(indexInfo.getTopic().getJumpType())) {
                                        Intent intent = new Intent(context, SpecialShoppingBaseActivity.class);
                                        intent.putExtra("activeId", indexInfo.getTopic().getJumpId());
                                        if (indexInfo.getTopic().getJumpId() != null) {
                                            if (!indexInfo.getTopic().getJumpId().equals("")) {
                                                intent.putExtra("specialType", 4);
                                            } else {
                                                intent.putExtra("specialType", 0);
                                            }
                                        } else {
                                            intent.putExtra("specialType", 0);
                                        }
                                        intent.putExtra("eventUpdate", "app_topic_banner_into");
                                        intent.putExtra("eventUpdateId", indexInfo.getTopic().getTopicId());
                                        intent.putExtra("activeName", indexInfo.getTopic().getTitle());
                                        context.startActivity(intent);
                                    } else if ("3".equals(indexInfo.getTopic().getJumpType())) {
                                        Intent intent = new Intent(context, AboutQuavelorActivity.class);
                                        intent.putExtra("type", 7);
                                        intent.putExtra("url", indexInfo.getTopic().getJumpId());
                                        intent.putExtra("eventUpdate", "app_topic_banner_into");
                                        intent.putExtra("eventUpdateId", indexInfo.getTopic().getTopicId());
                                        context.startActivity(intent);
                                    } else {
                                        // Any other type goes to JumpActivityUtils with the
                                        // topic's type and both ids.
                                        JumpActivityUtils.jumpActivity(context, indexInfo.getTopic().getJumpType(), indexInfo.getTopic().getJumpId(), indexInfo.getTopic().getJumpSecondId());
                                    }
                                }
                            });
                        } else {

                            // An empty or missing picUrl hides the topic image.
                            viewHolder.image_one.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolder.image_one.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.image_one.setVisibility(View.GONE);
                }

                //固定位置二级栏目
                if (indexInfo.getTopicSecondList() != null) {
                    // The fixed second-level topic list is shown only when it is non-empty. It is
                    // laid out vertically with a fresh adapter on each bind.
                    if (indexInfo.getTopicSecondList().size() > 0) {
                        viewHolder.recy_second.setVisibility(View.VISIBLE);
                        LinearLayoutManager manager1 = new LinearLayoutManager(context);
                        viewHolder.recy_second.setLayoutManager(manager1);
                        SecondImageAdapter adapter = new SecondImageAdapter(context);
                        viewHolder.recy_second.setAdapter(adapter);
                        adapter.setList(indexInfo.getTopicSecondList());
                    } else {
                        viewHolder.recy_second.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.recy_second.setVisibility(View.GONE);
                }

                viewHolder.re_rank_new.setVisibility(View.GONE);
                // The ranking block ends up visible in native mode.
                viewHolder.re_rank_new.setVisibility(View.VISIBLE);

                // On devices whose model string is "rk3288", the ranking block gets a fixed
                // common_dp190 height, margins and a position below image_activc. Other devices
                // keep the params from the layout.
                if (Build.MODEL.equals("rk3288")) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelOffset(R.dimen.common_dp190));
                    params.setMargins(context.getResources().getDimensionPixelOffset(R.dimen.dp_10), context.getResources().getDimensionPixelOffset(R.dimen.album_dp_15), context.getResources().getDimensionPixelOffset(R.dimen.dp_10), 0);
                    params.addRule(RelativeLayout.BELOW, R.id.image_activc);
                    viewHolder.re_rank_new.setLayoutParams(params);
                }

                // The ranking, daily-new and custom tiles follow one pattern: an image is loaded
                // and a tap handler attached only when the entry and its picUrl are non-null.
                // Otherwise nothing is set on that tile.
                if (indexInfo.getRanking() != null) {
                    if (indexInfo.getRanking().getPicUrl() != null) {

                        ImageLoader.loadImage(context.getApplicationContext(), "http://cdn.example" + indexInfo.getRanking().getPicUrl(), R.mipmap.ic_default_logo_four, R.mipmap.ic_default_logo_four, false, viewHolder.image_rank);
                        viewHolder.re_one.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (UrlUtils.isEmptyString(indexInfo.getRanking().getJumpId())) {
                                    return;
                                }
                                try {
                                    JSONObject parameterJson = new JSONObject();
                                    parameterJson.put("topicId", indexInfo.getRanking().getTopicId());
                                    parameterJson.put("bannerTitle", indexInfo.getRanking().getBannerTitle());
                                    // The analytics point carries the jump id only for web-page
                                    // jumps (type "3"); for other types it carries null.
                                    PostBuriedDataPoint.postBuriedPoint("click_index_active1", "3".equals(indexInfo.getRanking().getJumpType()) ? indexInfo.getRanking().getJumpId() : null, parameterJson);
                                } catch (Exception e) {
                                    CrashReport.postCatchedException(new Exception("今日排行-->" + e.getMessage()));
                                }
                                if ("1".equals(indexInfo.getRanking().getJumpType())) {
                                    Intent intent = new Intent(context, ShoppingDetailsActivity.class);
                                    intent.putExtra("productId", indexInfo.getRanking().getJumpId());
                                    intent.putExtra("eventUpdate", "app_rank_banner_into");
                                    intent.putExtra("eventUpdateId", indexInfo.getRanking().getRankId());
                                    context.startActivity(intent);
                                } else if ("2".equals(indexInfo.getRanking().getJumpType())) {
                                    Intent intent = new Intent(context, SpecialShoppingBaseActivity.class);
                                    intent.putExtra("activeId", indexInfo.getRanking().getJumpId());
                                    // For type "2", a non-empty jump id gives specialType 4 and an
                                    // empty one gives 1. The daily-new and custom tiles use 2 and
                                    // 3 for that case.
                                    if (indexInfo.getRanking().getJumpId() != null) {
                                        if (!indexInfo.getRanking().getJumpId().equals("")) {
                                            intent.putExtra("specialType", 4);
                                        } else {
                                            intent.putExtra("specialType", 1);
                                        }
                                    } else {
                                        intent.putExtra("specialType", 1);
                                    }
                                    intent.putExtra("eventUpdate", "app_rank_banner_into");
                                    intent.putExtra("eventUpdateId", indexInfo.getRanking().getRankId());
                                    intent.putExtra("activeName", indexInfo.getRanking().getTitle());
                                    context.startActivity(intent);
                                } else if ("3".equals(indexInfo.getRanking().getJumpType())) {
                                    Intent intent = new Intent(context, AboutQuavelorActivity.class);
                                    intent.putExtra("type", 7);
                                    intent.putExtra("title", "热区");
                                    intent.putExtra("url", indexInfo.getRanking().getJumpId());
                                    intent.putExtra("eventUpdate", "app_rank_banner_into");
                                    intent.putExtra("eventUpdateId", indexInfo.getRanking().getRankId());
                                    context.startActivity(intent);
                                } else {
                                    JumpActivityUtils.jumpActivity(context, indexInfo.getRanking().getJumpType(), indexInfo.getRanking().getJumpId(), indexInfo.getRanking().getJumpSecondId());
                                }
                            }
                        });
                    }
                }
                // Daily-new tile: same flow, with its own crash label, event name
                // app_top_banner_into, id from getDaliyId and fallback specialType 2.
                if (indexInfo.getDaliyNew() != null) {
                    if (indexInfo.getDaliyNew().getPicUrl() != null) {
                        ImageLoader.loadImage(context.getApplicationContext(), "http://cdn.example" + indexInfo.getDaliyNew().getPicUrl(), R.mipmap.ic_defalut_logo_three, R.mipmap.ic_defalut_logo_three, false, viewHolder.image_daynew);
                        viewHolder.re_two.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (UrlUtils.isEmptyString(indexInfo.getDaliyNew().getJumpId())) {
                                    return;
                                }
                                try {
                                    JSONObject parameterJson = new JSONObject();
                                    parameterJson.put("topicId", indexInfo.getDaliyNew().getTopicId());
                                    parameterJson.put("bannerTitle", indexInfo.getDaliyNew().getBannerTitle());
                                    PostBuriedDataPoint.postBuriedPoint("click_index_active1", "3".equals(indexInfo.getDaliyNew().getJumpType()) ? indexInfo.getDaliyNew().getJumpId() : null, parameterJson);
                                } catch (Exception e) {
                                    CrashReport.postCatchedException(new Exception("今日上新-->" + e.getMessage()));
                                }
                                if ("1".equals(indexInfo.getDaliyNew().getJumpType())) {
                                    Intent intent = new Intent(context, ShoppingDetailsActivity.class);
                                    intent.putExtra("productId", indexInfo.getDaliyNew().getJumpId());
                                    intent.putExtra("eventUpdate", "app_top_banner_into");
                                    intent.putExtra("eventUpdateId", indexInfo.getDaliyNew().getDaliyId());
                                    context.startActivity(intent);
                                } else if ("2".equals(indexInfo.getDaliyNew().getJumpType())) {
                                    Intent intent = new Intent(context, SpecialShoppingBaseActivity.class);
                                    intent.putExtra("activeId", indexInfo.getDaliyNew().getJumpId());
                                    if (indexInfo.getDaliyNew().getJumpId() != null) {
                                        if (!indexInfo.getDaliyNew().getJumpId().equals("")) {
                                            intent.putExtra("specialType", 4);
                                        } else {
                                            intent.putExtra("specialType", 2);
                                        }
                                    } else {
                                        intent.putExtra("specialType", 2);
                                    }
                                    intent.putExtra("eventUpdate", "app_top_banner_into");
                                    intent.putExtra("eventUpdateId", indexInfo.getDaliyNew().getDaliyId());
                                    intent.putExtra("activeName", indexInfo.getDaliyNew().getTitle());
                                    context.startActivity(intent);
                                } else if ("3".equals(indexInfo.getDaliyNew().getJumpType())) {
                                    Intent intent = new Intent(context, AboutQuavelorActivity.class);
                                    intent.putExtra("type", 7);
                                    intent.putExtra("title", "热区");
                                    intent.putExtra("url", indexInfo.getDaliyNew().getJumpId());
                                    intent.putExtra("eventUpdate", "app_top_banner_into");
                                    intent.putExtra("eventUpdateId", indexInfo.getDaliyNew().getDaliyId());
                                    context.startActivity(intent);
                                } else {
                                    JumpActivityUtils.jumpActivity(context, indexInfo.getDaliyNew().getJumpType(), indexInfo.getDaliyNew().getJumpId(), indexInfo.getDaliyNew().getJumpSecondId());
                                }
                            }
                        });
                    }
                }
                // Custom tile: same flow, with event name app_custom_banner_into, id from
                // getCustomId and fallback specialType 3.
                if (indexInfo.getCustom() != null) {
                    if (indexInfo.getCustom().getPicUrl() != null) {

                        ImageLoader.loadImage(context.getApplicationContext(), "http://cdn.example" + indexInfo.getCustom().getPicUrl(), R.mipmap.ic_defalut_logo_three, R.mipmap.ic_defalut_logo_three, false, viewHolder.image_custom);
                        viewHolder.re_three.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (UrlUtils.isEmptyString(indexInfo.getCustom().getJumpId())) {
                                    return;
                                }
                                try {
                                    JSONObject parameterJson = new JSONObject();
                                    parameterJson.put("topicId", indexInfo.getCustom().getTopicId());
                                    parameterJson.put("bannerTitle", indexInfo.getCustom().getBannerTitle());
                                    PostBuriedDataPoint.postBuriedPoint("click_index_active1", "3".equals(indexInfo.getCustom().getJumpType()) ? indexInfo.getCustom().getJumpId() : null, parameterJson);
                                } catch (Exception e) {
                                    CrashReport.postCatchedException(new Exception("今日自定义-->" + e.getMessage()));
                                }
                                if ("1".equals(indexInfo.getCustom().getJumpType())) {
                                    Intent intent = new Intent(context, ShoppingDetailsActivity.class);
                                    intent.putExtra("productId", indexInfo.getCustom().getJumpId());
                                    intent.putExtra("eventUpdate", "app_custom_banner_into");
                                    intent.putExtra("eventUpdateId", indexInfo.getCustom().getCustomId());
                                    context.startActivity(intent);
                                } else if ("2".equals(indexInfo.getCustom().getJumpType())) {
                                    Intent intent = new Intent(context, SpecialShoppingBaseActivity.class);
                                    intent.putExtra("activeId", indexInfo.getCustom().getJumpId());
                                    if (indexInfo.getCustom().getJumpId() != null) {
                                        if (!indexInfo.getCustom().getJumpId().equals("")) {
                                            intent.putExtra("specialType", 4);
                                        } else {
                                            intent.putExtra("specialType", 3);
                                        }
                                    } else {
                                        intent.putExtra("specialType", 3);
                                    }
                                    intent.putExtra("activeName", indexInfo.getCustom().getTitle());
                                    intent.putExtra("eventUpdate", "app_custom_banner_into");
                                    intent.putExtra("eventUpdateId", indexInfo.getCustom().getCustomId());
                                    context.startActivity(intent);
                                } else if ("3".equals(indexInfo.getCustom().getJumpType())) {
                                    Intent intent = new Intent(context, AboutQuavelorActivity.class);
                                    intent.putExtra("type", 7);
                                    intent.putExtra("title", "热区");
                                    intent.putExtra("url", indexInfo.getCustom().getJumpId());
                                    intent.putExtra("eventUpdate", "app_custom_banner_into");
                                    intent.putExtra("eventUpdateId", indexInfo.getCustom().getCustomId());
                                    context.startActivity(intent);
                                } else {
                                    JumpActivityUtils.jumpActivity(context, indexInfo.getCustom().getJumpType(), indexInfo.getCustom().getJumpId(), indexInfo.getCustom().getJumpSecondId());
                                }
                            }
                        });
                    }
                }
            }
            //横向时间区域
            if (timeList.size() > 3) {
                // More than three time slots use the scrolling picker instead of the three fixed
                // slots.
                viewHolder.time_scrollView.setVisibility(View.VISIBLE);
                viewHolder.li_time_inner.setVisibility(View.GONE);
                // The marker dot is a common_dp8 square placed common_dp90 from the right edge,
                // just below re_time, and its alpha is restored in case an empty list hid it
                // earlier.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(context.getResources().getDimensionPixelOffset(R.dimen.common_dp8), context.getResources().getDimensionPixelOffset(R.dimen.common_dp8));
                params.rightMargin = context.getResources().getDimensionPixelOffset(R.dimen.common_dp90);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.BELOW, R.id.re_time);
                viewHolder.view_voal.setLayoutParams(params);
                viewHolder.view_voal.setAlpha(1.0f);
                //设置值
                viewHolder.time_scrollView.setData(charDataVOs);
                // The picker shows charDataVOs, which setTimeList builds from the same slots in
                // the same order. It does not wrap around and starts on the current timePosition.
                viewHolder.time_scrollView.setIsCirculation(false);
                viewHolder.time_scrollView.setSelectedPosition(timePosition);
                // Both ends of the text size range are equal, so every row uses one size:
                // common_text_size_xl15 normally and common_text_size_xxl on "rk3288" devices.
                if (!Build.MODEL.equals("rk3288")) {
                    viewHolder.time_scrollView.setTextSizeRange(context.getResources().getDimensionPixelOffset(R.dimen.common_text_size_xl15), context.getResources().getDimensionPixelOffset(R.dimen.common_text_size_xl15));
                } else {
                    viewHolder.time_scrollView.setTextSizeRange(context.getResources().getDimensionPixelOffset(R.dimen.common_text_size_xxl), context.getResources().getDimensionPixelOffset(R.dimen.common_text_size_xxl));
                }
                viewHolder.time_scrollView.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
                    @Override
                    public void onSelected(ScrollPickerView scrollPickerView, int position) {
                        // The old index is kept so that getTimeShopping can skip the request when
                        // the picked slot is already selected. The picker position is used
                        // directly as a timeList index, which relies on charDataVOs following
                        // timeList's order. If building the analytics point throws,
                        // getTimeShopping is skipped too.
                        int oldPosition = timePosition;
                        timePosition = position;
                        timeId = timeList.get(timePosition).getTimeId();
                        try {
                            JSONObject parameterJson = new JSONObject();
                            parameterJson.put("timeId", timeId);
                            PostBuriedDataPoint.postBuriedPoint("click_timed_promation", parameterJson);
                            getTimeShopping(timeId, oldPosition);
                        } catch (JSONException e) {
                            CrashReport.postCatchedException(new Exception("限时抢购-->" + e.getMessage()));
                        }
                    }
                });
            } else {
                // Three or fewer slots use the fixed slots. Each tap handler checks that its slot
                // exists, because slots beyond the list size are only made transparent, not
                // hidden, and so can still be tapped.
                viewHolder.time_scrollView.setVisibility(View.GONE);
                viewHolder.li_time_inner.setVisibility(View.VISIBLE);

                viewHolder.li_time_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (timeList.size() > 0) {
                            int oldPosition = timePosition;
                            timePosition = 0;
                            timeId = timeList.get(timePosition).getTimeId();
                            try {
                                JSONObject parameterJson = new JSONObject();
                                parameterJson.put("timeId", timeId);
                                PostBuriedDataPoint.postBuriedPoint("click_timed_promation", parameterJson);
                                getTimeShopping(timeId, oldPosition);
                                // setTime redraws the highlight and marker at once, without
                                // waiting for a rebind.
                                setTime(viewHolder);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                viewHolder.li_time_two.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (timeList.size() > 1) {
                            int oldPosition = timePosition;
                            timePosition = 1;
                            timeId = timeList.get(timePosition).getTimeId();
                            try {
                                JSONObject parameterJson = new JSONObject();
                                parameterJson.put("timeId", timeId);
                                PostBuriedDataPoint.postBuriedPoint("click_timed_promation", parameterJson);
                                getTimeShopping(timeId, oldPosition);
                                setTime(viewHolder);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                viewHolder.li_time_three.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (timeList.size() > 2) {
                            int oldPosition = timePosition;
                            timePosition = 2;
                            timeId = timeList.get(timePosition).getTimeId();
                            try {
                                JSONObject parameterJson = new JSONObject();
                                parameterJson.put("timeId", timeId);
                                PostBuriedDataPoint.postBuriedPoint("click_timed_promation", parameterJson);
                                getTimeShopping(timeId, oldPosition);
                                setTime(viewHolder);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

                // Slots beyond the list size are made fully transparent. With zero slots the
                // default case also makes the marker dot transparent.
                viewHolder.view_voal.setAlpha(1.0f);
                switch (timeList.size()) {
                    case 1:
                        viewHolder.li_time_one.setAlpha(1.0f);
                        viewHolder.li_time_two.setAlpha(0.0f);
                        viewHolder.li_time_three.setAlpha(0.0f);
                        viewHolder.tv_time_one.setText(timeList.get(0).getTime());
                        // The status line under each time comes from CacheDirUtil.getTimeStatus,
                        // using that slot's time, type and id.
                        viewHolder.tv_time_one_one.setText(CacheDirUtil.getTimeStatus(timeList.get(0).getTime(), timeList.get(0).getType(), timeList.get(0).getTimeId()));
                        break;
                    case 2:
                        viewHolder.li_time_one.setAlpha(1.0f);
                        viewHolder.li_time_two.setAlpha(1.0f);
                        viewHolder.li_time_three.setAlpha(0.0f);
                        viewHolder.tv_time_one.setText(timeList.get(0).getTime());
                        viewHolder.tv_time_one_one.setText(CacheDirUtil.getTimeStatus(timeList.get(0).getTime(), timeList.get(0).getType(), timeList.get(0).getTimeId()));
                        viewHolder.tv_time_two.setText(timeList.get(1).getTime());
                        viewHolder.tv_time_two_one.setText(CacheDirUtil.getTimeStatus(timeList.get(1).getTime(), timeList.get(1).getType(), timeList.get(1).getTimeId()));
                        break;
                    case 3:
                        viewHolder.li_time_one.setAlpha(1.0f);
                        viewHolder.li_time_two.setAlpha(1.0f);
                        viewHolder.li_time_three.setAlpha(1.0f);
                        viewHolder.tv_time_one.setText(timeList.get(0).getTime());
                        viewHolder.tv_time_one_one.setText(CacheDirUtil.getTimeStatus(timeList.get(0).getTime(), timeList.get(0).getType(), timeList.get(0).getTimeId()));
                        viewHolder.tv_time_two.setText(timeList.get(1).getTime());
                        viewHolder.tv_time_two_one.setText(CacheDirUtil.getTimeStatus(timeList.get(1).getTime(), timeList.get(1).getType(), timeList.get(1).getTimeId()));
                        viewHolder.tv_time_three.setText(timeList.get(2).getTime());
                        viewHolder.tv_time_three_one.setText(CacheDirUtil.getTimeStatus(timeList.get(2).getTime(), timeList.get(2).getType(), timeList.get(2).getTimeId()));
                        break;
                    default:
                        viewHolder.li_time_one.setAlpha(0.0f);
                        viewHolder.li_time_two.setAlpha(0.0f);
                        viewHolder.li_time_three.setAlpha(0.0f);
                        viewHolder.view_voal.setAlpha(0.0f);
                        break;

                }
                // Highlights the slot at timePosition and moves the marker under it.
                setTime(viewHolder);
            }

            //先采件区域
            if (timeList.size() == 0) {
                // The flash-sale section is hidden when there are no slots. Otherwise its titles
                // come from the first slot's master and vice titles.
                viewHolder.li_one_part_time.setVisibility(View.GONE);
            } else {
                viewHolder.li_one_part_time.setVisibility(View.VISIBLE);
                viewHolder.tv_time_title.setText(timeList.get(0).getMasterTitle());
                viewHolder.tv_time_en_title.setText(timeList.get(0).getViceTitle());
            }
            // The strip adapter and its horizontal layout manager are made only once. The adapter
            // is attached again on each bind, so a newly created header view gets it as well. It
            // is handed the timeList field's own list object.
            if (homePageContentOneAdapter == null) {
                LinearLayoutManager manager = new LinearLayoutManager(context);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                viewHolder.recycle_part_one.setLayoutManager(manager);
                homePageContentOneAdapter = new HomePageContentOneAdapter(context, 0);
                homePageContentOneAdapter.setTimeList(timeList);
            }
            viewHolder.recycle_part_one.setAdapter(homePageContentOneAdapter);
            // Only the first ShoppingTimeVO's list is shown, labelled with timeId and the selected
            // slot's time; no result clears the strip. Whenever a result exists, timePosition must
            // be a valid index into timeList.
            if (shoppingTimeVOs.size() > 0) {
                homePageContentOneAdapter.setShoppingTimeVOs(shoppingTimeVOs.get(0).getList(), timeId, timeList.get(timePosition).getTime());
            } else {
                homePageContentOneAdapter.setShoppingTimeVOs(null, null, null);
            }


            //精品优选
            viewHolder.li_part_three.setVisibility(View.VISIBLE);
            // The product section is made visible first and then hidden again when its info or
            // list is null or empty, so a recycled header does not keep a state from earlier data.
            viewHolder.tv_optimization_en_title.setVisibility(View.VISIBLE);
            viewHolder.li_part_three_time.setVisibility(View.VISIBLE);
            if (indexInfo.getOptimizationInfo() != null) {
                if (indexInfo.getOptimizationInfo().getList() != null) {
                    if (indexInfo.getOptimizationInfo().getList().size() == 0) {
                        viewHolder.li_part_three_time.setVisibility(View.GONE);
                        viewHolder.li_part_three.setVisibility(View.GONE);
                        viewHolder.tv_optimization_en_title.setVisibility(View.GONE);
                        viewHolder.tv_optimization_en_title.setText("");
                        viewHolder.tv_optimization_title.setText("");
                        viewHolder.recycle_part_three_one.setVisibility(View.GONE);
                        viewHolder.li_part_three.setVisibility(View.GONE);
                        viewHolder.tv_optimization_en_title.setVisibility(View.GONE);
                    } else {
                        // A non-empty list sets the section titles and gets a fresh vertical
                        // adapter on each bind.
                        viewHolder.tv_optimization_en_title.setText(indexInfo.getOptimizationInfo().getEnTitle());
                        viewHolder.tv_optimization_title.setText(indexInfo.getOptimizationInfo().getTitle());
                        LinearLayoutManager manager = new LinearLayoutManager(context);
                        viewHolder.recycle_part_three_one.setLayoutManager(manager);
                        HomePageContentTopAdapter mPagerSubAdapter = new HomePageContentTopAdapter(context);
                        viewHolder.recycle_part_three_one.setAdapter(mPagerSubAdapter);
                        mPagerSubAdapter.setShoppingTimeVOs(indexInfo.getOptimizationInfo().getList());
                    }
                } else {
                    viewHolder.li_part_three_time.setVisibility(View.GONE);
                    viewHolder.li_part_three.setVisibility(View.GONE);
                    viewHolder.tv_optimization_en_title.setVisibility(View.GONE);
                    viewHolder.tv_optimization_en_title.setText("");
                    viewHolder.tv_optimization_title.setText("");
                    viewHolder.recycle_part_three_one.setVisibility(View.GONE);
                    viewHolder.li_part_three.setVisibility(View.GONE);
                    viewHolder.tv_optimization_en_title.setVisibility(View.GONE);
                }
            } else {
                viewHolder.li_part_three_time.setVisibility(View.GONE);
                viewHolder.tv_optimization_en_title.setText("");
                viewHolder.tv_optimization_title.setText("");
                viewHolder.recycle_part_three_one.setVisibility(View.GONE);
                viewHolder.li_part_three.setVisibility(View.GONE);
                viewHolder.tv_optimization_en_title.setVisibility(View.GONE);
            }

            //跨境店
            viewHolder.li_part_two.setVisibility(View.VISIBLE);
            // The offshore section follows the same show-then-hide pattern. When its list is
            // non-empty, one image is loaded and shown per entry, up to five.
            viewHolder.tv_off_shore_en_title.setVisibility(View.VISIBLE);
            viewHolder.li_part_two_time.setVisibility(View.VISIBLE);
            if (indexInfo.getOffshoreInfo() != null) {
                if (indexInfo.getOffshoreInfo().getList() != null) {
                    if (indexInfo.getOffshoreInfo().getList().size() > 0) {
                        viewHolder.tv_off_shore_title.setText(indexInfo.getOffshoreInfo().getTitle());
                        viewHolder.tv_off_shore_en_title.setText(indexInfo.getOffshoreInfo().getEnTitle());

                        if (indexInfo.getOffshoreInfo().getList() != null) {
                            if (indexInfo.getOffshoreInfo().getList().size() == 0) {
                                viewHolder.li_part_two_time.setVisibility(View.GONE);
                                viewHolder.li_part_two.setVisibility(View.GONE);
                                viewHolder.tv_off_shore_en_title.setVisibility(View.GONE);
                            }

                            // Images are loaded only for entries that exist. The switch below then
                            // shows exactly the first min(size, 5) image views. Example: three
                            // entries load and show images one to three and hide images four and
                            // five.
                            int size = indexInfo.getOffshoreInfo().getList().size();
                            if (size > 0) {
                                ImageLoader.loadImage(context.getApplicationContext(), "http://cdn.example" + indexInfo.getOffshoreInfo().getList().get(0).getPicUrl(), R.mipmap.ic_defalut_logo_three, R.mipmap.ic_defalut_logo_three, false, viewHolder.image_part_two_one);
                            }
                            if (size > 1) {
                                ImageLoader.loadImage(context.getApplicationContext(), "http://cdn.example" + indexInfo.getOffshoreInfo().getList().get(1).getPicUrl(), R.mipmap.ic_defalut_logo_three, R.mipmap.ic_defalut_logo_three, false, viewHolder.image_part_two_two);
                            }
                            if (size > 2) {
                                ImageLoader.loadImage(context.getApplicationContext(), "http://cdn.example" + indexInfo.getOffshoreInfo().getList().get(2).getPicUrl(), R.mipmap.ic_defalut_logo_three, R.mipmap.ic_defalut_logo_three, false, viewHolder.image_part_two_three);
                            }
                            if (size > 3) {
                                ImageLoader.loadImage(context.getApplicationContext(), "http://cdn.example" + indexInfo.getOffshoreInfo().getList().get(3).getPicUrl(), R.mipmap.ic_defalut_logo_three, R.mipmap.ic_defalut_logo_three, false, viewHolder.image_part_two_four);
                            }
                            if (size > 4) {
                                ImageLoader.loadImage(context.getApplicationContext(), "http://cdn.example" + indexInfo.getOffshoreInfo().getList().get(4).getPicUrl(), R.mipmap.ic_defalut_logo_three, R.mipmap.ic_defalut_logo_three, false, viewHolder.image_part_two_five);
                            }
                            // All five tap handlers are attached, but hidden image views receive
                            // no taps. Each handler reads the list when tapped.
                            viewHolder.image_part_two_one.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    offshoreJump(indexInfo.getOffshoreInfo().getList().get(0));
                                }
                            });
                            viewHolder.image_part_two_two.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    offshoreJump(indexInfo.getOffshoreInfo().getList().get(1));
                                }
                            });
                            viewHolder.image_part_two_three.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    offshoreJump(indexInfo.getOffshoreInfo().getList().get(2));
                                }
                            });
                            viewHolder.image_part_two_four.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    offshoreJump(indexInfo.getOffshoreInfo().getList().get(3));
                                }
                            });
                            viewHolder.image_part_two_five.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    offshoreJump(indexInfo.getOffshoreInfo().getList().get(4));
                                }
                            });
                            // Any size of five or more falls into the default case and shows all
                            // five images; entries past the fifth are not drawn.
                            switch (indexInfo.getOffshoreInfo().getList().size()) {
                                case 0:
                                    viewHolder.image_part_two_one.setVisibility(View.GONE);
                                    viewHolder.image_part_two_two.setVisibility(View.GONE);
                                    viewHolder.image_part_two_three.setVisibility(View.GONE);
                                    viewHolder.image_part_two_four.setVisibility(View.GONE);
                                    viewHolder.image_part_two_five.setVisibility(View.GONE);
                                    break;
                                case 1:
                                    viewHolder.image_part_two_one.setVisibility(View.VISIBLE);
                                    viewHolder.image_part_two_two.setVisibility(View.GONE);
                                    viewHolder.image_part_two_three.setVisibility(View.GONE);
                                    viewHolder.image_part_two_four.setVisibility(View.GONE);
                                    viewHolder.image_part_two_five.setVisibility(View.GONE);
                                    break;
                                case 2:
                                    viewHolder.image_part_two_one.setVisibility(View.VISIBLE);
                                    viewHolder.image_part_two_two.setVisibility(View.VISIBLE);
                                    viewHolder.image_part_two_three.setVisibility(View.GONE);
                                    viewHolder.image_part_two_four.setVisibility(View.GONE);
                                    viewHolder.image_part_two_five.setVisibility(View.GONE);
                                    break;
                                case 3:
                                    viewHolder.image_part_two_one.setVisibility(View.VISIBLE);
                                    viewHolder.image_part_two_two.setVisibility(View.VISIBLE);
                                    viewHolder.image_part_two_three.setVisibility(View.VISIBLE);
                                    viewHolder.image_part_two_four.setVisibility(View.GONE);
                                    viewHolder.image_part_two_five.setVisibility(View.GONE);
                                    break;
                                case 4:
                                    viewHolder.image_part_two_one.setVisibility(View.VISIBLE);
                                    viewHolder.image_part_two_two.setVisibility(View.VISIBLE);
                                    viewHolder.image_part_two_three.setVisibility(View.VISIBLE);
                                    viewHolder.image_part_two_four.setVisibility(View.VISIBLE);
                                    viewHolder.image_part_two_five.setVisibility(View.GONE);
                                    break;
                                default:
                                    viewHolder.image_part_two_one.setVisibility(View.VISIBLE);
                                    viewHolder.image_part_two_two.setVisibility(View.VISIBLE);
                                    viewHolder.image_part_two_three.setVisibility(View.VISIBLE);
                                    viewHolder.image_part_two_four.setVisibility(View.VISIBLE);
                                    viewHolder.image_part_two_five.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Every empty or missing case clears both titles and hides the section
                            // and all five images.
                            viewHolder.li_part_two_time.setVisibility(View.GONE);
                            viewHolder.li_part_two.setVisibility(View.GONE);
                            viewHolder.tv_off_shore_en_title.setVisibility(View.GONE);
                            viewHolder.tv_off_shore_title.setText("");
                            viewHolder.tv_off_shore_en_title.setText("");
                            viewHolder.image_part_two_one.setVisibility(View.GONE);
                            viewHolder.image_part_two_two.setVisibility(View.GONE);
                            viewHolder.image_part_two_three.setVisibility(View.GONE);
                            viewHolder.image_part_two_four.setVisibility(View.GONE);
                            viewHolder.image_part_two_five.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolder.li_part_two_time.setVisibility(View.GONE);
                        viewHolder.li_part_two.setVisibility(View.GONE);
                        viewHolder.tv_off_shore_en_title.setVisibility(View.GONE);
                        viewHolder.tv_off_shore_title.setText("");
                        viewHolder.tv_off_shore_en_title.setText("");
                        viewHolder.image_part_two_one.setVisibility(View.GONE);
                        viewHolder.image_part_two_two.setVisibility(View.GONE);
                        viewHolder.image_part_two_three.setVisibility(View.GONE);
                        viewHolder.image_part_two_four.setVisibility(View.GONE);
                        viewHolder.image_part_two_five.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.li_part_two_time.setVisibility(View.GONE);
                    viewHolder.li_part_two.setVisibility(View.GONE);
                    viewHolder.tv_off_shore_en_title.setVisibility(View.GONE);
                    viewHolder.tv_off_shore_title.setText("");
                    viewHolder.tv_off_shore_en_title.setText("");
                    viewHolder.image_part_two_one.setVisibility(View.GONE);
                    viewHolder.image_part_two_two.setVisibility(View.GONE);
                    viewHolder.image_part_two_three.setVisibility(View.GONE);
                    viewHolder.image_part_two_four.setVisibility(View.GONE);
                    viewHolder.image_part_two_five.setVisibility(View.GONE);
                }
            } else {
                viewHolder.li_part_two_time.setVisibility(View.GONE);
                viewHolder.li_part_two.setVisibility(View.GONE);
                viewHolder.tv_off_shore_en_title.setVisibility(View.GONE);
                viewHolder.tv_off_shore_title.setText("");
                viewHolder.tv_off_shore_en_title.setText("");
                viewHolder.image_part_two_one.setVisibility(View.GONE);
                viewHolder.image_part_two_two.setVisibility(View.GONE);
                viewHolder.image_part_two_three.setVisibility(View.GONE);
                viewHolder.image_part_two_four.setVisibility(View.GONE);
                viewHolder.image_part_two_five.setVisibility(View.GONE);
            }
            //热区
            viewHolder.tv_part_four_title.setText(hotTitle);
            // These titles come from setHotList, not from indexInfo, and are shown in both header
            // modes.
            viewHolder.tv_part_four_en_title.setText(hotEnTitle);
        } else if(getItemViewType(position)!=2) {
            // Card position p shows hotList entry p − 1, because the header occupies position 0.
            final OneTypeViewHolder oneTypeHolder = (OneTypeViewHolder) holder;
            final int finalPostion = position-1;
            // Products flagged with isEarnestProduct show getEarnestProInfo over the photo's
            // bottom edge. Other products hide that label, so a recycled card does not keep old
            // text.
            if (hotList.get(finalPostion).isEarnestProduct()) {
                oneTypeHolder.text_earnest.setVisibility(View.VISIBLE);
                oneTypeHolder.text_earnest.setText(hotList.get(finalPostion).getEarnestProInfo());
            } else {
                oneTypeHolder.text_earnest.setVisibility(View.GONE);
            }
            // The photo is loaded only when a URL exists; otherwise the default logo is shown.
            if (hotList.get(finalPostion).getProductPicUrl() != null)
                ImageLoader.loadImage(context.getApplicationContext(), "http://cdn.example" + hotList.get(finalPostion).getProductPicUrl(), R.mipmap.ic_default_logo_one, R.mipmap.ic_default_logo_one, false, oneTypeHolder.image_photo);
            else {
                // Clearing Glide's pending request on the recycled view keeps an earlier image
                // load from replacing the default logo.
                Glide.with(context.getApplicationContext()).clear(oneTypeHolder.image_photo);
                oneTypeHolder.image_photo.setImageResource(R.mipmap.ic_default_logo_one);
            }
            TagViewHelper.showTags(context, oneTypeHolder.recycler_tag,  hotList.get(finalPostion).getTagList(), 0);
            oneTypeHolder.tv_shopping_name.setText(hotList.get(finalPostion).getProductName());
            // Both prices use the R.string.price format; the holder draws the second one struck
            // through.
            oneTypeHolder.tv_price.setText(String.format(context.getString(R.string.price), hotList.get(finalPostion).getPrice()));
            oneTypeHolder.tv_oringe_price.setText(String.format(context.getString(R.string.price), hotList.get(finalPostion).getOriginPrice()));

            // Even and odd indexes get mirrored margins: even cards have dp_10 on the left and
            // dp_4 on the right, odd cards the reverse. Example: position 1 is index 0 and takes
            // the dp_10 left margin; position 2 is index 1 and takes the dp_10 right margin.
            if (finalPostion % 2 == 0) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Constants.width_ban + context.getResources().getDimensionPixelOffset(R.dimen.common_dp6), LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(context.getResources().getDimensionPixelOffset(R.dimen.dp_10), 0, context.getResources().getDimensionPixelOffset(R.dimen.dp_4), context.getResources().getDimensionPixelOffset(R.dimen.common_dp8));
                oneTypeHolder.li_one.setLayoutParams(params);
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Constants.width_ban + context.getResources().getDimensionPixelOffset(R.dimen.common_dp6), LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(context.getResources().getDimensionPixelOffset(R.dimen.dp_4), 0, context.getResources().getDimensionPixelOffset(R.dimen.dp_10), context.getResources().getDimensionPixelOffset(R.dimen.common_dp8));
                oneTypeHolder.li_one.setLayoutParams(params);
            }

            // finalPostion is captured at bind time, and the listener reads hotList only when
            // tapped.
            oneTypeHolder.li_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String productId = hotList.get(finalPostion).getProductId();
                    try {
                        JSONObject parameterJson = new JSONObject();
                        parameterJson.put("productId", productId);
                        PostBuriedDataPoint.postBuriedPoint("click_brand_goods", null, parameterJson);
                    } catch (Exception e) {
                        CrashReport.postCatchedException(new Exception("品牌商品点击-->" + e.getMessage()));
                    } finally {
                        // The finally block opens the product page even when the analytics point
                        // cannot be built or sent.
                        Intent intent = new Intent(context, ShoppingDetailsActivity.class);
                        intent.putExtra("productId",productId);
                        context.startActivity(intent);
                    }

                }
            });
            // The earnings price is always hidden on these cards.
            oneTypeHolder.tv_earn_price.setVisibility(View.GONE);
        }


    }

    /**
     * Moves the marker dot under the selected fixed slot and colours that slot dark with white
     * text, the others white with dark text. The right margin is (2 − timePosition) × dp_60 +
     * common_dp30. Example: with dp_60 at 180 px and common_dp30 at 90 px, slot 0 gives 450, slot
     * 1 gives 270 and slot 2 gives 90, so the dot sits further left for earlier slots.
     */
    private void setTime(final HomePageNewViewHolder viewHolder) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(context.getResources().getDimensionPixelOffset(R.dimen.common_dp8), context.getResources().getDimensionPixelOffset(R.dimen.common_dp8));
        int x = (2 - timePosition) * context.getResources().getDimensionPixelOffset(R.dimen.dp_60) + context.getResources().getDimensionPixelOffset(R.dimen.common_dp30);
        params.rightMargin = x;
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.BELOW, R.id.re_time);
        viewHolder.view_voal.setLayoutParams(params);
        // A timePosition outside 0 to 2 changes only the marker margin; the slot colours are left
        // as they were.
        switch (timePosition) {
            case 0:
                viewHolder.li_time_one.setBackgroundColor(context.getResources().getColor(R.color.comm_black_212121));
                viewHolder.li_time_two.setBackgroundColor(context.getResources().getColor(R.color.common_fff));
                viewHolder.li_time_three.setBackgroundColor(context.getResources().getColor(R.color.common_fff));
                viewHolder.tv_time_one.setTextColor(context.getResources().getColor(R.color.common_fff));
                viewHolder.tv_time_one_one.setTextColor(context.getResources().getColor(R.color.common_fff));
                viewHolder.tv_time_two.setTextColor(context.getResources().getColor(R.color.comm_black_212121));
                viewHolder.tv_time_two_one.setTextColor(context.getResources().getColor(R.color.comm_black_212121));
                viewHolder.tv_time_three.setTextColor(context.getResources().getColor(R.color.comm_black_212121));
                viewHolder.tv_time_three_one.setTextColor(context.getResources().getColor(R.color.comm_black_212121));
                break;
            case 1:
                viewHolder.li_time_one.setBackgroundColor(context.getResources().getColor(R.color.common_fff));
                viewHolder.li_time_two.setBackgroundColor(context.getResources().getColor(R.color.comm_black_212121));
                viewHolder.li_time_three.setBackgroundColor(context.getResources().getColor(R.color.common_fff));
                viewHolder.tv_time_one.setTextColor(context.getResources().getColor(R.color.comm_black_212121));
                viewHolder.tv_time_one_one.setTextColor(context.getResources().getColor(R.color.comm_black_212121));
                viewHolder.tv_time_two.setTextColor(context.getResources().getColor(R.color.common_fff));
                viewHolder.tv_time_two_one.setTextColor(context.getResources().getColor(R.color.common_fff));
                viewHolder.tv_time_three.setTextColor(context.getResources().getColor(R.color.comm_black_212121));
                viewHolder.tv_time_three_one.setTextColor(context.getResources().getColor(R.color.comm_black_212121));
                break;
            case 2:
                viewHolder.li_time_one.setBackgroundColor(context.getResources().getColor(R.color.common_fff));
                viewHolder.li_time_two.setBackgroundColor(context.getResources().getColor(R.color.common_fff));
                viewHolder.li_time_three.setBackgroundColor(context.getResources().getColor(R.color.comm_black_212121));
                viewHolder.tv_time_one.setTextColor(context.getResources().getColor(R.color.comm_black_212121));
                viewHolder.tv_time_one_one.setTextColor(context.getResources().getColor(R.color.comm_black_212121));
                viewHolder.tv_time_two.setTextColor(context.getResources().getColor(R.color.comm_black_212121));
                viewHolder.tv_time_two_one.setTextColor(context.getResources().getColor(R.color.comm_black_212121));
                viewHolder.tv_time_three.setTextColor(context.getResources().getColor(R.color.common_fff));
                viewHolder.tv_time_three_one.setTextColor(context.getResources().getColor(R.color.common_fff));
                break;
        }
    }

    //跨境店
    private void offshoreJump(OffshoreBean offshoreBean) {
        if (UrlUtils.isEmptyString(offshoreBean.getJumpId())) {
            return;
        }
        try {
            JSONObject parameterJson = new JSONObject();
            parameterJson.put("topicId", offshoreBean.getTopicId());
            parameterJson.put("title", offshoreBean.getTitle());
            parameterJson.put("sort", offshoreBean.getSort());
            PostBuriedDataPoint.postBuriedPoint("click_oversea_icon", parameterJson);
        } catch (Exception e) {
            CrashReport.postCatchedException(new Exception("跨境商品点击-->" + e.getMessage()));
        }
        if ("1".equals(offshoreBean.getJumpType())) {
            Intent intent = new Intent(context, ShoppingDetailsActivity.class);
            intent.putExtra("productId", offshoreBean.getJumpId());
            context.startActivity(intent);
        } else if ("2".equals(offshoreBean.getJumpType())) {
            Intent intent = new Intent(context, SpecialShoppingBaseActivity.class);
            intent.putExtra("activeId", offshoreBean.getJumpId());

            // For type "2", a non-empty jump id gives specialType 4 and an empty one gives 0.
            if (offshoreBean.getJumpId() != null) {
                if (!offshoreBean.getJumpId().equals("")) {
                    intent.putExtra("specialType", 4);
                } else {
                    intent.putExtra("specialType", 0);
                }
            } else {
                intent.putExtra("specialType", 0);
            }

            intent.putExtra("activeName", offshoreBean.getTitle());
            context.startActivity(intent);
        } else if ("3".equals(offshoreBean.getJumpType())) {
            Intent intent = new Intent(context, AboutQuavelorActivity.class);
            intent.putExtra("type", 7);
            intent.putExtra("url", offshoreBean.getJumpId());
            context.startActivity(intent);
        } else {
            // Other types go to JumpActivityUtils with the entry's type and both ids.
            JumpActivityUtils.jumpActivity(context, offshoreBean.getJumpType(), offshoreBean.getJumpId(), offshoreBean.getJumpSecondId());
        }
    }

    /**
     * Handles a tap on a guarantee slot, returning when it has no jump id. The analytics point
     * depends on jumpType: click_brand_goods with the product id for "1", click_brand_adver with
     * title and topic id for "2", click_index_active1 with title and topic id for "3", and none
     * for any other type.
     */
    private void promissJump(GuaranteeBean bean) {
        if (UrlUtils.isEmptyString(bean.getJumpId())) {
            return;
        }
        String productId = bean.getJumpId();
        if ("1".equals(bean.getJumpType())) {
            try {
                JSONObject parameterJson = new JSONObject();
                parameterJson.put("productId", productId);
                PostBuriedDataPoint.postBuriedPoint("click_brand_goods", null, parameterJson);
            } catch (Exception e) {
                CrashReport.postCatchedException(new Exception("品牌商品点击-->" + e.getMessage()));
            }
            Intent intent = new Intent(context, ShoppingDetailsActivity.class);
            intent.putExtra("productId", productId);
            context.startActivity(intent);

        } else if ("2".equals(bean.getJumpType())) {//活动
            String title = bean.getTitle();
            String topicId = bean.getTopicId();
            try {
                JSONObject parameterJson = new JSONObject();
                parameterJson.put("title", title);
                parameterJson.put("topicId", topicId);
                PostBuriedDataPoint.postBuriedPoint("click_brand_adver", null, parameterJson);
            } catch (Exception e) {
                CrashReport.postCatchedException(new Exception("品牌广告点击-->" + e.getMessage()));
            }
            Intent intent = new Intent(context, SpecialShoppingBaseActivity.class);
            intent.putExtra("activeId", bean.getJumpId());

            // As elsewhere, a non-empty jump id gives specialType 4 and an empty one gives 0; the
            // slot title is passed as activeName.
            if (bean.getJumpId() != null) {
                if (!bean.getJumpId().equals("")) {
                    intent.putExtra("specialType", 4);
                } else {
                    intent.putExtra("specialType", 0);
                }
            } else {
                intent.putExtra("specialType", 0);
            }

            intent.putExtra("activeName", bean.getTitle());
            context.startActivity(intent);

        } else if ("3".equals(bean.getJumpType())) {
            String title = bean.getTitle();
            String topicId = bean.getTopicId();
            try {
                JSONObject parameterJson = new JSONObject();
                parameterJson.put("title", title);
                parameterJson.put("topicId", topicId);
                PostBuriedDataPoint.postBuriedPoint("click_index_active1", null, parameterJson);
            } catch (Exception e) {
                // In this branch the caught exception itself is reported, without the label prefix
                // the other branches add.
                CrashReport.postCatchedException(e);
            }
            Intent intent = new Intent(context, AboutQuavelorActivity.class);
            intent.putExtra("type", 7);
            intent.putExtra("url", bean.getJumpId());
            context.startActivity(intent);
        } else {
            JumpActivityUtils.jumpActivity(context, bean.getJumpType(), bean.getJumpId(), bean.getJumpSecondId());
        }
    }


    @Override
    public int getItemCount() {
        // Header plus one row per card, plus one footer row while isBottom is true. The count is 0
        // before setIndexInfo, so binding never runs with a null indexInfo.
        if (indexInfo != null) {
            if (isBottom) {
                return hotList.size() + 2;
            } else {
                return hotList.size() + 1;
            }
        } else {
            return 0;
        }
    }

    /**
     * Looks up every header view once and sets the sizes that depend on the screen width
     * (Constants.width), so binding only sets content and visibility.
     */
    private class HomePageNewViewHolder extends RecyclerView.ViewHolder {
        private WebView web_view;
        private ViewPager viewPager;//广告
        private RelativeLayout banner_top;//广告信息
        private LinearLayout indicators;//广告指示器
        private RecyclerView swipe_target;//图片
        private LinearLayout li_one_part_time;//第一区域
        private View li_part_two_time;//第二区域时间
        private View li_part_three_time;//第三区域
        private TextView tv_time_title;//先采一区域的中文名称
        private TextView tv_time_en_title;//先采一区域的英文名称
        private LinearLayout li_is_activi;
        private RecyclerView recycle_part_one;//一区域中的块状
        private StringScrollPicker time_scrollView;//限时抢购的时间

        private ImageView image_part_two_one;//第二区域中的五个图片
        private ImageView image_part_two_two;
        private ImageView image_part_two_three;
        private ImageView image_part_two_four;
        private ImageView image_part_two_five;

        private RecyclerView recycle_part_three_one;//第三区域中的上部分顶部分
        private ImageView image_one;//图广告
        private RecyclerView recy_second;//左右图片列表
        private LinearLayout re_rank_new;//今日排行等
        private RelativeLayout re_one;//排行
        private RelativeLayout re_two;//上新
        private RelativeLayout re_three;//自定义
        private ImageView image_rank;
        private ImageView image_daynew;
        private ImageView image_custom;
        private LinearLayout li_time_inner;//时间区域
        private LinearLayout li_time;
        private LinearLayout li_time_one;
        private LinearLayout li_time_two;
        private LinearLayout li_time_three;
        private TextView tv_time_one;
        private TextView tv_time_two;
        private TextView tv_time_three;
        private TextView tv_time_one_one;
        private TextView tv_time_two_one;
        private TextView tv_time_three_one;
        private View view_voal;
        private LinearLayout li_promiss_one;
        private LinearLayout li_promiss_two;
        private LinearLayout li_promiss_three;
        private TextView tv_promiss_one;
        private TextView tv_promiss_two;
        private TextView tv_promiss_three;
        private ImageView image_promiss_one;
        private ImageView image_promiss_two;
        private ImageView image_promiss_three;
        private TextView tv_off_shore_title; //海淘标题
        private TextView tv_off_shore_en_title;
        private TextView tv_optimization_title;//精品优选标题
        private TextView tv_optimization_en_title;
        private TextView tv_part_four_title;
        private TextView tv_part_four_en_title;
        private LinearLayout li_part_four;
        private LinearLayout li_part_three;
        private LinearLayout li_part_two;
        private LinearLayout li_two_one;

        public HomePageNewViewHolder(View itemView) {
            super(itemView);
            // width_four splits the width left after common_dp20 and one common_dp8 gap into two
            // columns; width_three splits what is left after two gaps into three. Example: a width
            // of 1080 px with 60 and 24 px gives (1080 − 84) / 2 = 498 and (1080 − 108) / 3 = 324.
            int dp20 = context.getResources().getDimensionPixelOffset(R.dimen.common_dp20);
            int dp8 = context.getResources().getDimensionPixelOffset(R.dimen.common_dp8);

            int width_four = (Constants.width - dp20 - dp8) / 2;
            int width_three = (Constants.width - dp20 - dp8 - dp8) / 3;


            web_view = itemView.findViewById(R.id.web_view);
            // li_one_part_time is bound to the layout_part_one view, which is the flash-sale
            // section hidden when there are no slots.
            li_one_part_time = itemView.findViewById(R.id.layout_part_one);
            li_part_two_time = itemView.findViewById(R.id.li_part_two_time);
            li_part_three_time = itemView.findViewById(R.id.li_part_three_time);
            tv_time_title = itemView.findViewById(R.id.tv_time_title);
            tv_time_en_title = itemView.findViewById(R.id.tv_time_en_title);
            li_is_activi = itemView.findViewById(R.id.li_is_activi);

            // JavaScript is enabled for the hot-area page, including opening windows without a
            // user gesture.
            web_view.getSettings().setJavaScriptEnabled(true);
            web_view.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            // Focus is requested so that the page can receive touch and key input.
            web_view.requestFocus();
            web_view.requestFocusFromTouch();

            viewPager = (ViewPager) itemView.findViewById(R.id.viewPager);
            banner_top = (RelativeLayout) itemView.findViewById(R.id.banner_top);
            indicators = (LinearLayout) itemView.findViewById(R.id.indicators);
            //设置广告的比例
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Constants.width, Constants.width * 340 / 750);
            // The banner pager spans the full width at a 750:340 aspect. Example: 1080 px wide
            // gives 1080 × 340 / 750 = 489 after integer division.
            viewPager.setLayoutParams(params);
            swipe_target = (RecyclerView) itemView.findViewById(R.id.swipe_target);
            recycle_part_one = itemView.findViewById(R.id.recycle_part_one);
            time_scrollView = itemView.findViewById(R.id.time_scrollView);


            //第二区域中的五个图片

            image_part_two_one = itemView.findViewById(R.id.image_part_two_one);
            image_part_two_two = itemView.findViewById(R.id.image_part_two_two);
            // Offshore images one and two share a row as two width_four columns at a 504:336
            // aspect, and the second gets a common_dp8 left gap. With width_four at 498 the height
            // is 332.
            LinearLayout.LayoutParams params_one = new LinearLayout.LayoutParams(width_four, width_four * 336 / 504);
            image_part_two_one.setLayoutParams(params_one);
            LinearLayout.LayoutParams params_two = new LinearLayout.LayoutParams(width_four, width_four * 336 / 504);
            params_two.leftMargin = dp8;
            image_part_two_two.setLayoutParams(params_two);
            image_part_two_three = itemView.findViewById(R.id.image_part_two_three);
            image_part_two_four = itemView.findViewById(R.id.image_part_two_four);
            image_part_two_five = itemView.findViewById(R.id.image_part_two_five);
            // Images three to five form a three-column row of width_three at the same aspect, 324
            // × 216 in the example. Images four and five share one params object that carries the
            // left gap.
            LinearLayout.LayoutParams params_part_three = new LinearLayout.LayoutParams(width_three, width_three * 336 / 504);
            image_part_two_three.setLayoutParams(params_part_three);
            LinearLayout.LayoutParams params_part_three_four = new LinearLayout.LayoutParams(width_three, width_three * 336 / 504);
            params_part_three_four.leftMargin = dp8;
            image_part_two_four.setLayoutParams(params_part_three_four);
            image_part_two_five.setLayoutParams(params_part_three_four);


            recycle_part_three_one = itemView.findViewById(R.id.recycle_part_three_one);

            image_one = itemView.findViewById(R.id.image_one);
            recy_second = itemView.findViewById(R.id.recy_second);


            re_rank_new = itemView.findViewById(R.id.re_rank_new);
            re_one = itemView.findViewById(R.id.re_one);
            re_two = itemView.findViewById(R.id.re_two);
            re_three = itemView.findViewById(R.id.re_three);
            image_rank = itemView.findViewById(R.id.image_rank);
            image_daynew = itemView.findViewById(R.id.image_daynew);
            image_custom = itemView.findViewById(R.id.image_custom);

            li_time_inner = itemView.findViewById(R.id.li_time_inner);
            li_time = itemView.findViewById(R.id.li_time);
            li_time_one = itemView.findViewById(R.id.li_time_one);
            li_time_two = itemView.findViewById(R.id.li_time_two);
            li_time_three = itemView.findViewById(R.id.li_time_three);

            tv_time_one = itemView.findViewById(R.id.tv_time_one);
            tv_time_two = itemView.findViewById(R.id.tv_time_two);
            tv_time_three = itemView.findViewById(R.id.tv_time_three);

            tv_time_one_one = itemView.findViewById(R.id.tv_time_one_one);
            tv_time_two_one = itemView.findViewById(R.id.tv_time_two_one);
            tv_time_three_one = itemView.findViewById(R.id.tv_time_three_one);
            view_voal = itemView.findViewById(R.id.view_voal);


            li_promiss_one = itemView.findViewById(R.id.li_promiss_one);
            li_promiss_two = itemView.findViewById(R.id.li_promiss_two);
            li_promiss_three = itemView.findViewById(R.id.li_promiss_three);
            tv_promiss_one = itemView.findViewById(R.id.tv_promiss_one);
            tv_promiss_two = itemView.findViewById(R.id.tv_promiss_two);
            tv_promiss_three = itemView.findViewById(R.id.tv_promiss_three);
            image_promiss_one = itemView.findViewById(R.id.image_promiss_one);
            image_promiss_two = itemView.findViewById(R.id.image_promiss_two);
            image_promiss_three = itemView.findViewById(R.id.image_promiss_three);
            tv_off_shore_title = itemView.findViewById(R.id.tv_off_shore_title);
            tv_off_shore_en_title = itemView.findViewById(R.id.tv_off_shore_en_title);
            tv_optimization_title = itemView.findViewById(R.id.tv_optimization_title);
            tv_optimization_en_title = itemView.findViewById(R.id.tv_optimization_en_title);
            tv_part_four_title = itemView.findViewById(R.id.tv_part_four_title);
            tv_part_four_en_title = itemView.findViewById(R.id.tv_part_four_en_title);
            li_part_four = itemView.findViewById(R.id.li_part_four);

            li_part_three = itemView.findViewById(R.id.li_part_three);
            li_part_two = itemView.findViewById(R.id.li_part_two);
            li_two_one = itemView.findViewById(R.id.li_two_one);

            // The ranking tile and li_two_one are width_four wide at 336:345, slightly taller than
            // wide (498 × 511 in the example). The daily-new and custom tiles are 336:164 each
            // (498 × 243), the custom one with a dp_10 top gap, so the two stacked tiles come
            // close to the ranking tile's height.
            LinearLayout.LayoutParams param_one = new LinearLayout.LayoutParams(width_four, width_four * 345 / 336);
            param_one.setMargins(context.getResources().getDimensionPixelOffset(R.dimen.dp_10), 0, context.getResources().getDimensionPixelOffset(R.dimen.common_dp8), 0);
            re_one.setLayoutParams(param_one);

            LinearLayout.LayoutParams param_part_two_one = new LinearLayout.LayoutParams(width_four, width_four * 345 / 336);
            param_part_two_one.setMargins(0, 0, context.getResources().getDimensionPixelOffset(R.dimen.dp_10), 0);
            li_two_one.setLayoutParams(param_part_two_one);


            LinearLayout.LayoutParams param_two = new LinearLayout.LayoutParams(width_four, width_four * 164 / 336);

            LinearLayout.LayoutParams param_three = new LinearLayout.LayoutParams(width_four, width_four * 164 / 336);
            param_three.setMargins(0, context.getResources().getDimensionPixelOffset(R.dimen.dp_10), 0, 0);
            re_two.setLayoutParams(param_two);
            re_three.setLayoutParams(param_three);
        }
    }


    /**
     * Views of one product card. The photo is a square with side width_ban + common_dp6, and the
     * earnest label is as wide as the photo and aligned to its bottom edge.
     */
    public class OneTypeViewHolder extends RecyclerView.ViewHolder {
        ImageView image_photo;
        private TextView text_earnest;
        TextView tv_shopping_name;
        TextView tv_price;
        TextView tv_oringe_price;
        RecyclerView recycler_tag;
        private TextView tv_earn_price;
        RelativeLayout li_one;

        public OneTypeViewHolder(View itemView) {
            super(itemView);
            image_photo = itemView.findViewById(R.id.image_photo);
            text_earnest = itemView.findViewById(R.id.text_earnest);
            RelativeLayout.LayoutParams params_photo = new RelativeLayout.LayoutParams(Constants.width_ban + context.getResources().getDimensionPixelOffset(R.dimen.common_dp6), Constants.width_ban + context.getResources().getDimensionPixelOffset(R.dimen.common_dp6));
            params_photo.addRule(RelativeLayout.CENTER_HORIZONTAL);
            image_photo.setLayoutParams(params_photo);

            RelativeLayout.LayoutParams params_earnest = new RelativeLayout.LayoutParams(Constants.width_ban + context.getResources().getDimensionPixelOffset(R.dimen.common_dp6), RelativeLayout.LayoutParams.WRAP_CONTENT);
            params_earnest.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.image_photo);
            text_earnest.setLayoutParams(params_earnest);

            tv_shopping_name = itemView.findViewById(R.id.tv_shopping_name);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_oringe_price = itemView.findViewById(R.id.tv_oringe_price);
            tv_earn_price = itemView.findViewById(R.id.tv_earn_price);
            li_one = itemView.findViewById(R.id.li_one);
            tv_oringe_price.getPaint().setFlags(tv_oringe_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //加入删除线
            recycler_tag = itemView.findViewById(R.id.recycler_tag);
        }
    }

    /**
     * Replaces the header data, copies its banners into bannerList, removes the footer and redraws
     * everything. The argument must be non-null, because getBannerList is called on it at once.
     */
    public void setIndexInfo(IndexInfo indexInfo) {
        this.bannerList.clear();
        this.indexInfo = indexInfo;
        if (this.indexInfo.getBannerList() != null)
            this.bannerList.addAll(indexInfo.getBannerList());
        this.isBottom = false;
        notifyDataSetChanged();
    }

    /**
     * Replaces the time slots, selects the slot that CommonUtil.compareTimeInt returns, requests
     * that slot's products, and builds the picker rows when there are more than three slots. The
     * list must be non-null and non-empty, because the selected slot's timeId is read straight
     * away.
     */
    public void setTimeList(List<ShoppingTimeTitleVO> timeList) {
        this.timeList.clear();
        if (this.timeList != null) {
            this.timeList.addAll(timeList);
            timePosition = CommonUtil.compareTimeInt(timeList);
            timeId = this.timeList.get(timePosition).getTimeId();
            // The -1 previous position makes getTimeShopping send the request even if the selected
            // index did not change.
            getTimeShopping(timeId, -1);
            if (timeList.size() > 3) {
                charDataVOs = new ArrayList<>();
                CharDataVO vo;
                for (int i = 0; i < timeList.size(); i++) {
                    vo = new CharDataVO();
                    // Each row's display text ends in a newline; the time, type and id are also
                    // kept on the row.
                    vo.setData(timeList.get(i).getTime() + "\n");
                    vo.setTime(timeList.get(i).getTime());
                    vo.setType(timeList.get(i).getType());
                    vo.setTimeId(timeList.get(i).getTimeId());
                    charDataVOs.add(vo);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Stores the latest flash-sale result and pushes its first list straight into the strip
     * adapter without redrawing the list. Before the strip adapter exists, the data waits for the
     * next header bind. Null or an empty list clears the strip.
     */
    public void setShoppingTimeVOs(List<ShoppingTimeVO> shoppingTimeVOs) {
        this.shoppingTimeVOs.clear();
        if (shoppingTimeVOs != null)
            this.shoppingTimeVOs.addAll(shoppingTimeVOs);
        if (homePageContentOneAdapter != null) {
            if (this.shoppingTimeVOs.size() > 0) {
                homePageContentOneAdapter.setShoppingTimeVOs(this.shoppingTimeVOs.get(0).getList(), timeId, timeList.get(timePosition).getTime());
            } else {
                homePageContentOneAdapter.setShoppingTimeVOs(null, null, null);
            }
        }
    }

    /**
     * Replaces the cards and the section titles and redraws; null clears the cards.
     */
    public void setHotList(List<IndexHotProductBean> hotList, String hotTitle, String hotEnTitle) {
        this.hotList.clear();
        if (hotList != null)
            this.hotList.addAll(hotList);
        this.hotTitle = hotTitle;
        this.hotEnTitle = hotEnTitle;
        notifyDataSetChanged();
    }

    /**
     * Adds a page of cards after the existing ones and redraws the whole list; null adds none.
     */
    public void appenHotList(List<IndexHotProductBean> hotList) {
        if (hotList != null)
            this.hotList.addAll(hotList);
        notifyDataSetChanged();
    }

    /**
     * Shows or hides the footer row after the last card.
     */
    public void hotListBottom(boolean isBottom){
        this.isBottom = isBottom;
        notifyDataSetChanged();
    }

    /**
     * For StaggeredGridLayoutManager, header and footer are marked full-span when attached,
     * because that layout reads spans only from these params.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The layout position is mapped through getItemViewType, so the result follows the current
        // hotList size and isBottom.
        int position = holder.getLayoutPosition();
        int itemViewType = getItemViewType(position);
        if (isFullSpanType(itemViewType)) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams lp =
                        (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                lp.setFullSpan(true);
            }
        }
    }

    /**
     * For GridLayoutManager, header and footer take all spans and each card takes one. Example: a
     * span count of 2 puts two cards per row between a full-width header and footer. Other layout
     * managers are left unchanged.
     */
    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The lookup asks the RecyclerView for its current adapter each time, so it
                    // uses the same type rules as getItemViewType.
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    int type = adapter.getItemViewType(position);
                    return isFullSpanType(type) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }
}
