/*
 * Shows the brand hall screen: a fragment presenter that fetches brand counters and banners over
 * the network and feeds them to a BrandHouseAdapter inside a pull-to-refresh RecyclerView.
 * onLazyLoad wires the views, sizes the top frame to include the status bar, registers for
 * EventBus events and starts the first fetch. onRefresh repeats the fetch, and each response stops
 * the refresh spinner. The response also fills the title, description and logo fields and the
 * banner url and flag that the share menu reads later. The share button offers a web-link share
 * built on a worker thread, an external link, or a long screenshot of the list whose loading
 * dialog a Handler dismisses after a delay.
 */
package com.quavelor.vip.ui.main.brand_house;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quavelor.vip.R;
import com.quavelor.vip.adapter.brand.house.BrandHouseAdapter;
import com.quavelor.vip.commont.beans.UserInfo;
import com.quavelor.vip.commont.beans.brand_house.BrandBannerVO;
import com.quavelor.vip.constants.Constants;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.quavelor.vip.view.fragment.brand.house.BrandHouseView;
import com.kymjs.themvp.base.BaseFragmentPresenter;
import com.kymjs.themvp.base.layoutrefresh.SwipeToLoadLayout;
import com.kymjs.themvp.base.layoutrefresh.OnRefreshListener;
import com.kymjs.themvp.beans.UpdateTypeVO;
import com.kymjs.themvp.dialog.DialogHelper;
import com.kymjs.themvp.dialog.LinkShareHelper;
import com.kymjs.themvp.dialog.ListScreenshot;
import com.kymjs.themvp.dialog.UrlUtils;
import com.quavelor.vip.utils.view.refresh.RefreshHeaderView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class BrandHouseFragment extends BaseFragmentPresenter<BrandHouseView> implements View.OnClickListener, OnRefreshListener {

    private SwipeToLoadLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * Relative path of the first banner picture, or a path delivered by a type 30 event; the
     * screenshot share prefixes it with the host, or passes null when it is empty.
     */
    private String url;
    private RelativeLayout re_top;
    private BrandHouseAdapter mAdapter;
    private RefreshHeaderView swipe_refresh_header;
    /**
     * True only when the last usable response had a non-empty banner list; the screenshot share
     * uses it to know whether the list starts with a banner image.
     */
    private boolean isTopBanner = false;
    /**
     * Set in onLazyLoad to record whether the status-bar padding branch was taken.
     */
    private   boolean  isNineth = false;
    /**
     * Loading dialog shown while the screenshot is saved; the handler dismisses it and clears the
     * field.
     */
    private Dialog dialog;
    private TextView title_bar_title;
    /**
     * Brand title, description and logo path from the last response, read by the web-link share;
     * they stay null until a response with data arrives.
     */
    private String sharedTitle,sharedDescription,sharedLogo;

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // Only the right title-bar image is routed to onClick, which opens the share menu.
        viewDelegate.setOnClickListener(this, R.id.image_bar_right);
    }

    /**
     * Posts the brandCounters request with the user token and maps the response onto the adapter.
     * swipeRefreshLayout, re_top, recyclerView and mAdapter must already be set by onLazyLoad,
     * because the callback uses them directly.
     */
    private  void getBrandCounters(boolean isPading){
        try {
            ApiManager.getInstance().postThree("brandCounters", "product", "active",
                    RequestJaonUtils.getToken(), new BaseSubscriber() {
                        @Override
                        protected void onResult(JSONObject baseData) {
                            // Runs on every response, so the spinner started by onRefresh stops
                            // even when the body is null or has no data key; those cases leave the
                            // list as it was.
                            swipeRefreshLayout.setRefreshing(false);
                            re_top.setVisibility(View.GONE);

                            if (baseData != null) {
                                if (baseData.has("data")) {
                                    Gson jsonParser = new Gson();
                                    BrandBannerVO vo=jsonParser.fromJson(baseData.optString("data"),BrandBannerVO.class);
                                    if (vo!=null){
                                        sharedTitle=vo.getBrandTitle();
                                        sharedDescription=vo.getBrandDesc();
                                        sharedLogo=vo.getBrandPic();
                                        // Both lists null hides the list. Both present but empty
                                        // shows the adapter's single-item state. Any other mix,
                                        // such as a null banner list with two counters, goes to
                                        // setList(vo) and then to the banner check.
                                        if (vo.getBannerList()==null&&vo.getBrandCountersList()==null){
                                               recyclerView.setVisibility(View.GONE);

                                        }else {
                                            recyclerView.setVisibility(View.VISIBLE);
                                            if (vo.getBannerList()!=null&&vo.getBrandCountersList()!=null&&vo.getBannerList().size()==0&&vo.getBrandCountersList().size()==0){
                                                swipeRefreshLayout.setVisibility(View.VISIBLE);
                                                mAdapter.setIsOne();

                                            }else {
                                                swipeRefreshLayout.setVisibility(View.VISIBLE);
                                                mAdapter.setList(vo);
                                                if (vo.getBannerList()!=null){
                                                    if (vo.getBannerList().size()>0){
                                                        // The first banner's picture is kept for the
                                                        // screenshot share; a later type 30 event can
                                                        // overwrite it.
                                                        url=vo.getBannerList().get(0).getPicUrl();
                                                        isTopBanner=true;
                                                    }else {
                                                        isTopBanner=false;

                                                    }
                                                }else {
                                                    isTopBanner=false;

                                                }
                                            }
                                        }

                                    }else {
                                        // A data value that parses to null still shows the list,
                                        // but in the single-item state.
                                        recyclerView.setVisibility(View.VISIBLE);
                                        mAdapter.setIsOne();
                                    }


                                }
                            }



                        }

                    });
        } catch (JSONException e) {
            // A request that cannot be built throws before any callback runs, so the spinner is
            // stopped here instead.
            swipeRefreshLayout.setRefreshing(false);
            e.printStackTrace();
        }
    }

    @Override
    protected Class<BrandHouseView> getDelegateClass() {
        return BrandHouseView.class;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.image_bar_right) {
            // Type 1 shares a web link, type 2 opens the link, and type 3 saves a long screenshot;
            // any other value does nothing.
            DialogHelper.showSharedLongPhotoTwo(getActivity(), new DialogHelper.ShoppingItemCallback() {
                @Override
                public void onClick(int type) {
                    if (type == 1) {
                        // Glide's get() below blocks until the logo is downloaded, so the share is
                        // built on a new thread rather than on the main thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The shared link carries the current user's id as its customerId
                                // parameter.
                                UMWeb web = new UMWeb("http://mall.example/m/brand?customerId=" + UserInfo.getUser().getUserid());
                                web.setTitle(sharedTitle);//标题
                                Bitmap bitmap=null;
                                try {
                                     // Loads the logo as a 100 by 100 bitmap and caches the
                                     // transformed resource on disk. On interruption or a load
                                     // error, the exception is printed and the bitmap stays null.
                                     bitmap = com.bumptech.glide.Glide.with(getContext().getApplicationContext())
                                            .asBitmap()
                                            .load("http://mall.example"+sharedLogo)
                                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                            .submit(100, 100)
                                            .get();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }

                                UMImage image = new UMImage(getContext().getApplicationContext(), bitmap);
                                web.setThumb(image);  //缩略图
                                web.setDescription(sharedDescription);//描述

                                // Shares the link card to the SHARE_MEDIA.WEIXIN target with no
                                // result callback.
                                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(null).share();


                            }
                        }).start();

                    } else if (type == 2) {
                        LinkShareHelper.openLink(getContext(), "http://mall.example/m/brand?customerId=" + UserInfo.getUser().getUserid());
                    } else if (type == 3) {
                        // Stored in the field so that the handler's delayed message can dismiss
                        // it.
                        dialog = DialogHelper.createLoadingDialog(getActivity(), "保存图片中...");
                        dialog.show();
                        // the loading dialog is closed by the handler after a fixed delay
                        handler.sendEmptyMessageDelayed(1, 2500);
                        // The banner flag and url come from the last response or event; an empty
                        // url is passed as null, otherwise it gets the host prefix. The screenshot
                        // width is Constants.width.
                        ListScreenshot.shareRecyclerView(getActivity(), recyclerView,isTopBanner, UrlUtils.isEmptyString(url)?null:"http://mall.example"+url, Constants.width);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onLazyLoad.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onLazyLoad() {
        statusHeight = getStateBar();
        // When getStateBar reports 0, the common_dp20 dimension is used as the status bar height.
        if (statusHeight == 0) {
            statusHeight = getResources().getDimensionPixelOffset(R.dimen.common_dp20);
        }

        frame = ((BrandHouseView) viewDelegate).get(R.id.frame);
        EventBus.getDefault().register(this);
        int height=0;
        frame = ((BrandHouseView) viewDelegate).get(R.id.frame);
        re_top=(RelativeLayout) viewDelegate.get(R.id.re_top);
        swipe_refresh_header=(RefreshHeaderView)viewDelegate.get(R.id.swipe_refresh_header);
        // On KitKat and newer, the frame grows by the status bar height and is padded down by the
        // same amount. For example, a 132 px bar height with a 63 px status bar gives 195 px with
        // 63 px of top padding. Older versions use the bar height alone. If frame is null, height
        // stays 0.
        if (frame != null) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                height=getResources().getDimensionPixelOffset(R.dimen.common_top_height_lower)+statusHeight;
                frame.getLayoutParams().height = height;
                frame.setPadding(0, statusHeight, 0, 0);
                isNineth=true;
            } else {
                height= getResources().getDimensionPixelOffset(R.dimen.common_top_height_lower);
                frame.getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.common_top_height_lower);
                isNineth=false;


            }
        }

                // These views must be looked up before getBrandCounters runs, because its callback
                // uses them.
                title_bar_title = (TextView) viewDelegate.get(R.id.title_bar_title);
                swipeRefreshLayout = (SwipeToLoadLayout) viewDelegate.get(R.id.swipeToLoadLayout);
                recyclerView = (RecyclerView) viewDelegate.get(R.id.swipe_target);
                title_bar_title.setText("品牌馆");
                swipeRefreshLayout.setRefreshEnabled(true);
                swipeRefreshLayout.setOnRefreshListener(this);
                swipeRefreshLayout.setLoadMoreEnabled(false);
                re_top.setVisibility(View.GONE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(linearLayoutManager);
                // The adapter receives the computed top height, which is 0 when frame was missing.
                mAdapter = new BrandHouseAdapter(getActivity(),height);
                recyclerView.setAdapter(mAdapter);
                // The single-item state is shown until the first response arrives.
                mAdapter.setIsOne();
                getBrandCounters(false);

    }

    @Override
    public void onRefresh() {
        // Starts the spinner explicitly; the response callback or a JSONException stops it.
        swipeRefreshLayout.setRefreshing(true);
        getBrandCounters(true);

    }

    /**
     * Receives Integer events on the main thread and does nothing with them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void intResult(Integer args) {


    }
    /**
     * Message 1, sent 2500 ms after the screenshot starts, dismisses the loading dialog if it is
     * still showing. It then clears the field so that a later message finds nothing to close.
     * Other message codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        }
    };
    /**
     * Main-thread EventBus handler. Null events are ignored, a type 30 event replaces url with its
     * id for the next screenshot, and a type 36 event shows a save-success toast; other types do
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setUrl(UpdateTypeVO updateTypeVO) {
        if (updateTypeVO==null){
            return;
        }
        if (updateTypeVO.getType() == 30) {


            url = updateTypeVO.getId();
        } else
        if (updateTypeVO.getType() == 36) {
            Toast.makeText(getContext(), "保存长图成功", Toast.LENGTH_SHORT).show();

        }
    }

}
