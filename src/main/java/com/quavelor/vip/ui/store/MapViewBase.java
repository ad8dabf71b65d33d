/*
 * Shows one store on a Baidu map with the user's live position and hands routing off to Baidu Maps
 * or Amap. onCreate reads the store's lat, lng, store, address and region extras, sets up the map
 * and a LocationClient, then asks for fine location. Once the permission is granted, or on return
 * from the app's settings page, it starts locating and drops a marker centred on the store.
 * LocationReceiver writes each fix into the shared my* fields and rebuilds baiduRouteUri, which
 * the Baidu choice of the navigation dialog opens; the Amap choice converts both points and builds
 * its own route URI.
 */
package com.quavelor.vip.ui.store;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.quavelor.vip.R;
import com.quavelor.vip.view.store.MapViewView;
import com.kymjs.themvp.base.BaseActivity;
import com.kymjs.themvp.dialog.ActivityStack;
import com.kymjs.themvp.dialog.DialogHelper;
import com.kymjs.themvp.dialog.UrlUtils;
import com.kymjs.themvp.dialog.StatusBarUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.lang.reflect.Field;

import rx.functions.Action1;

public class MapViewBase extends BaseActivity<MapViewView> implements View.OnClickListener {

    private MapView mapView;
    private BaiduMap baiduMap;
    /**
     * Never set to true in this class.
     */
    private boolean locating = false;
    /**
     * Created in onCreate, configured by initLocationOption before it is started, and stopped in
     * onDestroy.
     */
    public LocationClient locationClient = null;
    private LocationReceiver locationListener = new LocationReceiver();
    protected View frameView;
    private int statusBarHeight;
    private ImageView imageView;
    /**
     * The store's position arrives as decimal strings from the intent; each use first checks that
     * both are non-empty before parsing them.
     */
    private String storeLat, storeLng, storeName, storeAddress;
    private String storeRegion;
    private TextView nameView, addressView;
    /**
     * Rebuilt on every location fix, so it stays null until the first fix arrives; the Baidu
     * navigation choice opens it as is.
     */
    private String baiduRouteUri;
    /**
     * Last fix from LocationReceiver, in bd09ll; both navigation paths read these, so before any
     * fix they are still 0.
     */
    double myLongitude, myLatitude;
    String myAddress;
    /**
     * Output of convertToAmapCoords: the store position that Amap gets as dlat/dlon.
     */
    private double destLon, destLat;
    /**
     * Output of convertToMapCoords: mapX holds the converted longitude and mapY the latitude,
     * which is why the Amap URI sends mapY as slat and mapX as slon.
     */
    double mapX, mapY;
    /**
     * Request code that ties the settings-page round trip to the branch in onActivityResult.
     */
    private static final int REQUEST_LOCATION_SETTINGS = 1314;

    @Override
    protected Class<MapViewView> getDelegateClass() {
        return MapViewView.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar style is applied before super.onCreate sets up the delegate and its
        // views.
        initStatusBar(0);
        super.onCreate(savedInstanceState);
        // getStatusBarHeight returns 0 whenever its reflective lookup fails, so common_dp20 stands
        // in for the height then; the method runs twice when it succeeds.
        statusBarHeight = getStatusBarHeight() == 0
                ? getResources().getDimensionPixelOffset(R.dimen.common_dp20) : getStatusBarHeight();

        frameView = viewDelegate.get(R.id.frame);
        nameView = viewDelegate.get(R.id.tv_name);
        addressView = viewDelegate.get(R.id.tv_address);
        imageView = viewDelegate.get(R.id.image);
        if (frameView != null) {
            // From KitKat on the status bar is translucent over the content, so the title frame
            // grows by the bar's height and pads its content down by the same amount; older
            // versions keep the plain height.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                frameView.getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.common_top_height_lower) + statusBarHeight;
                frameView.setPadding(0, statusBarHeight, 0, 0);
            } else {
                frameView.getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.common_top_height_lower);
            }
        }

        storeLat = getIntent().getStringExtra("lat");
        storeLng = getIntent().getStringExtra("lng");
        storeName = getIntent().getStringExtra("store");
        storeAddress = getIntent().getStringExtra("address");
        storeRegion = getIntent().getStringExtra("region");
        nameView.setText(storeName);
        addressView.setText(storeAddress);

        mapView = (MapView) findViewById(R.id.bmapView);
        baiduMap = mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);

        locationClient = new LocationClient(getApplicationContext());
        // 注册定位监听函数
        locationClient.registerLocationListener(locationListener);
        // The options must be set before locationClient.start(), which only runs after the
        // permission result.
        initLocationOption();
        new RxPermissions(MapViewBase.this).request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                onLocationPermissionResult((Boolean) o);
            }

            public void onLocationPermissionResult(Boolean aBoolean) {
                // Granted: the client starts delivering fixes every second to LocationReceiver,
                // and the map gets a marker on the store and is centred on it at zoom 18. Without
                // both coordinates the map shows only the user's own position.
                if (aBoolean) {
                    locationClient.start();
                    if (!UrlUtils.isEmptyString(storeLat) && !UrlUtils.isEmptyString(storeLng)) {
                        double lat = Double.valueOf(storeLat);
                        double lng = Double.valueOf(storeLng);
                        LatLng point = new LatLng(lat, lng);
                        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_maker);
                        OverlayOptions option = new MarkerOptions().position(point).icon(bitmap);
                        baiduMap.addOverlay(option);
                        // 定义地图状态
                        double latNew = Double.valueOf(storeLat);
                        double lngNew = Double.valueOf(storeLng);
                        LatLng latLng = new LatLng(latNew, lngNew);
                        MapStatus mMapStatus = new MapStatus.Builder().target(latLng).zoom(18).build();
                        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                        baiduMap.setMapStatus(mMapStatusUpdate);
                    }
                } else {
                    // The confirm button opens this app's settings, where the permission is
                    // granted. On return the flow continues in onActivityResult under
                    // REQUEST_LOCATION_SETTINGS.
                    DialogHelper.showPopupDialog(MapViewBase.this, "未开启定位权限，前往开启定位权限", "取消", "确认", "温馨提示", new DialogHelper.ConfirmCallback() {
                        @Override
                        public void onClick() {
                            Intent locationIntent = new Intent();
                            locationIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            locationIntent.setData(Uri.fromParts("package", getPackageName(), null));
                            MapViewBase.this.startActivityForResult(locationIntent, REQUEST_LOCATION_SETTINGS);
                        }
                    });
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOCATION_SETTINGS) {
            locationClient.start();
            if (!UrlUtils.isEmptyString(storeLat) && !UrlUtils.isEmptyString(storeLng)) {
                double lat = Double.valueOf(storeLat);
                double lng = Double.valueOf(storeLng);
                LatLng point = new LatLng(lat, lng);
                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_maker);
                OverlayOptions option = new MarkerOptions().position(point).icon(bitmap);
                baiduMap.addOverlay(option);
                // 定义地图状态
                double latNew = Double.valueOf(storeLat);
                double lngNew = Double.valueOf(storeLng);
                LatLng latLng = new LatLng(latNew, lngNew);
                MapStatus mMapStatus = new MapStatus.Builder().target(latLng).zoom(18).build();
                MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                baiduMap.setMapStatus(mMapStatusUpdate);
            }
        }
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.li_back);
        viewDelegate.setOnClickListener(this, R.id.image);
    }

    /**
     * Each option shapes what LocationReceiver gets: bd09ll matches the coord_type sent in the
     * Baidu route URI, a 1000 ms scan span refreshes the fix each second, and
     * setIsNeedAddress(true) fills getAddrStr, which both route URIs use as the origin name.
     */
    private void initLocationOption() {
        LocationClientOption option = new LocationClientOption();
        // 设置定位模式, LocationMode.Hight_Accuracy：高精度；
        // LocationMode. Battery_Saving：低功耗；
        // LocationMode. Device_Sensors：仅使用设备；
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 设置返回经纬度坐标类型, gcj02：国测局坐标；
        // bd09ll：百度经纬度坐标；
        // bd09：百度墨卡托坐标；
        option.setCoorType("bd09ll");
        // 设置发起定位请求的间隔，int类型，单位ms
        option.setScanSpan(1000);
        // 设置是否使用gps
        option.setOpenGps(true);
        // 设置是否当GPS有效时输出GPS结果
        option.setLocationNotify(true);
        // 设置是否在stop的时候杀死定位进程
        option.setIgnoreKillProcess(false);
        // 设置是否收集Crash信息
        option.SetIgnoreCacheException(false);
        // 设置WiFi缓存有效期，单位ms
        option.setWifiCacheTimeOut(5 * 60 * 1000);
        option.setEnableSimulateGps(false);
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Baidu MapView must receive the activity's lifecycle calls to pause and resume its
        // rendering.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Location is stopped and the location layer switched off before the MapView is destroyed;
        // setting mapView to null makes any fix that still arrives return early in
        // LocationReceiver.
        locationClient.stop();
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.li_back: {
                // The flag comes from the base activity and lets a double tap finish only one
                // activity.
                if (!isBackClick) {
                    isBackClick = true;
                    ActivityStack.getInstance().finishTopActivity();
                }
                break;
            }
            case R.id.image: {
                DialogHelper.showGoMapDialog(this, new DialogHelper.ShareItemCallback() {
                    @Override
                    public void onClick(int which, String app) {
                        // which is 1 for Baidu Maps and 2 for Amap; other values do nothing. Each
                        // path first checks that the target app is installed and shows a download
                        // toast if not.
                        switch (which) {
                            case 1:// 百度地图

                                if (DialogHelper.isAppInstalled(MapViewBase.this, "com.baidu.BaiduMap")) {
                                    try {
                                        Intent intent = new Intent();
                                        // Any exception from parsing or starting the Baidu URI
                                        // ends in the same toast as a missing app.
                                        intent.setData(Uri.parse(baiduRouteUri));
                                        startActivity(intent); //启动调用
                                    } catch (Exception e) {
                                        Toast.makeText(MapViewBase.this, "请下载百度地图后再打开", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(MapViewBase.this, "请下载百度地图后再打开", Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case 2://高德地图
                                if (DialogHelper.isAppInstalled(MapViewBase.this, "com.autonavi.minimap")) {

                                    navigateByAmap(storeLat, storeLng);
                                } else {
                                    Toast.makeText(MapViewBase.this, "请下载高德地图后再打开", Toast.LENGTH_SHORT).show();
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
                break;
            }
            default:
                break;
        }
    }

    /**
     * 百度定位数据
     */
    public class LocationReceiver extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Each fix overwrites the shared position and address that navigateByAmap and the
            // route URI read later.
            myLatitude = location.getLatitude();
            myLongitude = location.getLongitude();
            myAddress = location.getAddrStr();
            location.getCountry();
            location.getProvince();
            String city = location.getCity();
            location.getDistrict();
            location.getStreet();
            location.getRadius();
            location.getCoorType();
            location.getLocType(); // 定位方式
            if (null == location || mapView == null) {
                return;
            }
            // Origin is the current fix and destination the store, both in bd09ll, with driving
            // mode; city comes from this fix, so the URI always describes the latest known
            // position.
            baiduRouteUri = "baidumap://map/direction?region=" + city + "&origin=name:" + myAddress
                    + "|latlng:" + myLatitude + "," + myLongitude + "&destination=name:"
                    + storeAddress + "|latlng:" + storeLat + "," + storeLng + "&coord_type=bd09ll&mode=driving&src=andr.quavelor.vip";
            // Feeds the map's location layer, enabled in onCreate, so the blue dot and its
            // accuracy circle follow the user.
            MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
                    .direction(location.getDirection())
                    .latitude(myLatitude)
                    .longitude(myLongitude).build();
            baiduMap.setMyLocationData(locData);
        }
    }

    private void navigateByAmap(String lat, String lng) {
        // Without the store's position there is no destination, as in onCreate's marker.
        if (UrlUtils.isEmptyString(lat) || UrlUtils.isEmptyString(lng)) {
            return;
        }
        // The store is converted into destLat/destLon and the current fix into mapY/mapX; both
        // calls must run before the URI is built because it reads those fields.
        double newLat = Double.parseDouble(lat);
        double newLng = Double.parseDouble(lng);
        convertToAmapCoords(newLat, newLng);
        convertToMapCoords(myLatitude, myLongitude);
        int dev = 0;
        int style = 0;
        String sourceApplication = "amap";

        // Amap gets start and destination with the addresses as names; dev 0 and t 0 are passed as
        // the dev and t parameters of the route URI.
        StringBuffer stringBuffer = new StringBuffer("androidamap://route")
                .append("?sourceApplication=").append(sourceApplication)
                .append("&slat=").append(mapY).append("&slon=")
                .append(mapX).append("&sname=").append(myAddress)
                .append("&dlat=").append(destLat)
                .append("&dlon=").append(destLon)
                .append("&dname=").append(storeAddress)
                .append("&dev=").append(dev).append("&t=").append(style);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                .parse(stringBuffer.toString()));
        // Binding the intent to the Amap package keeps another app from answering the route URI.
        intent.setPackage("com.autonavi.minimap");
        startActivity(intent);
    }

    /**
     * Applies the common bd09ll-to-GCJ-02 formula: subtract a fixed offset, then correct the
     * radius and angle. Example: lat 0.006, lng 0.0065 give x = y = 0, z = 0, theta = -0.000003,
     * so destLon = destLat = 0.
     */
    private void convertToAmapCoords(double lat, double lng) {
        double x = lng - 0.0065, y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI);
        destLon = z * Math.cos(theta);
        destLat = z * Math.sin(theta);
    }

    /**
     * Same formula as convertToAmapCoords, writing mapX/mapY instead, so the user's fix and the
     * store are converted the same way.
     */
    private void convertToMapCoords(double lat, double lng) {
        double x = lng - 0.0065, y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI);
        mapX = z * Math.cos(theta);
        mapY = z * Math.sin(theta);
    }

    protected int getStatusBarHeight() {
        Class<?> c;
        Object obj;
        Field field;
        int x, sbar = 0;
        // Reads the status_bar_height resource id from the platform's internal R$dimen class by
        // reflection, then resolves it to pixels; any failure leaves sbar at 0.
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            sbar = getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return sbar;
    }

    /**
     * 功能描述:设置沉浸式、以及状态栏样式
     */
    private void initStatusBar(int color) {
        //android6.0以后可以对状态栏文字颜色和图标进行修改
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Both SDK branches run the same calls, and dark status-bar icons are set in either
            // case.
            if (isStatusBarEnabled()) {
                //返回默认沉浸式
                StatusBarUtils.setTranslucentStatusBar(this);
            } else {
                //设置状态栏颜色
                StatusBarUtils.setStatusBarColor(this, getStatusBarColor(color));
            }
            StatusBarUtils.setDarkIcons(this, true);
        } else {
            if (isStatusBarEnabled()) {
                //返回默认沉浸式
                StatusBarUtils.setTranslucentStatusBar(this);
            } else {
                StatusBarUtils.setStatusBarColor(this, getStatusBarColor(color));
            }
            StatusBarUtils.setDarkIcons(this, true);
        }
    }

    /**
     * 功能描述:是否使用默认沉浸式状态栏
     * 返回true使用默认沉浸式，false则设置状态栏颜色
     */
    protected boolean isStatusBarEnabled() {
        // Subclasses may return false so that initStatusBar colours the bar with getStatusBarColor
        // instead of making it translucent.
        return true;
    }

    /**
     * 功能描述:状态栏颜色
     */
    protected int getStatusBarColor(int color) {
        // Only called when isStatusBarEnabled returns false; returns the colour it is given, which
        // is 0 from onCreate.
        return color;
    }

}
