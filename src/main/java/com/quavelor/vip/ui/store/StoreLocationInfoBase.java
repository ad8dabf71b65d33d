/*
 * Shows a list of stores near the device's location, 30 per page, and lets the user switch to the
 * stores of a chosen province, city and region. onCreate sets up the title bar, the list and a
 * Baidu LocationClient, which starts only once the location permission is granted. The first fix
 * fills the adapter's header and loads page one; load-more then appends further pages using the
 * stored coordinates or area ids. An UpdateTypeVO event of type 35 loads the area tree, from the
 * Constants cache or the network, and the handler opens a three-level picker. Picking an entry
 * calls loadStoresByArea, which replaces the list and switches later pages to that area.
 */
package com.quavelor.vip.ui.store;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bigkoo.pickerview.OptionsPickerView;
import com.quavelor.vip.R;
import com.quavelor.vip.adapter.recycle.StoreLocationInfoAdapter;
import com.quavelor.vip.constants.Constants;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.quavelor.vip.view.store.StoreLocationInfoView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kymjs.themvp.beans.CityAddressModel;
import com.kymjs.themvp.beans.MailAddressModel;
import com.kymjs.themvp.beans.ProviceAddressModel;
import com.kymjs.themvp.beans.StoreInfoBean;
import com.kymjs.themvp.beans.UpdateTypeVO;
import com.kymjs.themvp.base.layoutrefresh.OnLoadMoreListener;
import com.kymjs.themvp.base.layoutrefresh.SwipeToLoadLayout;
import com.kymjs.themvp.base.BaseActivity;
import com.kymjs.themvp.dialog.ActivityStack;
import com.kymjs.themvp.dialog.DialogHelper;
import com.kymjs.themvp.dialog.StatusBarUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Uses StoreLocationInfoView as its view delegate, listens for the back button click and is the
 * swipe layout's load-more listener.
 */
public class StoreLocationInfoBase extends BaseActivity<StoreLocationInfoView> implements
    View.OnClickListener, OnLoadMoreListener {

  private RecyclerView recyclerView;
  private SwipeToLoadLayout swipeLayout;
  private StoreLocationInfoAdapter adapter;
  private int startPage = 1;
  private boolean loaded = false;
  /**
   * Created in onCreate and started only after the permission is granted or on return from the
   * settings screen; onDestroy stops it.
   */
  public LocationClient locationClient = null;
  /**
   * Registered with locationClient in onCreate before the client is started, so no fix arrives
   * without a listener.
   */
  private LocationReceiver locationReceiver = new LocationReceiver();

  /**
   * Coordinates of the latest fix, sent as strings with every store request; they stay 0.0 until
   * the first fix arrives.
   */
  private double latitude, longitude;
  private String province, city, district;
  private int offset = 0;
  /**
   * One-based page number sent with store requests; onLoadMore raises it, and both a type 35 event
   * and each area result put it back to 1.
   */
  private int page = 1;
  /**
   * The client is set to report repeatedly, so this flag keeps the header update and the initial
   * load to the first fix only.
   */
  private boolean firstLocation = true;

  private TextView titleView;
  private ImageView backView;
  protected View frameView;
  private int statusBarHeight;

  /**
   * provinces, cities and regions are parallel lists for the picker: the picker's selected indexes
   * are used on all three at once, so entry i of each must describe the same province.
   */
  private List<ProviceAddressModel> provinces;
  private List<List<CityAddressModel>> cities;
  private List<List<List<MailAddressModel>>> regions;
  /**
   * Becomes true after an area response carrying a data field; from then on loadStores asks for
   * mode "2" with the stored area ids instead of mode "1".
   */
  private boolean hasStoreByArea = false;
  /**
   * Area ids of the last successful area selection, reused by load-more requests.
   */
  private String provinceId, cityId, regionId;

  private static final int REQUEST_CODE_LOCATION_SETTINGS = 0x522;

  /**
   * Carries results from the area-parsing thread back to the thread that built the activity:
   * message 0 only hides the loading dialog, message 1 hides it and opens the picker.
   */
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case 0:
          dismissDialog();
          break;

        case 1:
          dismissDialog();
          showCityPicker();
          break;
        default:
          break;
      }
    }
  };

  @Override
  protected Class<StoreLocationInfoView> getDelegateClass() {
    return StoreLocationInfoView.class;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The status bar is styled before super.onCreate, ahead of the content view being set up.
    applyStatusBar(0);
    super.onCreate(savedInstanceState);
    EventBus.getDefault().register(this);
    // The reflected status bar height is 0 when the lookup fails, so the common_dp20 dimension is
    // used instead.
    statusBarHeight =
        (getStatusBarHeight() == 0) ? getResources().getDimensionPixelOffset(R.dimen.common_dp20)
            : getStatusBarHeight();
    frameView = viewDelegate.get(R.id.frame);
    if (frameView != null) {
      // With the translucent status bar, the top frame is made taller by the status bar height and
      // padded at the top, so the title sits below the system icons.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        frameView.getLayoutParams().height =
            getResources().getDimensionPixelOffset(R.dimen.common_top_height_lower)
                + statusBarHeight;
        frameView.setPadding(0, statusBarHeight, 0, 0);
      } else {
        frameView.getLayoutParams().height =
            getResources().getDimensionPixelOffset(R.dimen.common_top_height_lower);
      }
      frameView.setBackgroundColor(getResources().getColor(R.color.black));
    }
    StatusBarUtils.setDarkIcons(this, false);
    titleView = (TextView) viewDelegate.get(R.id.title_bar_title);
    backView = (ImageView) viewDelegate.get(R.id.title_bar_return);
    // -2 and -1 are WRAP_CONTENT width and MATCH_PARENT height.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -1);
    params.setMargins(getResources().getDimensionPixelOffset(R.dimen.dp_10), 0, 0, 0);
    backView.setLayoutParams(params);
    backView.setImageResource(R.mipmap.ic_li_back_new);
    titleView.setText("门店");
    titleView.setTextColor(getResources().getColor(R.color.common_fff));
    viewDelegate.get(R.id.li_back).setVisibility(View.VISIBLE);

    swipeLayout = (SwipeToLoadLayout) viewDelegate.get(R.id.swipeToLoadLayout);
    recyclerView = (RecyclerView) viewDelegate.get(R.id.swipe_target);

    LinearLayoutManager manager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(manager);
    adapter = new StoreLocationInfoAdapter(this);
    recyclerView.setAdapter(adapter);

    WindowManager wm = getWindowManager();
    DisplayMetrics outMetrics = new DisplayMetrics();
    wm.getDefaultDisplay().getMetrics(outMetrics);
    // The width is kept in a static field, which onSaveInstanceState and onRestoreInstanceState
    // carry across process recreation.
    Constants.screenWidth = outMetrics.widthPixels;
    swipeLayout.setOnLoadMoreListener(this);
    // Load-more stays off until a response returns a full page; pull-to-refresh is never used
    // here.
    swipeLayout.setLoadMoreEnabled(false);
    swipeLayout.setRefreshEnabled(false);

    locationClient = new LocationClient(getApplicationContext());
    locationClient.registerLocationListener(locationReceiver);
    // The options have to be set before start() is called, because they decide scan interval,
    // coordinate type and address lookup.
    setupLocationOption();
    // Location starts only after the fine-location permission is granted; on refusal the user is
    // offered this app's settings, where the permission is granted.
    new RxPermissions(this).request("android.permission.ACCESS_FINE_LOCATION")
        .subscribe(new Action1<Boolean>() {
          @Override
          public void call(Boolean aBoolean) {
            if (aBoolean) {
              locationClient.start();
            } else {
              DialogHelper.showPopupDialog(StoreLocationInfoBase.this,
                  "未开启定位权限，前往开启定位权限", "取消", "确认", "温馨提示",
                  new DialogHelper.ConfirmCallback() {
                    @Override
                    public void onClick() {
                      Intent it = new Intent();
                      it.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                      it.setData(Uri.fromParts("package", getPackageName(), null));
                      startActivityForResult(it, REQUEST_CODE_LOCATION_SETTINGS);
                    }
                  });
            }
          }
        });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      // Coming back from the app settings screen starts location whatever resultCode is.
      case REQUEST_CODE_LOCATION_SETTINGS: {
        locationClient.start();
        break;
      }

      default:
        break;
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void bindEvenListener() {
    super.bindEvenListener();
    viewDelegate.setOnClickListener(this, R.id.li_back);
  }

  /**
   * type 1 replaces the list and any other value appends to it. The request is mode "1" with null
   * area ids until an area has been chosen, then mode "2" with the stored ids; the page size is
   * always "30". Load-more is enabled only when a full page comes back, and every other outcome
   * turns it off.
   */
  private void loadStores(final int type) {
    try {
      ApiManager.getInstance().postTwo("getStoreInfo", "shop",
          RequestJaonUtils.getStoreInfo(hasStoreByArea ? "2" : "1", latitude + "", longitude + "",
              hasStoreByArea ? provinceId : null, hasStoreByArea ? cityId : null,
              hasStoreByArea ? regionId : null, page + "", "30"),
          new BaseSubscriber() {
            @Override
            protected void onResult(JSONObject object) {
              // The load-more spinner is cleared first, so it stops on every response, empty or
              // not.
              swipeLayout.setLoadingMore(false);
              dismissDialog();
              if (object != null) {
                if (object.has("data")) {
                  StoreInfoBean bean = new Gson().fromJson(
                      object.optString("data"), StoreInfoBean.class);
                  if (bean != null) {
                    if (bean.getList() != null) {
                      if (bean.getList().size() > 0) {
                        if (type == 1) {
                          adapter.setList(bean.getList());
                        } else {
                          adapter.appen(bean.getList());
                        }
                        // More than 29 means a full page: 30 rows enable load-more, while 29 rows
                        // are taken as the last page and disable it.
                        if (bean.getList().size() > 29) {
                          swipeLayout.setLoadMoreEnabled(true);
                        } else {
                          swipeLayout.setLoadMoreEnabled(false);
                        }
                      } else {
                        swipeLayout.setLoadMoreEnabled(false);
                      }
                    } else {
                      swipeLayout.setLoadMoreEnabled(false);
                    }
                  } else {
                    swipeLayout.setLoadMoreEnabled(false);
                  }
                } else {
                  swipeLayout.setLoadMoreEnabled(false);
                }
              } else {
                swipeLayout.setLoadMoreEnabled(false);
              }
            }
          });
    } catch (JSONException e) {
      dismissDialog();
      swipeLayout.setLoadMoreEnabled(false);
      swipeLayout.setLoadingMore(false);
      e.printStackTrace();
    }
  }

  @Override
  public void onLoadMore() {
    // The page is raised before the request, so on page 1 the next call asks for page 2 and
    // loadStores(0) appends its rows.
    page++;
    swipeLayout.setLoadingMore(true);
    loadStores(0);
  }

  @Override
  public void onClick(View v) {
    // The back button is the only view routed here, through bindEvenListener.
    switch (v.getId()) {
      case R.id.li_back:
        ActivityStack.getInstance().finishTopActivity();
        break;
    }
  }

  /**
   * Called by the location client with each fix; it writes the activity's fields directly because
   * it is an inner class.
   */
  public class LocationReceiver extends BDAbstractLocationListener {


    @Override
    public void onReceiveLocation(BDLocation location) {
      // The coordinates and names are replaced on every fix, so later load-more requests send the
      // newest position even though only the first fix starts a load.
      latitude = location.getLatitude();
      longitude = location.getLongitude();
      String addrStr = location.getAddrStr();
      String country = location.getCountry();
      province = location.getProvince();
      city = location.getCity();
      district = location.getDistrict();
      String street = location.getStreet();
      float radius = location.getRadius();
      String coorType = location.getCoorType();
      int errorCode = location.getLocType();
      if (location == null)
        return;
      // The header shows the full address string on its first line and province, city and district
      // joined by spaces on its second.
      if (adapter != null && firstLocation) {
        adapter.setOne(addrStr);
        adapter.setTwo(province + " " + city + " " + district);
      }
      if (firstLocation) {
        firstLocation = false;
        // The first page is loaded with type 1, so it replaces whatever the adapter already holds.
        loadStores(1);
      }
    }

  }

  /**
   * EventBus delivers this on the main thread. Type 35 resets the page so the later area query
   * starts from page 1, shows loading and begins the area flow; other types are ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void init(UpdateTypeVO event) {
    if (event != null && event.getType() == 35) {
      page = 1;
      showDialog(null);
      loadAreaData();
    }
  }

  @Override
  protected void onDestroy() {
    // Location is stopped and the EventBus registration made in onCreate is undone before the
    // activity is torn down.
    locationClient.stop();
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  /**
   * Looks up the system status_bar_height dimension id by reflection and turns it into pixels; any
   * exception is printed and 0 is returned, which onCreate replaces.
   */
  protected int getStatusBarHeight() {
    int result = 0;
    try {
      Class<?> clazz = Class.forName("com.android.internal.R$dimen");
      Object o = clazz.newInstance();
      Field field = clazz.getField("status_bar_height");
      int resId = Integer.parseInt(field.get(o).toString());
      result = getResources().getDimensionPixelSize(resId);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * These Constants sizes are static and would be lost if the process is recreated, so they travel
   * in the saved state.
   */
  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // screenHeight and width_ban are saved together with the width set in onCreate.
    outState.putInt("height", Constants.screenHeight);
    outState.putInt("width_ban", Constants.width_ban);
    outState.putInt("width", Constants.screenWidth);
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    // The saved values are written back to Constants; a missing key gives 0.
    Constants.screenHeight = savedInstanceState.getInt("height");
    Constants.width_ban = savedInstanceState.getInt("width_ban");
    Constants.screenWidth = savedInstanceState.getInt("width");
  }

  /**
   * High accuracy mode with GPS on, BD09 longitude and latitude, and a 1000 ms scan span that
   * keeps delivering fixes. Address lookup is needed so the street address and district fields are
   * filled for the header. The Wi-Fi cache timeout is 5 * 60 * 1000 = 300000 ms, five minutes.
   */
  private void setupLocationOption() {
    LocationClientOption option = new LocationClientOption();
    option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
    option.setCoorType("bd09ll");
    option.setScanSpan(1000);
    option.setOpenGps(true);
    option.setLocationNotify(true);
    option.setIgnoreKillProcess(false);
    option.SetIgnoreCacheException(false);
    option.setWifiCacheTimeOut(5 * 60 * 1000);
    option.setEnableSimulateGps(false);
    option.setIsNeedAddress(true);
    locationClient.setLocOption(option);
  }

  /**
   * Requires provinces, cities and regions to be filled by loadAreaData first; the selected
   * indexes options1, options2 and options3 pick a province, one of its cities and one of that
   * city's regions.
   */
  private void showCityPicker() {

    OptionsPickerView pvOptions =
        new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
          @Override
          public void onOptionsSelect(int options1, int options2, int options3, View v) {
            // 返回的分别是三个级别的选中位置
            String tx =
                provinces.get(options1).getPickerViewText()
                    + cities.get(options1).get(options2)
                    + regions.get(options1).get(options2).get(options3);
            // The loading dialog shown here is hidden by loadStoresByArea's response or by its
            // JSONException path.
            showDialog(null);
            loadStoresByArea(provinces.get(options1), cities.get(options1).get(options2),
                regions.get(options1).get(options2).get(options3));
          }
        }).setTitleText("城市选择") // 标题
            .setDividerColor(Color.BLACK)
            .setTextColorCenter(Color.BLACK)
            .setContentTextSize(20).build();
    // The three lists are handed over as linked levels, so the city and region columns follow the
    // selected province.
    pvOptions.setPicker(provinces, cities, regions);
    pvOptions.show();
  }

  /**
   * Uses the province tree cached in Constants when present; otherwise it fetches it, caches it
   * and then opens the picker, or only hides loading on any failure.
   */
  private void loadAreaData() {
    // A cached tree from an earlier fetch is used directly and the picker opens without a network
    // call.
    if (Constants.proviceAddressModel != null) {
      provinces = Constants.proviceAddressModel;
      cities = new ArrayList<List<CityAddressModel>>();
      regions = new ArrayList<List<List<MailAddressModel>>>();
      // A province whose city list is null is left out of both cities and regions, so those lists
      // can be shorter than provinces.
      for (int i = 0; i < provinces.size(); i++) {
        List<CityAddressModel> cs = provinces.get(i).getCity();
        if (cs != null) {
          cities.add(cs);
        }
        if (cs != null) {
          List<List<MailAddressModel>> ms = new ArrayList<List<MailAddressModel>>();
          for (int j = 0; j < cs.size(); j++) {
            ms.add(cs.get(j).getRegion());
          }
          regions.add(ms);
        }
      }
      handler.sendEmptyMessage(1);
    } else {
      try {
        ApiManager.getInstance().postTwo("getAreaInfo", "user", RequestJaonUtils.getAreaInfo(),
            new BaseSubscriber() {
          @Override
          protected void onResult(final JSONObject result) {
            // Parsing runs on a new thread and reports back only through the handler, so the
            // dialog and picker are handled on the handler's thread.
            new Thread(new Runnable() {
              @Override
              public void run() {
                // Only status 0 counts as success; a missing status reads as -1 and ends in
                // message 0.
                if (result != null && result.optInt("status", -1) == 0) {
                  String json = result.optString("data");
                  if (json != null) {
                    Gson gson = new Gson();
                    // A TypeToken is needed so Gson builds a LinkedList of ProviceAddressModel
                    // rather than a list of untyped maps.
                    Type type = new TypeToken<LinkedList<ProviceAddressModel>>() {}.getType();
                    provinces = gson.fromJson(json, type);
                    if (provinces != null) {
                      // The parsed tree is cached in Constants, so later type 35 events take the
                      // cached branch.
                      Constants.proviceAddressModel = provinces;
                      cities = new ArrayList<List<CityAddressModel>>();
                      regions = new ArrayList<List<List<MailAddressModel>>>();
                      for (int i = 0; i < provinces.size(); i++) {
                        List<CityAddressModel> cs = provinces.get(i).getCity();
                        if (cs != null) {
                          cities.add(cs);
                        }
                        if (cs != null) {
                          List<List<MailAddressModel>> ms = new ArrayList<List<MailAddressModel>>();
                          for (int j = 0; j < cs.size(); j++) {
                            ms.add(cs.get(j).getRegion());
                          }
                          regions.add(ms);
                        }
                      }
                      handler.sendEmptyMessage(1);
                    } else {
                      handler.sendEmptyMessage(0);
                    }

                  } else {
                    handler.sendEmptyMessage(0);
                  }
                } else {
                  handler.sendEmptyMessage(0);
                }
              }
            }).start();
          }

        });
      } catch (JSONException e) {
        e.printStackTrace();
        // Message 0 hides the loading dialog shown by the event when the request body cannot be
        // built.
        handler.sendEmptyMessage(0);
      }
    }

  }

  /**
   * Always requests mode "2" with the chosen area ids and replaces the list, clearing it on any
   * empty or failed response. The ids, hasStoreByArea and the header's second line are only
   * updated when the response has a data field, so otherwise the earlier filter stays in use for
   * load-more.
   */
  public void loadStoresByArea(final ProviceAddressModel provinceModel,
      final CityAddressModel cityModel, final MailAddressModel regionModel) {
    try {
      ApiManager.getInstance().postTwo("getStoreInfo", "shop",
          RequestJaonUtils.getStoreInfo("2", latitude + "", longitude + "", provinceModel.getAreaId(),
              cityModel.getAreaId(), regionModel.getAreaId(), page + "", "30"),
          new BaseSubscriber() {
            @Override
            protected void onResult(JSONObject object) {
              dismissDialog();
              if (object != null) {
                if (object.has("data")) {
                  StoreInfoBean bean = new Gson().fromJson(
                      object.optString("data"), StoreInfoBean.class);
                  if (bean != null) {
                    if (bean.getList() != null) {
                      if (bean.getList().size() > 0) {
                        adapter.setList(bean.getList());
                        // As in loadStores, a page of exactly 30 rows turns load-more on for this
                        // area.
                        if (bean.getList().size() > 29) {
                          swipeLayout.setLoadMoreEnabled(true);
                        } else {
                          swipeLayout.setLoadMoreEnabled(false);
                        }
                      } else {
                        // An empty result clears the list, so rows from the previous area or
                        // location do not stay on screen.
                        adapter.setList(null);
                        swipeLayout.setLoadMoreEnabled(false);
                      }
                    } else {
                      adapter.setList(null);
                      swipeLayout.setLoadMoreEnabled(false);
                    }
                  } else {
                    adapter.setList(null);
                    swipeLayout.setLoadMoreEnabled(false);
                  }
                  // Reset because the next load-more has to ask for page 2 of the new area.
                  page = 1;
                  if (!hasStoreByArea) {
                    hasStoreByArea = true;
                  }
                  provinceId = provinceModel.getAreaId();
                  cityId = cityModel.getAreaId();
                  regionId = regionModel.getAreaId();
                  // The header's second line shows the selected area names in place of the located
                  // province, city and district.
                  adapter.setTwo(provinceModel.getAreaName() + " " + cityModel.getAreaName() + " "
                      + regionModel.getAreaName());
                } else {
                  adapter.setList(null);
                  swipeLayout.setLoadMoreEnabled(false);
                }
              } else {
                adapter.setList(null);
                swipeLayout.setLoadMoreEnabled(false);
              }
            }
          });
    } catch (JSONException e) {
      adapter.setList(null);
      dismissDialog();
      e.printStackTrace();
    }
  }

  /**
   * isImmersiveEnabled returns true here, so the status bar is made translucent, which is why
   * onCreate pads the top frame. Otherwise it is tinted with getTopOffset(color). Both SDK
   * branches set light status bar icons.
   */
  private void applyStatusBar(int color) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (this.isImmersiveEnabled()) {
        StatusBarUtils.setTranslucentStatusBar(this);
      } else {
        StatusBarUtils.setStatusBarColor(this, getTopOffset(color));
      }

      StatusBarUtils.setDarkIcons(this, false);
    } else {
      if (this.isImmersiveEnabled()) {
        StatusBarUtils.setTranslucentStatusBar(this);
      } else {
        StatusBarUtils.setStatusBarColor(this, getTopOffset(color));
      }
      StatusBarUtils.setDarkIcons(this, false);
    }

  }

  /**
   * Returns its argument unchanged; subclasses may override it to choose the status bar color.
   */
  protected int getTopOffset(int topOffset) {
    return topOffset;
  }

  /**
   * Subclasses can return false to get a tinted status bar instead of a translucent one.
   */
  protected boolean isImmersiveEnabled() {
    return true;
  }


}
