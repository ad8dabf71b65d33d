/*
 * Stand-in for the Baidu map SDK's MapView (com.baidu.mapapi.map), a native SDK that no registry
 * serves. There are no map tiles: on a plain ground it draws each marker's icon (or a red dot) and,
 * when enabled, the user's position as a blue dot, placed by Web Mercator around the map's centre
 * at its zoom.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class MapView extends View {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** Nothing runs in the background here, so the lifecycle calls have nothing to do. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFF2EFE9);
        LatLng center = map.status != null && map.status.target != null ? map.status.target
                : !map.markers.isEmpty() ? map.markers.get(0).position : null;
        if (center == null) {
            return;
        }
        float zoom = map.status != null ? map.status.zoom : 12;
        for (MarkerOptions marker : map.markers) {
            PointF p = toScreen(marker.position, center, zoom);
            Bitmap icon = marker.icon == null ? null
                    : BitmapFactory.decodeResource(getResources(), marker.icon.resourceId);
            if (icon != null) {
                canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight(), null);
            } else {
                paint.setColor(0xFFE53935);
                canvas.drawCircle(p.x, p.y, 12, paint);
            }
        }
        if (map.myLocationEnabled && map.myLocation != null) {
            PointF p = toScreen(new LatLng(map.myLocation.latitude, map.myLocation.longitude), center, zoom);
            paint.setColor(0xFF1E88E5);
            canvas.drawCircle(p.x, p.y, 10, paint);
        }
    }

    /** Web Mercator: the world is 256 * 2^zoom pixels wide. */
    private PointF toScreen(LatLng point, LatLng center, float zoom) {
        double world = 256 * Math.pow(2, zoom);
        double x = (point.longitude - center.longitude) / 360 * world;
        double y = (mercatorY(center.latitude) - mercatorY(point.latitude)) / (2 * Math.PI) * world;
        return new PointF((float) (getWidth() / 2.0 + x), (float) (getHeight() / 2.0 + y));
    }

    private static double mercatorY(double latitude) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }
}
