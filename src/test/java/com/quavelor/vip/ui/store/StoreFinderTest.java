/*
 * Robolectric tests for the store list and the store map screen, on a fixed 360 × 640 dp screen
 * with native graphics so the map draws real pixels. Before each test, fine location is granted
 * and the GPS provider reports a fix at 31.20, 121.44. The tests check three things. Stores are
 * listed nearest first, and a row opens the map with that store's address and marker. A refused
 * permission leads both screens to this app's settings page. The Amap route is started only when
 * the store intent carries coordinates.
 */
package com.quavelor.vip.ui.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.MapView;
import com.kymjs.themvp.dialog.DialogHelper;
import com.quavelor.vip.R;
import com.quavelor.vip.TestServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreFinderTest {
    @Rule
    public final TestServer.StandIn standIn = new TestServer.StandIn();

    @Before
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Granting the permission and enabling the provider before simulating the fix means the
        // screens get a location as soon as they ask.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.20);
        here.setLongitude(121.44);
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(here);
    }

    @Test
    public void storesAreListedNearestFirstAndARowShowsItsStoreOnTheMap() {
        StoreLocationInfoBase finder = Robolectric.buildActivity(StoreLocationInfoBase.class).setup().get();
        RecyclerView list = finder.findViewById(R.id.swipe_target);
        // The adapter holds three items and the stores are read from positions 1 and 2, so item 0
        // is not a store row.
        TestServer.waitUntil(() -> list.getAdapter().getItemCount() == 3);
        // The list is laid out so that findViewByPosition returns row views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View first = list.getLayoutManager().findViewByPosition(1);
        assertEquals("徐汇体验店", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        View second = list.getLayoutManager().findViewByPosition(2);
        assertEquals("朝阳体验店", ((TextView) second.findViewById(R.id.tv_name)).getText().toString());

        first.findViewById(R.id.li_store_location_info).performClick();
        Intent opened = shadowOf(finder).getNextStartedActivity();
        assertEquals(MapViewBase.class.getName(), opened.getComponent().getClassName());
        assertEquals("徐汇体验店", opened.getStringExtra("store"));

        MapViewBase map = Robolectric.buildActivity(MapViewBase.class, opened).setup().get();
        assertEquals("漕溪北路100号", ((TextView) map.findViewById(R.id.tv_address)).getText().toString());
        MapView mapView = map.findViewById(R.id.bmapView);
        Bitmap shot = Bitmap.createBitmap(mapView.getWidth(), mapView.getHeight(), Bitmap.Config.ARGB_8888);
        mapView.draw(new Canvas(shot));
        // The marker (a red placeholder) stands just above the map's centre, the store.
        assertEquals(0xFFE53935, shot.getPixel(mapView.getWidth() / 2, mapView.getHeight() / 2 - 5));
        assertTrue(shot.getPixel(10, 10) != 0xFFE53935);
    }

    @Test
    public void aRefusedLocationOffersThisAppsSettings() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        for (Class<? extends Activity> screen : Arrays.asList(StoreLocationInfoBase.class, MapViewBase.class)) {
            Activity shown = Robolectric.buildActivity(screen).setup().get();
            // btn_i_cancle in the popup each screen shows is the button that opens the settings
            // page.
            DialogHelper.popupWindow.getContentView().findViewById(R.id.btn_i_cancle).performClick();
            Intent settings = shadowOf(shown).getNextStartedActivity();
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
            // The settings intent targets this app through a package: data URI.
            assertEquals("package:" + shown.getPackageName(), settings.getDataString());
        }
    }

    @Test
    public void theAmapRouteOpensOnlyForAStoreWithItsPosition() {
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        amap.applicationInfo = new ApplicationInfo();
        amap.applicationInfo.packageName = amap.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        Intent store = new Intent().putExtra("store", "徐汇体验店").putExtra("address", "漕溪北路100号");
        // new Intent(store) copies the intent before putExtra adds coordinates to store itself.
        // The first map therefore opens without lat/lng and the second with them.
        for (Intent opened : Arrays.asList(new Intent(store), store.putExtra("lat", "31.19").putExtra("lng", "121.43"))) {
            MapViewBase map = Robolectric.buildActivity(MapViewBase.class, opened).setup().get();
            map.findViewById(R.id.image).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.li_shared_two).performClick();
            Intent route = shadowOf(map).getNextStartedActivity();
            // Without coordinates no route intent is started (null). With them, the route intent
            // targets the installed Amap package.
            assertEquals(opened.hasExtra("lat") ? "com.autonavi.minimap" : null, route == null ? null : route.getPackage());
        }
    }
}
