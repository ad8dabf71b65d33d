/*
 * Builds full-screen popups that show a remote image. One is an activity banner with jump and
 * close handlers; the other is a taste picker with a close handler. Both store the window in the
 * static activePopup, so the latest popup replaces the previous reference. Both are shown at the
 * center of the R.id.li_all view.
 */
package com.kymjs.themvp.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.kymjs.themvp.R;
import com.kymjs.themvp.beans.ActiveBean;

public class PopupHelper {

    /**
     * Called from the banner click handlers to open the page for the given bean.
     */
    public interface ActiveJumpListener {
        void jumpActivity(ActiveBean activeBean);
    }

    /**
     * Public and static, so it can be reached without an instance. Each show call overwrites it
     * without dismissing the earlier window.
     */
    public static PopupWindow activePopup;

    public static void showActivePopup(Activity activity, String imageInterfaceUrl,
                                       ActiveBean activeBean, ActiveJumpListener listener, int width) {

        @SuppressLint("InflateParams") View root = activity.getLayoutInflater().inflate(R.layout.popup_active, null);
        ImageView imageActive = root.findViewById(R.id.image_active);
        // The URL joins the interface prefix with the bean's image path. The default logo shows
        // while loading and on failure, and PopupImageTarget receives the width.
        com.bumptech.glide.Glide.with(activity.getApplicationContext())
                .load(imageInterfaceUrl + activeBean.getImageUrl())
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                .placeholder(R.mipmap.ic_default_logo_one)
                .error(R.mipmap.ic_default_logo_one)
                .into(new PopupImageTarget(width, imageActive));
        activePopup = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        activePopup.setBackgroundDrawable(new BitmapDrawable());
        // Non-focusable, so the activity underneath keeps key focus.
        activePopup.setFocusable(false);
        // The image and the close button get separate handlers, each carrying the bean and the
        // listener.
        root.findViewById(R.id.image_active).setOnClickListener(new ActiveJumpClick(listener, activeBean));
        root.findViewById(R.id.image_active_close).setOnClickListener(new ActiveCloseJumpClick(activeBean, listener));

        if (activity != null) {
            activePopup.showAtLocation((View) activity.findViewById(R.id.li_all), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Receives the index of the chosen option.
     */
    public interface TasteSelectListener {
        void onSelected(int which);
    }

    public static void showTastePopup(Activity activity, String url,
                                      TasteSelectListener listener, int width) {

        @SuppressLint("InflateParams") View root = activity.getLayoutInflater().inflate(R.layout.popup_active_taste, null);
        ImageView imageActive = root.findViewById(R.id.image_active);
        // Here the URL is used as given, and the image is delivered to PopupImageTargetRelative.
        com.bumptech.glide.Glide.with(activity.getApplicationContext())
                .load(url)
                .placeholder(R.mipmap.ic_default_logo_one)
                .error(R.mipmap.ic_default_logo_one)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                .into(new PopupImageTargetRelative(width, imageActive));
        activePopup = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        activePopup.setBackgroundDrawable(new BitmapDrawable());
        activePopup.setFocusable(false);
        // Only the close view gets a handler in this popup; the image itself has none.
        root.findViewById(R.id.image_active_close).setOnClickListener(new PopupSelectClick(listener));

        if (activity != null) {
            activePopup.showAtLocation((View) activity.findViewById(R.id.li_all), Gravity.CENTER, 0, 0);
        }
    }

}
