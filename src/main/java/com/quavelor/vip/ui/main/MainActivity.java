/*
 * Hosts the app's four-tab home screen. A bottom radio group drives a non-swiping view pager
 * holding the home, brand, cart and mine fragments, and EventBus events from elsewhere switch
 * tabs, refresh the cart badge, restyle the bars or log the user out. On creation it measures the
 * screen into shared constants and loads base info from the launching intent or the server. setUI
 * then turns that JSON into top-bar styling, bottom-tab icons, labels and colors cached in shared
 * preferences, and a delayed activity popup. Background threads fetch images with Glide and hand
 * results back through runOnUiThread or the main-thread handler, and push messages open order,
 * product, activity or web pages, going through login first when needed.
 */
package com.quavelor.vip.ui.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quavelor.vip.R;
import com.quavelor.vip.application.VipCustomerApplication;
import com.quavelor.vip.commont.Action;
import com.quavelor.vip.commont.beans.UserInfo;
import com.quavelor.vip.commont.beans.main.BottomStyleBean;
import com.quavelor.vip.commont.beans.main.HomeAppStyleBean;
import com.quavelor.vip.commont.beans.main.HomeBaseBean;
import com.quavelor.vip.commont.beans.main.TopStyleBean;
import com.quavelor.vip.commont.beans.shopping.ShoppingCarAllVO;
import com.quavelor.vip.commont.beans.shopping.type.LevelTypeSubVO;
import com.quavelor.vip.commont.beans.shopping.type.ShoppingLevelTypeVO;
import com.quavelor.vip.commont.beans.update.app.Update;
import com.quavelor.vip.constants.Constants;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.data_manager.network.PostBuriedDataPoint;
import com.quavelor.vip.ui.LoginBase;
import com.quavelor.vip.ui.SpecialShoppingBaseActivity;
import com.quavelor.vip.ui.main.brand_house.BrandHouseFragment;
import com.quavelor.vip.ui.main.cart.CartFragment;
import com.quavelor.vip.ui.main.index.HomePageAdapter;
import com.quavelor.vip.ui.main.index.IndexFragment;
import com.quavelor.vip.ui.main.mine.MineFragment;
import com.quavelor.vip.ui.my.AboutQuavelorActivity;
import com.quavelor.vip.ui.second_classify.ClassifyListActivity;
import com.quavelor.vip.ui.shopping.GoodsOrderDetailsActivity;
import com.quavelor.vip.ui.shopping.ShoppingDetailsActivity;
import com.quavelor.vip.utils.JumpActivityUtils;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.quavelor.vip.utils.view.MyRadioButton;
import com.quavelor.vip.utils.view.UnSlideViewPager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kymjs.themvp.analytics.AnalyticsEvents;
import com.kymjs.themvp.base.BaseActivity;
import com.kymjs.themvp.base.BasePage;
import com.kymjs.themvp.beans.ActiveBean;
import com.kymjs.themvp.beans.UpdateTypeVO;
import com.kymjs.themvp.dialog.ActivityStack;
import com.kymjs.themvp.dialog.DialogHelper;
import com.kymjs.themvp.dialog.ImageSaver;
import com.kymjs.themvp.dialog.PopupHelper;
import com.kymjs.themvp.dialog.SharedPrefsUtils;
import com.kymjs.themvp.dialog.StatusBarUtils;
import com.kymjs.themvp.dialog.UrlUtils;
import com.umeng.message.entity.UMessage;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The radio group reports tab changes to this activity itself. Each tab id maps to one pager index
 * from 0 to 3, in the order the fragments are added in onCreate.
 */
public class MainActivity extends BaseActivity<MainPresenterView> implements RadioGroup.OnCheckedChangeListener{
    private RadioGroup radioGroup;
    /**
     * Tab buttons in pager order; setBottomDefaultUI and setBottomUI restyle all four, and
     * updateCart checks them directly for types 29 and 33.
     */
    private MyRadioButton radio_one,radio_two,radio_three,radio_four;
    private UnSlideViewPager viewpager;
    /**
     * Pages in tab order. Index 0 is cast to IndexFragment by the handler, setUI and updateStyle,
     * so that fragment must stay first.
     */
    private List<BasePage> list;//各类容器
    private HomePageAdapter adapter;//适配器
    /**
     * Cart badge over the third tab: shown with the count when it is above zero, hidden otherwise.
     */
    private TextView tv_main_three;
    private boolean isOne=true;
    private Dialog mDialog;//加载数据loading
    /**
     * One instance is reused for every UpdateTypeVO post from this class, with its type
     * overwritten before each post. updateCart subscribes to the same type, so this activity also
     * receives its own posts.
     */
    private UpdateTypeVO updateTypeVO=new UpdateTypeVO();

    private Update update;
    /**
     * Built in setUI from the popup fields of the base info and shown when handler message 100
     * arrives.
     */
    private ActiveBean activeBean;
    /**
     * Filled from an order-shipping push handled while logged in; onActivityResult reads both
     * fields and clears them after use.
     */
    private String orderNumber;
    private String orderId;


    /**
     * Static, so it outlives any one activity instance. Each tab tap sets it, and it is saved and
     * restored with the instance state.
     */
    public static int pageIndex;//记录viewpage位置

    /**
     * While true, onResume jumps back to page 3 and reposts type 16. Only tapping the fourth tab
     * sets it; the other tabs clear it.
     */
    private boolean isFour=false;//是否跳转我的模块
    /**
     * Opened under the first-home-load key name. Besides that flag it caches the tab titles, tab
     * colors and the top image timestamp under the keys "one" to "four", "color", "colorSelect"
     * and "time".
     */
    private SharedPreferences sharedPreferences;
    /**
     * Raw base-info JSON. It comes from the launching intent, or else from the server reply in
     * getMainBaseInfo, and setUI parses it.
     */
    private String BASEHOME=null;
    private HomeBaseBean homeBaseBean;
    private boolean isLoginOut=false;
    /**
     * Created on the main thread, so handleMessage runs there. Worker threads send message 113
     * instead of touching the fragment. Message 0 handles a push stored on the application, 1
     * re-arms the double-back exit, 100 shows the activity popup of the base info, and 113
     * applies the saved top background.
     */
    private Handler handler=new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (com.quavelor.vip.application.VipCustomerApplication.ums!=null) {
                        initPust(com.quavelor.vip.application.VipCustomerApplication.ums);
                    }
                    break;
                case 1:
                    isBack=false;
                    break;
                case 100:
                    active(activeBean);
                    break;
                case 113:
                    ((IndexFragment)list.get(0)).setImageBg();
                    break;
                case 112:

                    break;
            }
        }
    };
    /**
     * Set by setUI and updateStyle from the top font type; tapping the home tab restores the
     * status-bar icon darkness from it.
     */
    private boolean dark;

    @Override
    protected Class<MainPresenterView> getDelegateClass() {
        return MainPresenterView.class;
    }

    /**
     * Returning true makes setStatusBar take the translucent-bar path, so the color from
     * setStatusBarColor is never applied.
     */
    protected boolean isUseFullScreenMode() {
        return true;
    }

    /**
     * Returns its argument unchanged; setStatusBar uses it only when full-screen mode is off.
     */
    protected int setStatusBarColor(int status) {
        return status;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
    }

    /**
     * Shows the popup only when both the active flag and the is-alert flag equal 1. A null bean,
     * as when the base info has not loaded, shows nothing. The popup is sized with
     * Constants.width, so onCreate must have measured the screen first.
     */
    private void active(ActiveBean bean){
        if (bean!=null&&bean.getActive()==1&&bean.getIsAlert()==1)
        {
        PopupHelper.showActivePopup(this, "http://mallapp.mallco.example", bean, new PopupHelper.ActiveJumpListener() {
            @Override
            public void jumpActivity(ActiveBean bean) {
                // A popup the user closed skips every jump; otherwise the target URL decides which
                // page opens.
                if (!bean.isClose())
                {
                   // An empty target or the literal text "null" skips the scheme checks and goes
                   // to the web-page branch at the end.
                   if (!bean.getTargetUrl().equals("")&&!bean.getTargetUrl().equals("null"))
                   {
                       // Targets with the in-app hot-area prefix are routed by keyword. The
                       // keywords are tested in order, so a URL containing "product" never reaches
                       // the later branches.
                       if (bean.getTargetUrl().startsWith("mallapp://hotArea?"))
                       {
                           if (bean.getTargetUrl().contains("product"))
                           {
                               // The id is everything after "productId="; 10 is that marker's
                               // length, so a target ending in productId=42 yields "42".
                               String id=bean.getTargetUrl().substring(bean.getTargetUrl().indexOf("productId=")+10);

                               Intent intent=new Intent(MainActivity.this, ShoppingDetailsActivity.class);
                               intent.putExtra("productId",id);
                               startActivity(intent);

                           }else if (bean.getTargetUrl().contains("topic"))
                           {
                               // 8 is the length of "topicId=", so a target ending in topicId=7
                               // yields "7". The topic opens as special type 4 with a fixed title.
                               String id=bean.getTargetUrl().substring(bean.getTargetUrl().indexOf("topicId=")+8);

                               Intent intent=new Intent(MainActivity.this, SpecialShoppingBaseActivity.class);
                               intent.putExtra("activeId",id);
                               intent.putExtra("specialType",4);
                               intent.putExtra("activeName","专题活动");
                               startActivity(intent);
                           }
                           else if (bean.getTargetUrl().contains("categorySecond"))
                           {
                               String categoryId="";

                               // The target is split on & so the ids can be read by position. For
                               // a target of the form
                               // ...categorySecond&categoryId=5&categorySecondId=9 the split gives
                               // three parts, so categoryId becomes "5" and categorySecondId
                               // becomes "9".
                               String[] ss=bean.getTargetUrl().split("&");
                               // Default second-level id is the rest of the URL after
                               // "categoryId=". With two parts, for example
                               // ...categorySecond&categoryId=5, both ids end up as "5"; with
                               // three parts this value is replaced.
                               String categorySecondId=bean.getTargetUrl().substring(bean.getTargetUrl().indexOf("categoryId=")+11);


                               if (ss.length==2)
                               {
                                   categoryId=ss[1].substring(ss[1].indexOf("categoryId=")+11);
                               }
                               else if (ss.length==3)
                               {
                                   categoryId=ss[1].substring(ss[1].indexOf("categoryId=")+11);
                                   categorySecondId=ss[2].substring(ss[2].indexOf("categorySecondId=")+17);
                               }

                               jumpClassSecond(categoryId,categorySecondId);
                           } else if (bean.getTargetUrl().contains("miniWX")) {

                               // For "miniWX" targets, everything after "path=" is taken (5 is
                               // that marker's length) and passed to JumpActivityUtils with the
                               // type string "5".
                               String value=bean.getTargetUrl().substring(bean.getTargetUrl().indexOf("path=")+5);
                               JumpActivityUtils.jumpActivity(MainActivity.this, "5", value);

                           }
                       }else
                       {

                           // Targets without the hot-area prefix open as a web page in
                           // AboutQuavelorActivity with type 7 and the full URL.
                           Intent intent=new Intent(MainActivity.this, AboutQuavelorActivity.class);
                           intent.putExtra("type",7);
                           intent.putExtra("title","热区");
                           intent.putExtra("url", bean.getTargetUrl());
                           startActivity(intent);

                       }

                   }else
                   {
                       Intent intent=new Intent(MainActivity.this, AboutQuavelorActivity.class);
                       intent.putExtra("type",7);
                       intent.putExtra("title","热区");
                       intent.putExtra("url", bean.getTargetUrl());
                       startActivity(intent);
                   }

                }
            }
        }, Constants.width);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar is configured before super.onCreate. setStatusBar ends with light icons,
        // and the next line switches them to dark.
        setStatusBar(0);
        StatusBarUtils.setDarkIcons(MainActivity.this,true);
        super.onCreate(savedInstanceState);

        // A non-empty BASEHOME extra lets getMainBaseInfo skip the server request.
        BASEHOME=getIntent().getStringExtra("BASEHOME");

        // Paired with unregisterReceiver in onDestroy.
        registerHomeReceiver();

        tv_main_three=(TextView)viewDelegate.get(R.id.tv_main_three);

        sharedPreferences= getSharedPreferences(AnalyticsEvents.firstHomeLoadKey, MODE_PRIVATE);



        // The screen size goes into shared constants that the popup and other screens read.
        // width_ban is half the width less two dp_10 margins: a 1080 px width with dp_10 at 30 px
        // gives 540 - 60 = 480.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        Constants.width = dm.widthPixels;
        Constants.height = dm.heightPixels;
        Constants.width_ban=Constants.width/2-getResources().getDimensionPixelOffset(R.dimen.dp_10)*2;




        // The pager holds the pages, and the radio group listener does the switching.
        viewpager=(UnSlideViewPager)this.viewDelegate.get(R.id.viewpager);//主页容器
        radioGroup=(RadioGroup)viewDelegate.get(R.id.raido_group);

        radio_one=(MyRadioButton) viewDelegate.get(R.id.main_one);
        radio_two=(MyRadioButton) viewDelegate.get(R.id.main_two);
        radio_three=(MyRadioButton) viewDelegate.get(R.id.main_three);
        radio_four=(MyRadioButton) viewDelegate.get(R.id.main_four);

        //初始化各类容器
        list=new ArrayList<>();
        list.add(new IndexFragment());//首页内容展示
        list.add(new BrandHouseFragment());//品牌馆界面
        list.add(new CartFragment());//购物车
        list.add(new MineFragment());//我的界面
        //设置适配器
        adapter=new HomePageAdapter(
                //创建好适配器，在其中加入对应的类容器
                getSupportFragmentManager(),list
        );

        // Pages up to 4 away stay loaded, which covers all four tabs, so switching tabs does not
        // rebuild them.
        viewpager.setOffscreenPageLimit(4);
        viewpager.setAdapter(adapter);
        //给底部导航添加监听
        radioGroup.setOnCheckedChangeListener(this);

        // Local icons and colors go on first; setUI may replace them later with server styles.
        setBottomDefaultUI();


        // Registered before any request starts, so events posted while requests run are delivered.
        // onDestroy unregisters it.
        EventBus.getDefault().register(MainActivity.this);

        getMainBaseInfo();

        //请求个人信息
        if (!UrlUtils.isEmptyString(UserInfo.getToken()))
        {
            // The result callback does nothing here.
            UserInfo.getUserInfo(new Action<UserInfo>() {
                @Override
                public void call(UserInfo obj) {
                }
            });
            getMyCartOfProductNew();
        } else {
            handler.sendEmptyMessage(0);
        }



    }

    /**
     * 获取基础信息
     */
    private void  getMainBaseInfo()
    {
        // The server is asked only when the intent gave no BASEHOME; either way setUI does the
        // rendering.
        if (UrlUtils.isEmptyString(BASEHOME))
        {
            try {
                // A device id saved in preferences replaces the in-memory one, and the in-memory
                // value stays as the fallback when none is saved.
                Constants.readDeviceID=com.kymjs.themvp.dialog.SharedPrefsUtils.getPrefString(this, Constants.SP_DEVICES_ID, Constants.readDeviceID);
                // The last argument is "1" while the first-home-load flag is still true (its
                // default) and "0" once setUI has cleared it. A reply without a data field leaves
                // BASEHOME empty, and setUI is not called.
                ApiManager.getInstance().postTwo("getMainBaseInfo", "sysPara", RequestJaonUtils.advertActivity(Constants.readDeviceID,sharedPreferences.getBoolean(AnalyticsEvents.firstHomeLoadKey, true)?"1":"0"), new BaseSubscriber() {
                    @Override
                    protected void onResult(JSONObject jsonObject) {
                        if (jsonObject!=null&&jsonObject.has("data"))
                        {
                            BASEHOME=jsonObject.optString("data");
                            setUI();
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else
        {
            setUI();
        }
    }




    /**
     * 接收广播 事件总线接收
     * @param result  接收到的状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void intResult(Integer result) {
        switch (result) {
            case 112:
                tv_main_three.setVisibility(View.GONE);

                break;
            //接收刷新购物车
            case 1120:
                getCarList();
                break;
            //购物车刷新
            case 110:
                getCarList();
                break;

        }

    }

    /**
     * The category list JSON comes from the intent's data extra when present. Otherwise it is
     * requested behind a loading dialog, which is dismissed on the reply or when building the
     * request throws.
     */
    private void jumpClassSecond(String id,String idSecond){
        if (getIntent().getStringExtra("data")!=null)
            initData( getIntent().getStringExtra("data"),id,idSecond);
        else
            {
                mDialog = DialogHelper.createLoadingDialog((Activity) this, (String) null);
                mDialog.show();
                try {
                    ApiManager.getInstance().postThree("getProductOfCategoryList", "product", "category", RequestJaonUtils.getProductOfCategoryList("2"), new BaseSubscriber() {
                        @Override
                        protected void onResult(JSONObject jsonObject) {
                            if (mDialog!=null&&mDialog.isShowing())
                            {
                                mDialog.dismiss();
                                mDialog=null;
                            }
                            // Only a reply with status 0 opens the list; any other reply just
                            // closes the dialog.
                            if (jsonObject!=null&&jsonObject.optInt("status",-1)==0)
                            {
                                initData(jsonObject.optString("data"),id,idSecond);
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (mDialog!=null&&mDialog.isShowing())
                    {
                        mDialog.dismiss();
                        mDialog=null;
                    }
                }

            }

    }

    /**
     * Finds the top-level category whose id equals id, takes its name and sub list, and swaps in
     * the name of a sub category matching idSecond. The inner loop does not stop early, so the
     * last matching sub category wins. An empty id opens nothing, and an id with no match still
     * opens the list with a null title and a null list.
     */
    private void initData(String json,String id,String idSecond){

        // Gson returns null for null JSON, and the next check catches that.
        List<ShoppingLevelTypeVO> list = new Gson().fromJson(json, new TypeToken<LinkedList<ShoppingLevelTypeVO>>(){}.getType());
        if (list!=null&&!UrlUtils.isEmptyString(id))
        {

            Intent intent=new Intent(MainActivity.this, ClassifyListActivity.class);
            intent.putExtra("bigID", id);
            intent.putExtra("categoryId",idSecond);

            String name=null;
            List<LevelTypeSubVO> data=null;
            for (ShoppingLevelTypeVO shoppingLevelTypeVO : list) {
                if (id.equals(shoppingLevelTypeVO.getCategoryId()))
                {
                    name=shoppingLevelTypeVO.getCategoryName();
                    data=shoppingLevelTypeVO.getSub();

                    if (!UrlUtils.isEmptyString(idSecond))
                    {
                        for (LevelTypeSubVO levelTypeSubVO : shoppingLevelTypeVO.getSub()) {
                            if (idSecond.equals(levelTypeSubVO.getCategoryId()))
                            {
                                name=levelTypeSubVO.getCategoryName();
                            }

                        }
                    }



                    break;

                }
            }
            intent.putExtra("title",name);
            intent.putExtra("list",(Serializable)data);

            startActivity(intent);

        }
    }


    /**
     * 购物车数量
     */
    private void getCarList(){
        // The count request needs a login; when logged out, the badge keeps whatever state it has.
        if (UserInfo.isLogin())
        {
            getMyCartOfProductNum();

        }
    }

    /**
     * Reads data.cartCount from a status-0 reply: a count of 3 shows the badge with "3", and 0 or
     * a missing value hides it. If building the request throws, handler message 0 is still sent.
     */
    private void getMyCartOfProductNum() {
        try {
            ApiManager.getInstance().postThree("getMyCartOfProductNum", "user", "cart", RequestJaonUtils.getMyCartOfProductNew("1","1000"), new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject jsonObject) {

                    if (jsonObject!=null&&jsonObject.optInt("status",-1)==0)
                    {
                        int i=jsonObject.optJSONObject("data").optInt("cartCount");
                        if (i>0)
                        {
                            tv_main_three.setVisibility(View.VISIBLE);
                            tv_main_three.setText(""+i);
                        }
                        else
                        {
                            tv_main_three.setVisibility(View.GONE);
                        }


                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(0);
        }

    }

    /**
     * Counts cart lines across all groups to set the badge. Handler message 0 is sent on a
     * status-0 reply, on any other status and on JSON errors, so a pending push is handled after
     * the cart load.
     */
    private void getMyCartOfProductNew() {
        try {
            ApiManager.getInstance().postThree("getMyCartOfProductNew", "user", "cart", RequestJaonUtils.getMyCartOfProductNew("1","1000"), new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject jsonObject) {

                    if (jsonObject.optInt("status",-1)==0)
                    {
                        handler.sendEmptyMessage(0);


                        String json = jsonObject.optString("data");
                        try {
                            // Built only to check that data is a JSON object; a malformed value
                            // throws and goes to the catch below.
                            JSONObject jsonObject1=new JSONObject(json);
                            if (json != null) {

                                ShoppingCarAllVO vo=new Gson().fromJson(json, ShoppingCarAllVO.class);


                                if (vo!=null) {
                                    // The normal, presale and disabled groups add their list
                                    // sizes. getFullPresent, getFullReduce and getFullDiscount
                                    // hold sub groups whose inner lists are summed. Example: 2
                                    // normal items, 1 presale item and one full-reduce group with
                                    // 3 items give 6.
                                    int total=0;


                                    if (vo.getNormal()!=null&&vo.getNormal().getList()!=null&&vo.getNormal().getList().size()>0)
                                    {
                                        total+=vo.getNormal().getList().size();
                                    }

                                    if (vo.getPreSale()!=null&&vo.getPreSale().getList()!=null&&vo.getPreSale().getList().size()>0)
                                    {
                                        total+=vo.getPreSale().getList().size();
                                    }

                                    if (vo.getDisabled()!=null&&vo.getDisabled().getList()!=null&&vo.getDisabled().getList().size()>0)
                                    {
                                        total+=vo.getDisabled().getList().size();
                                    }

                                    if (vo.getFullPresent()!=null&&vo.getFullPresent().getList()!=null&&vo.getFullPresent().getList().size()>0)
                                    {
                                        for (int j = 0; j <vo.getFullPresent().getList().size() ; j++) {
                                            total=total+vo.getFullPresent().getList().get(j).getList().size();
                                        }

                                    }

                                    if (vo.getFullReduce()!=null&&vo.getFullReduce().getList()!=null&&vo.getFullReduce().getList().size()>0)
                                    {
                                        for (int j = 0; j <vo.getFullReduce().getList().size() ; j++) {
                                            total=total+vo.getFullReduce().getList().get(j).getList().size();
                                        }

                                    }

                                    if (vo.getFullDiscount()!=null&&vo.getFullDiscount().getList()!=null&&vo.getFullDiscount().getList().size()>0)
                                    {
                                        for (int j = 0; j <vo.getFullDiscount().getList().size() ; j++) {
                                            total=total+vo.getFullDiscount().getList().get(j).getList().size();
                                        }

                                    }


                                    // The badge shows the summed line count, not item quantities,
                                    // and is hidden at zero.
                                    if (total>0)
                                    {
                                        tv_main_three.setVisibility(View.VISIBLE);
                                        tv_main_three.setText(""+total);
                                    }
                                    else
                                    {
                                        tv_main_three.setVisibility(View.GONE);
                                    }
                                }
                                else
                                {
                                    tv_main_three.setVisibility(View.GONE);
                                }
                            }
                        } catch (JSONException e) {
                            handler.sendEmptyMessage(0);
                            e.printStackTrace();
                        }
                    } else {
                        handler.sendEmptyMessage(0);
                    }
                }
            });
        } catch (JSONException e) {
            handler.sendEmptyMessage(0);
            e.printStackTrace();
        }
    }

    /**
     * 跳转
     * @param checkedId  点击的按钮id
     */
    @Override
    public void onCheckedChanged(RadioGroup group,@IdRes int checkedId) {
        // Each tab sets pageIndex, moves the pager, posts an analytics point and sets the
        // status-bar icon darkness for its page. The home tab takes its darkness from the dark
        // flag set by the server style.
        switch (checkedId) {
            //点击首页
            case R.id.main_one:
                PostBuriedDataPoint.postBuriedPoint("indexView", new JSONObject());

                pageIndex=0;
                viewpager.setCurrentItem(0);
                // Type 31 is posted through the shared updateTypeVO; updateCart in this class
                // matches no branch for it.
                updateTypeVO.setType(31);
                EventBus.getDefault().post(updateTypeVO);
                isFour=false;
                if (dark)
                    StatusBarUtils.setDarkIcons(MainActivity.this,true);
                else
                StatusBarUtils.setDarkIcons(MainActivity.this,false);

                break;
            //点击品牌馆
            case R.id.main_two:


                // The analytics payload is null for the brand and mine tabs and an empty JSON
                // object for the home and cart tabs.
                PostBuriedDataPoint.postBuriedPoint("click_band", null);

                pageIndex=1;
                viewpager.setCurrentItem(1);
                isFour=false;




                StatusBarUtils.setDarkIcons(MainActivity.this,false);

                break;
            //点击购物车
            case R.id.main_three:
                PostBuriedDataPoint.postBuriedPoint("cartView", new JSONObject());


                pageIndex=2;
                viewpager.setCurrentItem(2);

                StatusBarUtils.setDarkIcons(MainActivity.this,true);

                isFour=false;
                break;
            //点击我的 跳转
            case R.id.main_four:


                PostBuriedDataPoint.postBuriedPoint("click_store", null);


                pageIndex=3;
                StatusBarUtils.setDarkIcons(MainActivity.this,false);

                // isFour is set so that onResume reopens this tab and repeats the type 16 post.
                isFour=true;
                viewpager.setCurrentItem(3);
                updateTypeVO.setType(16);
                EventBus.getDefault().post(updateTypeVO);

                break;
        }

    }

    /**
     *  设置底部导航栏默认点击样式
     */
    private  void setBottomDefaultUI()
    {
        // Each StateListDrawable maps pressed, focused and checked to the selected icon. The empty
        // state set matches any state, so it is added last as the default; added earlier, it would
        // hide the other states.
        StateListDrawable drawable_one = new StateListDrawable();
        Drawable normal_one = getResources().getDrawable(R.mipmap.ic_main_one_unselect);
        Drawable press_one=getResources().getDrawable(R.mipmap.ic_main_one_seletect);
        drawable_one.addState(new int[] { android.R.attr.state_pressed }, press_one);// pressed

        drawable_one.addState(new int[] { android.R.attr.state_focused }, press_one);// focused

        drawable_one.addState(new int[] { android.R.attr.state_checked }, press_one);// checked

        drawable_one.addState(new int[] {  }, normal_one);// default

        StateListDrawable drawable_two = new StateListDrawable();
        Drawable normal_two = getResources().getDrawable(R.mipmap.ic_main_two_unselect);

        Drawable press_two=getResources().getDrawable(R.mipmap.ic_main_two_select);
        drawable_two.addState(new int[] { android.R.attr.state_pressed }, press_two);// pressed

        drawable_two.addState(new int[] { android.R.attr.state_focused }, press_two);// focused

        drawable_two.addState(new int[] { android.R.attr.state_checked }, press_two);// checked

        drawable_two.addState(new int[] {  }, normal_two);// default


        StateListDrawable drawable_three = new StateListDrawable();
        Drawable normal_three = getResources().getDrawable(R.mipmap.ic_main_three_unselect);
        Drawable press_three=getResources().getDrawable(R.mipmap.ic_main_three_select);
        drawable_three.addState(new int[] { android.R.attr.state_pressed }, press_three);// pressed

        drawable_three.addState(new int[] { android.R.attr.state_focused }, press_three);// focused

        drawable_three.addState(new int[] { android.R.attr.state_checked }, press_three);// checked

        drawable_three.addState(new int[] {  }, normal_three);// default

        StateListDrawable drawable_four = new StateListDrawable();
        Drawable normal_four = getResources().getDrawable(R.mipmap.ic_main_four_unselect);
        Drawable press_four=getResources().getDrawable(R.mipmap.ic_main_four_select);
        drawable_four.addState(new int[] { android.R.attr.state_pressed }, press_four);// pressed

        drawable_four.addState(new int[] { android.R.attr.state_focused }, press_four);// focused

        drawable_four.addState(new int[] { android.R.attr.state_checked }, press_four);// checked

        drawable_four.addState(new int[] {  }, normal_four);// default


        // The same order rule applies to text: pressed, focused and checked get #212121, and the
        // final empty spec gives #999999 to any other state.
        ColorStateList colorStateList = new ColorStateList(new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{android.R.attr.state_focused}, new int[]{android.R.attr.state_checked}, new int[]{}},
                new int[]{Color.parseColor("#212121"),Color.parseColor("#212121"),Color.parseColor("#212121"),Color.parseColor("#999999")});

        radio_one.setCompoundDrawablesWithIntrinsicBounds(null, drawable_one, null,
                null);

        radio_two.setCompoundDrawablesWithIntrinsicBounds(null, drawable_two, null,
                null);

        radio_three.setCompoundDrawablesWithIntrinsicBounds(null, drawable_three, null,
                null);

        radio_four.setCompoundDrawablesWithIntrinsicBounds(null, drawable_four, null,
                null);

        radio_one.setTextColor(colorStateList);
        radio_two.setTextColor(colorStateList);
        radio_three.setTextColor(colorStateList);
        radio_four.setTextColor(colorStateList);
    }

    /**
     *  设置底部导航栏点击样式（运营提供）
     * @param bean  运营图片样式数据
     */
    private  void setBottomUI(final BottomStyleBean bean)
    {
        // Glide's get() blocks until a bitmap is ready, so the eight loads run on their own thread
        // and only the view updates go to the UI thread. Integer.MIN_VALUE for both sizes is
        // Glide's original-size value.
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    // Each image path from the bean is appended to the fixed host prefix. The
                    // loads run one after another, and if any of them throws, none of the new
                    // icons, labels or colors are applied.
                    final Bitmap normal_one = Glide.with(MainActivity.this).asBitmap().load("http://mallapp.mallco.example"+bean.getSelection()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).submit(Integer.MIN_VALUE,Integer.MIN_VALUE).get();
                    final Bitmap press_one =Glide.with(MainActivity.this).asBitmap().load("http://mallapp.mallco.example"+bean.getSelectionSelected()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).submit(Integer.MIN_VALUE,Integer.MIN_VALUE).get();
                    final Bitmap normal_two =Glide.with(MainActivity.this).asBitmap().load("http://mallapp.mallco.example"+bean.getBrand()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).submit(Integer.MIN_VALUE,Integer.MIN_VALUE).get();
                    final Bitmap press_two=Glide.with(MainActivity.this).asBitmap().load("http://mallapp.mallco.example"+bean.getBrandSelected()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).submit(Integer.MIN_VALUE,Integer.MIN_VALUE).get();
                    // The getMy and getMySelected images feed the fourth tab, as normal_five and
                    // press_five below.
                    final Bitmap normal_five =Glide.with(MainActivity.this).asBitmap().load("http://mallapp.mallco.example"+bean.getMy()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).submit(Integer.MIN_VALUE,Integer.MIN_VALUE).get();
                    final Bitmap normal_three =Glide.with(MainActivity.this).asBitmap().load("http://mallapp.mallco.example"+bean.getCart()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).submit(Integer.MIN_VALUE,Integer.MIN_VALUE).get();
                    final Bitmap press_three=Glide.with(MainActivity.this).asBitmap().load("http://mallapp.mallco.example"+bean.getCartSelected()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).submit(Integer.MIN_VALUE,Integer.MIN_VALUE).get();
                    final Bitmap press_five=Glide.with(MainActivity.this).asBitmap().load("http://mallapp.mallco.example"+bean.getMySelected()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).submit(Integer.MIN_VALUE,Integer.MIN_VALUE).get();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Colors saved by setUI or updateStyle come first; missing or empty
                            // values fall back to the same gray and dark defaults as
                            // setBottomDefaultUI. Color.parseColor throws on text it cannot parse,
                            // so stored values must be color strings.
                            String color=sharedPreferences.getString("color","#999999");
                            String colorSelect=sharedPreferences.getString("colorSelect","#212121");

                            if (UrlUtils.isEmptyString(color)) {
                                color="#999999";
                            }
                            if (UrlUtils.isEmptyString(colorSelect)) {
                                colorSelect="#212121";

                            }

                            ColorStateList colorStateList = new ColorStateList(new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{android.R.attr.state_focused}, new int[]{android.R.attr.state_checked}, new int[]{}},
                                    new int[]{Color.parseColor(colorSelect),Color.parseColor(colorSelect),Color.parseColor(colorSelect),Color.parseColor(color)});



                            StateListDrawable drawable_one = new StateListDrawable();
                            BitmapDrawable drawable_one_normal= new BitmapDrawable(normal_one);
                            BitmapDrawable drawable_one_press =new BitmapDrawable(press_one);
                            drawable_one.addState(new int[] { android.R.attr.state_pressed }, drawable_one_press);// pressed

                            drawable_one.addState(new int[] { android.R.attr.state_focused }, drawable_one_press);// focused

                            drawable_one.addState(new int[] { android.R.attr.state_checked }, drawable_one_press);// checked

                            drawable_one.addState(new int[] {  }, drawable_one_normal);// default


                            radio_one.setCompoundDrawablesWithIntrinsicBounds(null, drawable_one, null,
                                    null);

                            radio_one.setTextColor(colorStateList);

                            StateListDrawable drawable_two = new StateListDrawable();
                            BitmapDrawable drawable_two_normal= new BitmapDrawable(normal_two);
                            BitmapDrawable drawable_two_press =new BitmapDrawable(press_two);
                            drawable_two.addState(new int[] { android.R.attr.state_pressed }, drawable_two_press);// pressed

                            drawable_two.addState(new int[] { android.R.attr.state_focused }, drawable_two_press);// focused

                            drawable_two.addState(new int[] { android.R.attr.state_checked }, drawable_two_press);// checked

                            drawable_two.addState(new int[] {  }, drawable_two_normal);// default




                            StateListDrawable drawable_three = new StateListDrawable();
                            BitmapDrawable drawable_three_normal= new BitmapDrawable(normal_three);
                            BitmapDrawable drawable_three_press =new BitmapDrawable(press_three);
                            drawable_three.addState(new int[] { android.R.attr.state_pressed }, drawable_three_press);// pressed

                            drawable_three.addState(new int[] { android.R.attr.state_focused }, drawable_three_press);// focused

                            drawable_three.addState(new int[] { android.R.attr.state_checked }, drawable_three_press);// checked

                            drawable_three.addState(new int[] {  }, drawable_three_normal);// default




                            StateListDrawable drawable_four = new StateListDrawable();
                            BitmapDrawable drawable_four_normal= new BitmapDrawable(normal_five);
                            BitmapDrawable drawable_four_press =new BitmapDrawable(press_five);
                            drawable_four.addState(new int[] { android.R.attr.state_pressed }, drawable_four_press);// pressed

                            drawable_four.addState(new int[] { android.R.attr.state_focused }, drawable_four_press);// focused

                            drawable_four.addState(new int[] { android.R.attr.state_checked }, drawable_four_press);// checked

                            drawable_four.addState(new int[] {  }, drawable_four_normal);// default


                            radio_two.setCompoundDrawablesWithIntrinsicBounds(null,
                                    drawable_two, null,
                                    null);

                            radio_three.setCompoundDrawablesWithIntrinsicBounds(null,
                                    drawable_three, null,
                                    null);

                            radio_four.setCompoundDrawablesWithIntrinsicBounds(null,
                                    drawable_four, null,
                                    null);

                            radio_two.setTextColor(colorStateList);
                            radio_three.setTextColor(colorStateList);
                            radio_four.setTextColor(colorStateList);

                            // Tab titles come from preferences, and a missing or empty value falls
                            // back to a built-in label.
                            String one=sharedPreferences.getString("one","选品");
                            String two=sharedPreferences.getString("two","品牌馆");
                            String three=sharedPreferences.getString("three","购物车");
                            String four=sharedPreferences.getString("four","我的店");
                            if (UrlUtils.isEmptyString(one))
                                one="选品";
                            if (UrlUtils.isEmptyString(two))
                                two="品牌馆";
                            if (UrlUtils.isEmptyString(three))
                                three="购物车";
                            if (UrlUtils.isEmptyString(four))
                                four="我的";


                            radio_one.setText(one);
                            radio_two.setText(two);
                            radio_three.setText(three);
                            radio_four.setText(four);


                            // An empty icon background color falls back to white.
                            radioGroup.setBackgroundColor(Color.parseColor(UrlUtils.isEmptyString(bean.getIconBackColor())?"#ffffff":bean.getIconBackColor()));

                        }
                    });

                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }

            }
        }).start();

    }

    /**
     * 设置状态栏颜色
     * @param i
     */
    private void setStatusBar(int i){
        // Both branches make the same calls. isUseFullScreenMode returns true here, so the bar is
        // made translucent, i is not used, and the icons end up light.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {

            if (isUseFullScreenMode()) {
                StatusBarUtils.setTranslucentStatusBar(this);
            } else {
                StatusBarUtils.setStatusBarColor(this, setStatusBarColor(i));
            }
            StatusBarUtils.setDarkIcons(MainActivity.this,false);

        }

        else
        {
            if (isUseFullScreenMode()) {
                StatusBarUtils.setTranslucentStatusBar(this);
            } else {
                StatusBarUtils.setStatusBarColor(this, setStatusBarColor(i));
            }
            StatusBarUtils.setDarkIcons(MainActivity.this,false);
        }
    }

    /** 设置运营提供的 APP 打开 首页的页面 UI ***/
    private void setUI() {
        // Parsed again on each call. A null result, from an empty BASEHOME, leaves the screen in
        // its default style.
        homeBaseBean=null;
        homeBaseBean=new Gson().fromJson(BASEHOME,HomeBaseBean.class);

        if (homeBaseBean!=null)
        {
            // The first successful parse clears the first-load flag, so later base-info requests
            // send "0".
            if (sharedPreferences.getBoolean(AnalyticsEvents.firstHomeLoadKey, true)) {
                sharedPreferences.edit().putBoolean(AnalyticsEvents.firstHomeLoadKey, false).commit();

            }
            // Version and popup fields are copied into beans. activeBean is shown about one second
            // later through handler message 100.
            update=new Update();
            update.setAppUrl(homeBaseBean.getVerAppUrl());
            update.setDescription(homeBaseBean.getVerDesc());
            update.setHasNewVersion(homeBaseBean.getVerHasNewVersion());
            update.setMustUpdate(homeBaseBean.getVerMustUpdate());
            activeBean=new ActiveBean();
            activeBean.setActive(homeBaseBean.getPopActive());
            activeBean.setActivityId(homeBaseBean.getPopActivityId());
            activeBean.setAlertType(homeBaseBean.getPopAlertType());
            activeBean.setIsAlert(homeBaseBean.getPopIsAlert());
            activeBean.setImageUrl(homeBaseBean.getPopImageUrl());
            activeBean.setReturnAppType(homeBaseBean.getPopReturnAppType());
            activeBean.setTargetUrl(homeBaseBean.getPopTargetUrl());

            // Timestamp that downloadImage saved for the top image; the string "time" is returned
            // when none is saved.
            String time=sharedPreferences.getString("time", "time");


            if (homeBaseBean.getTop()!=null)
            {

                // A top font type of "1" gives light icons; any other value, null included, gives
                // dark icons, and dark keeps the choice for the home tab.
                if (!"1".equals(homeBaseBean.getTop().getTopFontType()))
                {
                    dark=true;
                    StatusBarUtils.setDarkIcons(MainActivity.this,true);
                }else
                {
                    dark=false;
                    StatusBarUtils.setDarkIcons(MainActivity.this,false);
                }
            ((IndexFragment)list.get(0)).setTopBackType(homeBaseBean.getTop().getTopFontType(), homeBaseBean.getTop().getTopBackType(),homeBaseBean.getTop().getTopBackColor(),homeBaseBean.getTop().getTopTitleBackImg());


            // A saved top image is reused only if its timestamp matches and the file exists;
            // otherwise it is downloaded again. Reuse sends message 113 at once, and a download
            // sends it after saving.
            if ("1".equals(homeBaseBean.getTop().getTopBackType())&&!UrlUtils.isEmptyString(homeBaseBean.getTop().getTopTitleBackImg())) {

                if (!time.equals(homeBaseBean.getTop().getUpdateTimeStamp())) {
                    downLoadTopImage(homeBaseBean.getTop());

                } else {
                    // The cached file is looked for as topTitleBackImg.png in the style folder on
                    // external storage, the same name passed to ImageSaver.saveBitmap.
                    String prefixPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/mallco/style/";
                    if (new File(prefixPath + "topTitleBackImg.png").exists()) {//文件已经存在



                        handler.sendEmptyMessage(113);

                    } else {
                        downLoadTopImage(homeBaseBean.getTop());

                    }
                }
            }

            }



            // Only the first icon style is used. Its titles and colors are stored before
            // downloadImage starts, because setBottomUI reads them back from preferences.
            if (homeBaseBean.getIcon()!=null&&homeBaseBean.getIcon().size()>0)
            {

                SharedPreferences.Editor editor=sharedPreferences.edit();

                editor.putString("one",homeBaseBean.getIcon().get(0).getSelectionTitle());
                editor.putString("two",homeBaseBean.getIcon().get(0).getBrandTitle());
                editor.putString("three",homeBaseBean.getIcon().get(0).getCartTitle());
                editor.putString("four",homeBaseBean.getIcon().get(0).getMyTitle());
                editor.putString("color",homeBaseBean.getIcon().get(0).getIconNameColor());
                editor.putString("colorSelect",homeBaseBean.getIcon().get(0).getIconselectColor());
                editor.commit();
                downloadImage(homeBaseBean.getIcon().size()>0?homeBaseBean.getIcon().get(0):null,homeBaseBean.getTop());

            }

            // The popup is posted with a 1000 ms delay instead of being shown inline.
            handler.sendEmptyMessageDelayed(100,1000);



        }
    }

    /**
     * Starts a thread that calls setBottomUI, which starts another thread for the image loads, so
     * the timestamp may be stored before the icons finish loading.
     */
    private void downloadImage(final BottomStyleBean bean, final TopStyleBean top){
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (bean!=null)
                    setBottomUI(bean);
                // Saves the timestamp that setUI and updateStyle compare with "time" to decide
                // whether the top image must be downloaded again. The value comes from the top
                // style passed in by the caller that started the download.
                if (top!=null&&!UrlUtils.isEmptyString(top.getUpdateTimeStamp()))
                {
                    SharedPreferences.Editor editor=sharedPreferences.edit();
                    editor.putString("time", top.getUpdateTimeStamp());
                    editor.commit();
                }
            }
        }).start();
    }

    /**
     * Downloads the top background at original size on a worker thread and saves it through
     * ImageSaver. Message 113 is sent only when a non-empty path comes back, and the timestamp is
     * not stored here. The application context ties the load to the app rather than to this
     * activity.
     */
    private void downLoadTopImage(final TopStyleBean top)
    {
        if (top!=null&&!UrlUtils.isEmptyString(top.getTopTitleBackImg()))
        {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Bitmap topImage =Glide.with(VipCustomerApplication.getContext()).asBitmap().load("http://mallapp.mallco.example"+top.getTopTitleBackImg()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).submit(Integer.MIN_VALUE,Integer.MIN_VALUE).get();
                        String path=ImageSaver.saveBitmap(topImage, "topTitleBackImg.png");
                        if (!UrlUtils.isEmptyString(path))
                        {

                            handler.sendEmptyMessage(113);

                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    }
                }
            }).start();

        }
    }

    /**
     * True for 2 seconds after a first back press; handler message 1 resets it.
     */
    private boolean isBack=false;

    @Override
    public void onBackPressed() {
        // While the activity popup is open, back does nothing here.
        if (PopupHelper.activePopup!=null) {

        }else {
            if (!isBack) {
                isBack = true;
                // A second press within 2000 ms exits the app; once message 1 has arrived, the
                // next press starts the count over.
                handler.sendEmptyMessageDelayed(1, 2 * 1000);
                Toast.makeText(this, "再点击一次退出应用", Toast.LENGTH_SHORT).show();
            } else {
                // 关闭整个app程序
                ActivityStack.getInstance().killBackgroundProcesses2(getApplicationContext());
            }
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        // Request code 1 matches the login started from initPust. Result 1 opens the order details
        // with the saved order fields and then clears them.
        super.onActivityResult(requestCode, resultCode, data);
        //登录判断
        if (requestCode==1&&resultCode==1) {

            Intent intent=new Intent(MainActivity.this,GoodsOrderDetailsActivity.class);
            intent.putExtra("orderNumber",orderNumber);

            intent.putExtra("orderId",orderId);
            intent.putExtra("paySuccess",1);
            startActivity(intent);

            orderNumber=null;
            orderId=null;


        }

    }




    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // getInt returns 0 for a missing key. Sizes that onCreate already measured are kept.
        if (Constants.width == 0) {
            Constants.height=savedInstanceState.getInt("height");
            Constants.width_ban=savedInstanceState.getInt("width_ban");
            Constants.width=savedInstanceState.getInt("width");
        }
        // The tab index is restored even when the sizes are kept; a missing key gives tab 0.
        pageIndex=savedInstanceState.getInt("pageIndex");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this activity, so the fourth tab is selected again for as long
        // as isFour holds.
        if (isFour)
        {
            viewpager.setCurrentItem(3);
            updateTypeVO.setType(16);
            EventBus.getDefault().post(updateTypeVO);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Writes what onRestoreInstanceState reads back: the three screen sizes and pageIndex.
        super.onSaveInstanceState(outState);
        outState.putInt("height",Constants.height);
        outState.putInt("width_ban",Constants.width_ban);
        outState.putInt("width",Constants.width);
        outState.putInt("pageIndex",pageIndex);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Both calls undo registrations made in onCreate; unregisterReceiver throws if the
        // receiver is not registered.
        EventBus.getDefault().unregister(MainActivity.this);
        unregisterReceiver(homePressReceiver);
    }

    /**
     * 收到推送消息
     * @param msg  消息内容
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePush(UMessage msg)
    {
        // Push events arriving over EventBus take the same path as a push parked on the
        // application.
        initPust(msg);
    }

    /**
     * Opens a page chosen by the push's messageType. Order shipping goes to order details, or to
     * login first with request code 1. Both invitation types switch the pager to page 1, product
     * and activity open their detail pages, and hotArea opens a web page. A message with no extras
     * or no type opens nothing.
     */
    public void initPust(UMessage msg)
    {
        if (msg!=null&&msg.extra!=null&&msg.extra.get("messageType")!=null) {
            Map<String, String> m = msg.extra;
            if (m.get("messageType").equals("orderShipping")) {

                if (UserInfo.isLogin()) {
                    Intent intent = new Intent(MainActivity.this, GoodsOrderDetailsActivity.class);

                    // Kept in fields as well as in the intent; onActivityResult reads these
                    // fields.
                    orderNumber = m.get("orderNumber");
                    orderId = m.get("orderId");

                    intent.putExtra("orderNumber", m.get("orderNumber"));

                    intent.putExtra("orderId", m.get("orderId"));
                    intent.putExtra("paySuccess", 1);
                    startActivity(intent);


                } else {
                    Intent intent = new Intent(MainActivity.this, LoginBase.class);
                    startActivityForResult(intent,1);

                }


            } else if (m.get("messageType").equals("custInvition_VIP")) {
                // Only the pager moves; the radio group's checked button is not changed here.
                viewpager.setCurrentItem(1);


            } else if (m.get("messageType").equals("custInvition_STOR")) {
                viewpager.setCurrentItem(1);


            }else if (m.get("messageType").equals("product")) {

                Intent intent=new Intent(MainActivity.this, ShoppingDetailsActivity.class);
                intent.putExtra("productId",m.get("productId"));
                startActivity(intent);




            }else if (m.get("messageType").equals("activity")) {

                Intent intent=new Intent(MainActivity.this, SpecialShoppingBaseActivity.class);
                intent.putExtra("activeId",m.get("activityId"));
                intent.putExtra("specialType",4);
                startActivity(intent);




            }else if (m.get("messageType").equals("hotArea")) {
                Intent intent=new Intent(MainActivity.this, AboutQuavelorActivity.class);
                intent.putExtra("type",7);
                intent.putExtra("title","热区");
                intent.putExtra("url", m.get("url"));
                startActivity(intent);
            }
        }
        // The parked push is cleared after every call, so handler message 0 cannot deliver it a
        // second time.
        if (VipCustomerApplication.ums!=null) {
            VipCustomerApplication.ums=null;
        }
    }

    /**
     * 事件总线更新：刷新购物车、基础信息、退出登录、切换页面
     * @param msg  事件总线传值
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCart(UpdateTypeVO msg) {

        // Handled types: 3 reloads the cart badge, 19 reruns getMainBaseInfo, 27 logs out, and 29
        // and 33 select tabs 0 and 1. Once BASEHOME is filled, 19 only reapplies the cached JSON.
        if (msg.getType()==3)
            getCarList();
        else if (msg.getType()==19)
        {
            getMainBaseInfo();

        }else if (msg.getType()==27) {


            // isLoginOut is only ever set to true in this class. The logout steps below are
            // skipped while it is set and no user is logged in, so a repeated type 27 does nothing.
            if (isLoginOut&&!UserInfo.isLogin())
            {

            }else
            {
                isLoginOut=true;

                // The phone is read here, before UserInfo.clearInfo runs.
                VipCustomerApplication.deleteAlias(UserInfo.getPHONE(), "VIP");


                UserInfo.clearInfo();

                // This class receives the 112 itself through intResult and hides the cart badge.
                EventBus.getDefault().post(112);
                Toast.makeText(this,"请登录",Toast.LENGTH_SHORT).show();


                // The count is taken once; each pass finishes the top activity unless the top
                // activity is this one.
                int length = com.kymjs.themvp.dialog.ActivityStack.getInstance().getActivityCount();
                for (int i = 0; i < length; i++) {
                    if (!com.kymjs.themvp.dialog.ActivityStack.getInstance().getTopActivity().getClass().getName().equals(MainActivity.class.getName())) {
                        com.kymjs.themvp.dialog.ActivityStack.getInstance().finishTopActivity();
                    }
                }

            }


        }else if (msg.getType()==29)
        {

            // Checking a button that was not already checked fires onCheckedChanged, which also
            // posts analytics and sets pageIndex; the explicit setCurrentItem repeats the move.
            radio_one.setChecked(true);

            radio_two.setChecked(false);
            radio_three.setChecked(false);
            radio_four.setChecked(false);
            viewpager.setCurrentItem(0);


        }else if (msg.getType()==33)
        {

            radio_one.setChecked(false);

            radio_two.setChecked(true);
            radio_three.setChecked(false);
            radio_four.setChecked(false);
            viewpager.setCurrentItem(1);


        }


    }

    /**
     * 修改首页颜色等
     * @param bean  需要修改的属性
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateStyle(HomeAppStyleBean bean)
    {
        // Applies a style posted over EventBus with the same top-style and icon handling as setUI.
        // It does not touch the popup, the version info or the first-load flag.
        String time=sharedPreferences.getString("time", "time");

        if (bean.getTop()!=null)
        {

            if (!"1".equals(bean.getTop().getTopFontType()))
            {
                dark=true;
                StatusBarUtils.setDarkIcons(MainActivity.this,true);
            }else
            {
                dark=false;
                StatusBarUtils.setDarkIcons(MainActivity.this,false);
            }
            ((IndexFragment)list.get(0)).setTopBackType(bean.getTop().getTopFontType(), bean.getTop().getTopBackType(),bean.getTop().getTopBackColor(),bean.getTop().getTopTitleBackImg());


            if ("1".equals(bean.getTop().getTopBackType())&&!UrlUtils.isEmptyString(bean.getTop().getTopTitleBackImg())) {

                if (!time.equals(bean.getTop().getUpdateTimeStamp())) {
                    downLoadTopImage(bean.getTop());

                } else {
                    String prefixPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/mallco/style/";
                    if (new File(prefixPath + "topTitleBackImg.png").exists()) {//文件已经存在


                        handler.sendEmptyMessage(113);

                    } else {
                        downLoadTopImage(bean.getTop());

                    }
                }
            }

        }



        if (bean.getIcon()!=null&&bean.getIcon().size()>0)
        {

            SharedPreferences.Editor editor=sharedPreferences.edit();

            editor.putString("one",bean.getIcon().get(0).getSelectionTitle());
            editor.putString("two",bean.getIcon().get(0).getBrandTitle());
            editor.putString("three",bean.getIcon().get(0).getCartTitle());
            editor.putString("four",bean.getIcon().get(0).getMyTitle());
            editor.putString("color",bean.getIcon().get(0).getIconNameColor());
            editor.putString("colorSelect",bean.getIcon().get(0).getIconselectColor());
            editor.commit();
            downloadImage(bean.getIcon().size()>0?(BottomStyleBean)bean.getIcon().get(0):null,bean.getTop());

        }

    }



    //注册HOME监听
    private void registerHomeReceiver() {
        // The receiver below reads the reason extra that comes with this broadcast.
        IntentFilter localIntentFilter = new IntentFilter(
                "android.intent.action.CLOSE_SYSTEM_DIALOGS");

        registerReceiver(homePressReceiver, localIntentFilter);
    }
    //HOME键监听
    private BroadcastReceiver homePressReceiver = new BroadcastReceiver() {
        // The receiver compares the reason extra with "homekey"; a match runs no code.
        final String SYSTEM_DIALOG_REASON_KEY = "reason";
        final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

        @Override
        public void onReceive(Context paramContext, Intent paramIntent) {
            if (paramIntent.getAction().equals(
                    "android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                String reason = paramIntent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);

                if (reason != null) {
                    if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {
                    }
                }
            }
        }
    };

}
