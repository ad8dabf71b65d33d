/*
 * Builds and shows full-screen PopupWindow share cards for products, VIP and shop-owner
 * invitations, a shop, and an image-save screen, plus a price-sort dropdown and a coupon list.
 * Most share methods follow one order: inflate a layout, size image views from the screen width or
 * a passed width, fill text, draw a QR bitmap with CodeUtils or load one with Glide, load photos
 * with Glide, fade the activity window, attach click listeners, then show the popup over the
 * activity view R.id.li_all. Each show method that builds a popup stores it in the single static
 * popupWindow field. Static helpers turn a view into a bitmap and shrink a bitmap toward a size
 * target.
 */
package com.kymjs.themvp.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kymjs.themvp.R;
import com.kymjs.themvp.adapter.CouponAdapter;
import com.kymjs.themvp.beans.coupon.GainCouponVO;
import com.kymjs.themvp.beans.list.tag.ListTagVO;
import com.kymjs.themvp.callback.CouponCallback2;
import com.umeng.socialize.UMShareListener;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

/**
 * All members are static, so the class is used without instances and its popup state is shared
 * across the whole process.
 */
public class SharePopupHelper {

    /**
     * Holds the popup built by the most recent show call; each show method overwrites it without
     * dismissing the popup it held before, so only the latest popup is reachable through this
     * field.
     */
    public static PopupWindow popupWindow;

    /**
     * Handed only to the listener on a popup's li_shared_qq row; several show methods hide both
     * the QQ and the Sina rows when it is null, so a null value also removes the Sina option
     * there.
     */
    public interface ShareCallback {
        void sharedQQ(String url);
    }

    /**
     * 商品分享弹框（带商品标签和无图遮罩）
     *
     * @param activity            所在activity
     * @param callback            点击回调
     * @param nickName            用户昵称
     * @param photoCommon         商品图片
     * @param productName         商品名称
     * @param priceSale           商品售价
     * @param priceOrigin         商品原价
     * @param list                商品标签
     * @param photoCommonDrawable 二维码图片数据
     * @param qqCallback          QQ分享回调，为空时隐藏QQ和微博分享
     */
    public static void showSharedDetailPopup(Activity activity, final DialogHelper.ShoppingItemCallback callback,
                                             String codeDrawable, String photoUrl, String nickName, String photoCommon,
                                             String productName, String priceSale, String priceOrigin, List<ListTagVO> list,
                                             byte[] photoCommonDrawable, final ShareCallback qqCallback) {
        // Inflated without a parent, so the root's XML layout params are dropped; the PopupWindow
        // later sizes the view to match its window in both directions.
        View view = activity.getLayoutInflater().inflate(R.layout.popupwindows_code_shared_detail, null);
        ImageView mImageViewCode = (ImageView) view.findViewById(R.id.image_code);
        RelativeLayout mRelativeLayoutNoImage = (RelativeLayout) view.findViewById(R.id.re_noimage);
        // The no-image overlay re_noimage is forced visible here; showSharedDetailWithImagePopup
        // inflates the same layout but leaves this view at its XML visibility, which is the only
        // visual difference between the two cards.
        mRelativeLayoutNoImage.setVisibility(View.VISIBLE);
        ImageView mImageViewPhoto = (ImageView) view.findViewById(R.id.image_shopping_cart_photo);
        TextView mTextViewSpPrice = (TextView) view.findViewById(R.id.tv_price_oringe);
        RecyclerView mRecyclerViewTag = (RecyclerView) view.findViewById(R.id.recycler_tag);

        // setFlags replaces the whole flag set, so the current flags are kept and strike-through
        // is added to them.
        mTextViewSpPrice.getPaint().setFlags(mTextViewSpPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        WindowManager wm = activity.getWindowManager();

        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // The product photo is a square whose side is the screen width minus two dp_60 margins; on
        // a 1080-pixel-wide screen where dp_60 resolves to 180 pixels, the side is 1080 - 180 -
        // 180 = 720.
        int width = dm.widthPixels - activity.getResources().getDimensionPixelOffset(R.dimen.dp_60) - activity.getResources().getDimensionPixelOffset(R.dimen.dp_60);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
        // CENTER_HORIZONTAL centres the square in its parent; the parent of
        // image_shopping_cart_photo must be a LinearLayout for these LinearLayout params to be
        // accepted during layout.
        params.gravity = Gravity.CENTER_HORIZONTAL;
        mImageViewPhoto.setLayoutParams(params);

        TextView mTextViewNickName = (TextView) view.findViewById(R.id.nick);
        TextView mTextViewProductName = (TextView) view.findViewById(R.id.tv_shopping_name);
        TextView mTextViewPriceSale = (TextView) view.findViewById(R.id.tv_price);
        // Java string concatenation turns a null nickName into the text "null" between the fixed
        // greeting and suffix.
        mTextViewNickName.setText("您好友" + nickName + "的花漾美妆小店");
        mTextViewProductName.setText(productName);
        // Only the original price goes through the R.string.price format template; the sale price
        // on the next line is shown exactly as passed, so callers must pre-format priceSale.
        mTextViewSpPrice.setText(String.format(activity.getResources().getString(R.string.price), priceOrigin));
        mTextViewPriceSale.setText(priceSale);

        TagViewHelper.showTags(activity, mRecyclerViewTag, list, 0);

        LinearLayout mLinearLayoutOne = (LinearLayout) view.findViewById(R.id.li_one);
        LinearLayout mLinearLayoutSavePhoto = (LinearLayout) view.findViewById(R.id.li_save_photo);
        LinearLayout mLinearLayoutShareWx = (LinearLayout) view.findViewById(R.id.li_shared_wx);
        LinearLayout mLinearLayoutShareQQ = (LinearLayout) view.findViewById(R.id.li_shared_qq);
        LinearLayout mLinearLayoutShareSina = (LinearLayout) view.findViewById(R.id.li_shared_sina);

        // A null qqCallback hides the Sina row as well as the QQ row, even though the Sina
        // listener does not receive the callback.
        if (qqCallback == null) {
            mLinearLayoutShareQQ.setVisibility(View.GONE);
            mLinearLayoutShareSina.setVisibility(View.GONE);
        }

        // One options object serves both loads below: high priority, disk caching of the decoded
        // and transformed resource rather than the source data, and the default logo as both
        // placeholder and error image.
        com.bumptech.glide.request.RequestOptions optionsLoad = new com.bumptech.glide.request.RequestOptions()
                .priority(com.bumptech.glide.Priority.HIGH)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                .placeholder(R.mipmap.ic_default_logo_one)
                .error(R.mipmap.ic_default_logo_one);

        // Loading through the application context ties the request to the application lifecycle,
        // so it is not cancelled when the activity stops.
        com.bumptech.glide.Glide.with(activity.getApplicationContext())
                .load(photoCommon)
                .apply(optionsLoad)
                .into(mImageViewPhoto);

        // The QR image arrives as image bytes that Glide decodes from the byte array, so this
        // variant draws no QR itself; the default logo shows until decoding finishes or if it
        // fails.
        com.bumptech.glide.Glide.with(activity.getApplicationContext())
                .load(photoCommonDrawable)
                .apply(optionsLoad)
                .into(mImageViewCode);

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Left non-focusable, so the popup does not take key focus from the activity window; this
        // variant also leaves the activity window's alpha unchanged.
        popupWindow.setFocusable(false);
        // Close, save and share listeners all receive the caller's ShoppingItemCallback; the save
        // and share listeners also receive mLinearLayoutOne, the li_one container inside the
        // popup, rather than the full popup view.
        view.findViewById(R.id.image_close).setOnClickListener(new PopupDismissCallbackClick(callback));
        mLinearLayoutSavePhoto.setOnClickListener(new SaveScreenshotClick(callback, activity, mLinearLayoutOne));
        mLinearLayoutShareWx.setOnClickListener(new ShareWeChatClick(callback, mLinearLayoutOne, activity, productName));
        // The QQ and Sina listener classes here are the same ones showSharedDetailWithImagePopup
        // uses, so changes to them affect both cards, while close, save and WeChat use classes of
        // their own.
        mLinearLayoutShareQQ.setOnClickListener(new ShareQQClick(callback, mLinearLayoutOne, qqCallback, activity));
        mLinearLayoutShareSina.setOnClickListener(new ShareClickListener(callback, mLinearLayoutOne, activity, productName));
        if (activity != null) {
            // The activity's layout must contain R.id.li_all, since the popup attaches to the
            // window of that view.
            popupWindow.showAtLocation((View) activity.findViewById(R.id.li_all), Gravity.CENTER, 0, 0);
        }
    }

    // 开启绘制缓存并复制出View当前的位图，缓存为空时返回null
    static Bitmap captureDrawingCache(View view) {
        // The cache has to be enabled for getDrawingCache to hand back the built bitmap;
        // buildDrawingCache(true) requests an auto-scaled cache.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        Bitmap drawingCache = view.getDrawingCache();
        Bitmap bitmap;
        if (drawingCache != null) {
            // The cache bitmap belongs to the view and is released when the cache is disabled on
            // the next line, so a copy is made first and the copy is what the caller gets.
            bitmap = Bitmap.createBitmap(drawingCache);
            view.setDrawingCacheEnabled(false);
        } else {
            // getDrawingCache returns null when no cache can be built, for example for a view with
            // zero width or height, so callers must handle a null result.
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * 商品分享弹框
     *
     * @param activity     所在activity
     * @param callback     点击回调
     * @param codeDrawable 二维码内容
     * @param photoUrl     用户头像
     * @param nickName     用户昵称
     * @param productName  商品名称
     * @param price        商品价格
     * @param qqCallback   QQ分享回调，为空时隐藏QQ和微博分享
     */
    public static void showSharedPopup(Activity activity, final DialogHelper.ShoppingItemCallback callback,
                                       String codeDrawable, String photoUrl, String nickName, String photoCommon,
                                       String productName, String price, final ShareCallback qqCallback) {
        View view = activity.getLayoutInflater().inflate(R.layout.popupwindows_code_shared, null);
        ImageView mImageViewCode = (ImageView) view.findViewById(R.id.image_code);
        ImageView mImageViewPhoto = (ImageView) view.findViewById(R.id.image_shopping_cart_photo);
        ImageView mImageViewUserPhoto = (ImageView) view.findViewById(R.id.image_user);

        WindowManager wm = activity.getWindowManager();

        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Unlike the detail variants, the square here uses two dp_40 margins and no horizontal
        // gravity; with dp_40 at 120 pixels on a 1080-pixel screen the side is 840.
        int width = dm.widthPixels - activity.getResources().getDimensionPixelOffset(R.dimen.dp_40) - activity.getResources().getDimensionPixelOffset(R.dimen.dp_40);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
        mImageViewPhoto.setLayoutParams(params);

        TextView mTextViewNickName = (TextView) view.findViewById(R.id.nick);
        TextView mTextViewProductName = (TextView) view.findViewById(R.id.tv_shopping_name);
        TextView mTextViewPriceSale = (TextView) view.findViewById(R.id.tv_price);
        mTextViewNickName.setText(nickName);
        mTextViewProductName.setText(productName);
        // Here the price goes through the R.string.price template, while the detail variants show
        // their sale price unformatted.
        mTextViewPriceSale.setText(String.format(activity.getResources().getString(R.string.price), price));

        LinearLayout mLinearLayoutOne = (LinearLayout) view.findViewById(R.id.li_one);
        LinearLayout mLinearLayoutSavePhoto = (LinearLayout) view.findViewById(R.id.li_save_photo);
        LinearLayout mLinearLayoutShareWx = (LinearLayout) view.findViewById(R.id.li_shared_wx);
        LinearLayout mLinearLayoutShareQQ = (LinearLayout) view.findViewById(R.id.li_shared_qq);
        LinearLayout mLinearLayoutShareSina = (LinearLayout) view.findViewById(R.id.li_shared_sina);

        if (qqCallback == null) {
            mLinearLayoutShareQQ.setVisibility(View.GONE);
            mLinearLayoutShareSina.setVisibility(View.GONE);
        }

        // The QR bitmap is a fixed 170 by 170 pixels regardless of screen density, with no centre
        // image passed as the fourth argument.
        Bitmap bmpCode = CodeUtils.createImage(codeDrawable, 170, 170, null);
        mImageViewCode.setImageBitmap(bmpCode);

        int defaultLogo = R.mipmap.ic_default_logo_one;
        // The product image slot is given the default logo resource as its image, placeholder and
        // error image.
        ImageLoadUtils.loadResource(activity.getApplicationContext(), defaultLogo, defaultLogo, defaultLogo, false,
                mImageViewPhoto);
        // The avatar load is skipped for a null or empty URL, leaving image_user with whatever its
        // layout sets.
        if (photoUrl != null && !photoUrl.equals("")) {
            int defaultPhoto = R.mipmap.ic_default_photo;
            ImageLoader.loadImage(activity, photoUrl, defaultPhoto, defaultPhoto, new CircleCropTransform(), false,
                    mImageViewUserPhoto);
        }

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // getAttributes returns the window's own LayoutParams object, and a changed alpha has no
        // visible effect until setAttributes is called, which is why that call follows. Alpha 0.2
        // makes the activity window mostly transparent, while the popup, a separate window, stays
        // opaque. Nothing in this method sets alpha back; the same lp object is handed to the
        // close, save and share listeners.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        lp.alpha = 0.2f;
        activity.getWindow().setAttributes(lp);
        popupWindow.setFocusable(false);
        // IndexSaveImageListener is the same class used for the save row of showImageSavePopup;
        // every listener here receives lp and the activity besides its other arguments.
        view.findViewById(R.id.image_close).setOnClickListener(new PopupDismissListener(lp, activity));
        mLinearLayoutSavePhoto.setOnClickListener(new IndexSaveImageListener(callback, activity, mLinearLayoutOne, lp));
        mLinearLayoutShareWx.setOnClickListener(new WeixinTextShareClick(callback, mLinearLayoutOne, activity, productName, lp));
        mLinearLayoutShareQQ.setOnClickListener(new QQShareListener(callback, mLinearLayoutOne, qqCallback, activity, lp));
        mLinearLayoutShareSina.setOnClickListener(new SinaShareListener(callback, mLinearLayoutOne, activity, productName, lp));
        if (activity != null) {
            popupWindow.showAtLocation((View) activity.findViewById(R.id.li_all), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 商品分享弹框（带商品标签）
     *
     * @param activity            所在activity
     * @param callback            点击回调
     * @param nickName            用户昵称
     * @param photoCommon         商品图片
     * @param productName         商品名称
     * @param priceSale           商品售价
     * @param priceOrigin         商品原价
     * @param list                商品标签
     * @param photoCommonDrawable 二维码图片数据
     * @param qqCallback          QQ分享回调，为空时隐藏QQ和微博分享
     */
    public static void showSharedDetailWithImagePopup(Activity activity, final DialogHelper.ShoppingItemCallback callback,
                                                      String codeDrawable, String photoUrl, String nickName, String photoCommon,
                                                      String productName, String priceSale, String priceOrigin, List<ListTagVO> list,
                                                      byte[] photoCommonDrawable, final ShareCallback qqCallback) {
        // Same card and layout as showSharedDetailPopup, except re_noimage keeps its XML
        // visibility and the close, save and WeChat rows use different listener classes.
        View view = activity.getLayoutInflater().inflate(R.layout.popupwindows_code_shared_detail, null);
        ImageView mImageViewCode = (ImageView) view.findViewById(R.id.image_code);
        ImageView mImageViewPhoto = (ImageView) view.findViewById(R.id.image_shopping_cart_photo);
        TextView mTextViewSpPrice = (TextView) view.findViewById(R.id.tv_price_oringe);
        RecyclerView mRecyclerViewTag = (RecyclerView) view.findViewById(R.id.recycler_tag);

        mTextViewSpPrice.getPaint().setFlags(mTextViewSpPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        WindowManager wm = activity.getWindowManager();

        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels - activity.getResources().getDimensionPixelOffset(R.dimen.dp_60) - activity.getResources().getDimensionPixelOffset(R.dimen.dp_60);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        mImageViewPhoto.setLayoutParams(params);

        TextView mTextViewNickName = (TextView) view.findViewById(R.id.nick);
        TextView mTextViewProductName = (TextView) view.findViewById(R.id.tv_shopping_name);
        TextView mTextViewPriceSale = (TextView) view.findViewById(R.id.tv_price);
        mTextViewNickName.setText("您好友" + nickName + "的花漾美妆小店");
        mTextViewProductName.setText(productName);
        mTextViewSpPrice.setText(String.format(activity.getResources().getString(R.string.price), priceOrigin));
        mTextViewPriceSale.setText(priceSale);

        TagViewHelper.showTags(activity, mRecyclerViewTag, list, 0);

        LinearLayout mLinearLayoutOne = (LinearLayout) view.findViewById(R.id.li_one);
        LinearLayout mLinearLayoutSavePhoto = (LinearLayout) view.findViewById(R.id.li_save_photo);
        LinearLayout mLinearLayoutShareWx = (LinearLayout) view.findViewById(R.id.li_shared_wx);
        LinearLayout mLinearLayoutShareQQ = (LinearLayout) view.findViewById(R.id.li_shared_qq);
        LinearLayout mLinearLayoutShareSina = (LinearLayout) view.findViewById(R.id.li_shared_sina);

        if (qqCallback == null) {
            mLinearLayoutShareQQ.setVisibility(View.GONE);
            mLinearLayoutShareSina.setVisibility(View.GONE);
        }

        // Same options as in showSharedDetailPopup: high priority, resource disk cache, and the
        // default logo as placeholder and error image for both loads below.
        com.bumptech.glide.request.RequestOptions optionsLoad = new com.bumptech.glide.request.RequestOptions()
                .priority(com.bumptech.glide.Priority.HIGH)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                .placeholder(R.mipmap.ic_default_logo_one)
                .error(R.mipmap.ic_default_logo_one);

        com.bumptech.glide.Glide.with(activity.getApplicationContext())
                .load(photoCommon)
                .apply(optionsLoad)
                .into(mImageViewPhoto);

        com.bumptech.glide.Glide.with(activity.getApplicationContext())
                .load(photoCommonDrawable)
                .apply(optionsLoad)
                .into(mImageViewCode);

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(false);
        // These three listener classes differ from showSharedDetailPopup's, while ShareQQClick and
        // ShareClickListener below are shared with it.
        view.findViewById(R.id.image_close).setOnClickListener(new PopupDismissListener2(callback));
        mLinearLayoutSavePhoto.setOnClickListener(new SaveImageClickListener(callback, activity, mLinearLayoutOne));
        mLinearLayoutShareWx.setOnClickListener(new WeChatShareListener(callback, mLinearLayoutOne, activity, productName));
        mLinearLayoutShareQQ.setOnClickListener(new ShareQQClick(callback, mLinearLayoutOne, qqCallback, activity));
        mLinearLayoutShareSina.setOnClickListener(new ShareClickListener(callback, mLinearLayoutOne, activity, productName));
        if (activity != null) {
            popupWindow.showAtLocation((View) activity.findViewById(R.id.li_all), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 分享页面底部二维码（VIP）
     *
     * @param activity    所在activity
     * @param qrDrawable  二维码内容
     * @param photoUrl    用户头像
     * @param productName 未使用
     * @param shopName    商店名称，为空时隐藏
     * @param width       用于计算图片尺寸的宽度
     * @param qqCallback  QQ分享回调
     * @param callback    点击回调
     */
    public static void showSharedVipNewPopup(Activity activity, String qrDrawable, String photoUrl, String nickName, String productName, String shopName, int width, final ShareCallback qqCallback,
                                             final DialogHelper.ShoppingItemCallback callback) {
        // This card takes its sizes from the width argument instead of the display metrics, so the
        // caller decides the reference width.
        View view = activity.getLayoutInflater().inflate(R.layout.popupwindows_code_shared_vip_new, null);
        ImageView mImageViewCode = (ImageView) view.findViewById(R.id.image_code);
        ImageView mImageViewUserPhoto = (ImageView) view.findViewById(R.id.image_user);

        TextView mTextViewStore = (TextView) view.findViewById(R.id.tv_store_shared);
        ImageView mImageViewTop = (ImageView) view.findViewById(R.id.image_money_top);
        LinearLayout mLinearLayoutShareWx = (LinearLayout) view.findViewById(R.id.li_shared_wx);
        LinearLayout mLinearLayoutShareQQ = (LinearLayout) view.findViewById(R.id.li_shared_qq);
        LinearLayout mLinearLayoutShareSina = (LinearLayout) view.findViewById(R.id.li_shared_sina);
        RelativeLayout mRelativeLayoutCenter = (RelativeLayout) view.findViewById(R.id.re_money_center);
        ImageView mImageViewBottom = (ImageView) view.findViewById(R.id.image_money_bottom);
        RelativeLayout mRelativeLayoutCenterInner = (RelativeLayout) view.findViewById(R.id.re_money_center_inner);

        // The text is set before the visibility check; a null or empty shopName hides the label,
        // and any other value shows it.
        mTextViewStore.setText(shopName);
        if (shopName == null) {
            mTextViewStore.setVisibility(View.GONE);
        } else if (shopName.equals("")) {
            mTextViewStore.setVisibility(View.GONE);
        } else {
            mTextViewStore.setVisibility(View.VISIBLE);
        }

        RelativeLayout mLinearLayoutOne = (RelativeLayout) view.findViewById(R.id.re);
        LinearLayout mLinearLayoutSavePhoto = (LinearLayout) view.findViewById(R.id.li_save_photo);

        // All three bands share the inner width, width minus two dp_40 margins, and take their
        // heights from an 840-unit design width: 642, 225 and 258 units. With width 1080 and dp_40
        // at 120 pixels the inner width is exactly 840, giving heights 642, 225 and 258; an inner
        // width of 720 gives 550, 192 and 221 after integer truncation.
        RelativeLayout.LayoutParams paramsTop = new RelativeLayout.LayoutParams(width - activity.getResources().getDimensionPixelOffset(R.dimen.dp_40) * 2,
                (width - activity.getResources().getDimensionPixelOffset(R.dimen.dp_40) * 2) * 642 / 840);
        mImageViewTop.setLayoutParams(paramsTop);

        RelativeLayout.LayoutParams paramsCenter = new RelativeLayout.LayoutParams(width - activity.getResources().getDimensionPixelOffset(R.dimen.dp_40) * 2,
                (width - activity.getResources().getDimensionPixelOffset(R.dimen.dp_40) * 2) * 225 / 840);
        // The BELOW rules stack the bands, the centre under li_money_top and the bottom image
        // under re_money_center; both anchors must be siblings in the same RelativeLayout for the
        // rules to apply.
        paramsCenter.addRule(RelativeLayout.BELOW, R.id.li_money_top);
        mRelativeLayoutCenter.setLayoutParams(paramsCenter);

        RelativeLayout.LayoutParams paramsBottom = new RelativeLayout.LayoutParams(width - activity.getResources().getDimensionPixelOffset(R.dimen.dp_40) * 2,
                (width - activity.getResources().getDimensionPixelOffset(R.dimen.dp_40) * 2) * 258 / 840);
        paramsBottom.addRule(RelativeLayout.BELOW, R.id.re_money_center);
        mImageViewBottom.setLayoutParams(paramsBottom);

        // The QR frame is a square as tall as the centre band; with an inner width of 840 that is
        // 225 pixels.
        int widthCode = (width - activity.getResources().getDimensionPixelOffset(R.dimen.dp_40) * 2) * 225 / 840;

        RelativeLayout.LayoutParams paramsCodeInner = new RelativeLayout.LayoutParams(widthCode, widthCode);
        paramsCodeInner.addRule(RelativeLayout.CENTER_IN_PARENT);
        mRelativeLayoutCenterInner.setLayoutParams(paramsCodeInner);
        // common_dp3 padding on every side, with the code view made common_dp6 smaller than the
        // frame, leaves the padding as a border; if common_dp3 resolved to 9 pixels and common_dp6
        // to 18, a 225-pixel frame would hold a 207-pixel code.
        mRelativeLayoutCenterInner.setPadding(activity.getResources().getDimensionPixelOffset(R.dimen.common_dp3), activity.getResources().getDimensionPixelOffset(R.dimen.common_dp3), activity.getResources().getDimensionPixelOffset(R.dimen.common_dp3), activity.getResources().getDimensionPixelOffset(R.dimen.common_dp3));

        RelativeLayout.LayoutParams paramsCode = new RelativeLayout.LayoutParams(widthCode - activity.getResources().getDimensionPixelOffset(R.dimen.common_dp6), widthCode - activity.getResources().getDimensionPixelOffset(R.dimen.common_dp6));
        paramsCode.addRule(RelativeLayout.CENTER_IN_PARENT);
        mImageViewCode.setLayoutParams(paramsCode);
        // The QR bitmap is generated at the same pixel size that paramsCode gives the image view.
        Bitmap bmpCode = CodeUtils.createImage(qrDrawable, widthCode - activity.getResources().getDimensionPixelOffset(R.dimen.common_dp6),
                widthCode - activity.getResources().getDimensionPixelOffset(R.dimen.common_dp6), null);

        mImageViewCode.setImageBitmap(bmpCode);

        // The avatar request has an error image but no placeholder.
        com.bumptech.glide.request.RequestOptions options = com.bumptech.glide.request.RequestOptions.centerCropTransform()
                .error(R.mipmap.ic_default_photo)
                .priority(com.bumptech.glide.Priority.HIGH)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                .transform(new CircleCropTransform());

        // There is no null or empty check on photoUrl here, so a missing URL ends on the default
        // photo error image; Glide.with(activity) ties the request to the activity's lifecycle.
        com.bumptech.glide.Glide.with(activity)
                .load(photoUrl)
                .apply(options)
                .into(mImageViewUserPhoto);

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Alpha 0.1 fades the activity window further than the 0.2 used by most other share cards.
        lp.alpha = 0.1f;
        activity.getWindow().setAttributes(lp);
        popupWindow.setFocusable(false);
        view.findViewById(R.id.image_close).setOnClickListener(new PopupDismissAltListener(lp, activity));
        // mLinearLayoutOne here is the RelativeLayout R.id.re; the same save and share listener
        // classes are reused by showSharedShopPopup, whose card also passes R.id.re.
        mLinearLayoutSavePhoto.setOnClickListener(new SaveImageCallbackListener(activity, mLinearLayoutOne, lp, callback));
        mLinearLayoutShareWx.setOnClickListener(new WeixinScreenshotShareClick(mLinearLayoutOne, activity, lp, callback));
        mLinearLayoutShareQQ.setOnClickListener(new QqScreenshotShareClick(mLinearLayoutOne, qqCallback, activity, lp, callback));
        mLinearLayoutShareSina.setOnClickListener(new SinaScreenshotShareClick(mLinearLayoutOne, activity, lp, callback));

        if (activity != null) {
            popupWindow.showAtLocation((View) activity.findViewById(R.id.li_all), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 显示商品排序弹框
     *
     * @param activity              所在activity
     * @param productOrderPriceType 为2时显示收益排序选项
     * @param productOrderType      当前选中的排序
     * @param width                 弹框底边的屏幕纵坐标，用于计算弹框高度
     * @param callback              点击回调
     */
    public static void showPriceSortPopup(Activity activity, int productOrderPriceType, int productOrderType, int width, final DialogHelper.ShoppingItemCallback callback) {
        // Nothing is built or shown for a null activity.
        if (activity != null) {
            View priceView = activity.getLayoutInflater().inflate(R.layout.popup_quavelor_price_sort, null);
            TextView mTextViewDefault = (TextView) priceView.findViewById(R.id.tv_sort_default);
            TextView mTextViewEarn = (TextView) priceView.findViewById(R.id.tv_sort_earn);
            TextView mTextViewDown = (TextView) priceView.findViewById(R.id.tv_sort_down);
            TextView mTextViewUp = (TextView) priceView.findViewById(R.id.tv_sort_up);
            ImageView mImageViewUp = (ImageView) priceView.findViewById(R.id.image_sort_up);
            ImageView mImageViewDefault = (ImageView) priceView.findViewById(R.id.image_sort_default);
            ImageView mImageViewDown = (ImageView) priceView.findViewById(R.id.image_sort_down);
            ImageView mImageViewEarn = (ImageView) priceView.findViewById(R.id.image_sort_earn);
            View view_one = priceView.findViewById(R.id.view_one);

            /*
              1. 默认排序
              2. 收益排序
              3. 降序按钮选中
              4. 升序按钮选中
             */
            if (productOrderPriceType != 2) {
                mTextViewEarn.setVisibility(View.GONE);
                view_one.setVisibility(View.GONE);
                mImageViewEarn.setVisibility(View.GONE);
            }
            // One option gets quavelor_major_333333 text and its selected or light icon, the rest
            // get quavelor_commonly_999999 and their plain icons; values outside 1 to 4 match no
            // case and leave the XML colours and icons.
            switch (productOrderType) {
                case 1:
                    mTextViewDefault.setTextColor(activity.getResources().getColor(R.color.quavelor_major_333333));
                    mTextViewEarn.setTextColor(activity.getResources().getColor(R.color.quavelor_commonly_999999));
                    mTextViewDown.setTextColor(activity.getResources().getColor(R.color.quavelor_commonly_999999));
                    mTextViewUp.setTextColor(activity.getResources().getColor(R.color.quavelor_commonly_999999));

                    mImageViewDefault.setImageResource(R.mipmap.ic_quavelor_sort_select);
                    mImageViewEarn.setImageResource(R.mipmap.ic_quavelor_sort_earn);
                    mImageViewDown.setImageResource(R.mipmap.ic_quavelor_sort_down);
                    mImageViewUp.setImageResource(R.mipmap.ic_quavelor_sort_up);
                    break;
                case 2:
                    mTextViewDefault.setTextColor(activity.getResources().getColor(R.color.quavelor_commonly_999999));
                    mTextViewEarn.setTextColor(activity.getResources().getColor(R.color.quavelor_major_333333));
                    mTextViewDown.setTextColor(activity.getResources().getColor(R.color.quavelor_commonly_999999));
                    mTextViewUp.setTextColor(activity.getResources().getColor(R.color.quavelor_commonly_999999));

                    mImageViewDefault.setImageResource(R.mipmap.ic_quavelor_sort_unselect);
                    mImageViewEarn.setImageResource(R.mipmap.ic_quavelor_sort_earn_light);
                    mImageViewDown.setImageResource(R.mipmap.ic_quavelor_sort_down);
                    mImageViewUp.setImageResource(R.mipmap.ic_quavelor_sort_up);
                    break;
                case 3:
                    mTextViewDefault.setTextColor(activity.getResources().getColor(R.color.quavelor_commonly_999999));
                    mTextViewEarn.setTextColor(activity.getResources().getColor(R.color.quavelor_commonly_999999));
                    mTextViewDown.setTextColor(activity.getResources().getColor(R.color.quavelor_major_333333));
                    mTextViewUp.setTextColor(activity.getResources().getColor(R.color.quavelor_commonly_999999));

                    mImageViewDefault.setImageResource(R.mipmap.ic_quavelor_sort_unselect);
                    mImageViewEarn.setImageResource(R.mipmap.ic_quavelor_sort_earn);
                    mImageViewDown.setImageResource(R.mipmap.ic_quavelor_sort_down_light);
                    mImageViewUp.setImageResource(R.mipmap.ic_quavelor_sort_up);
                    break;
                case 4:
                    mTextViewDefault.setTextColor(activity.getResources().getColor(R.color.quavelor_commonly_999999));
                    mTextViewEarn.setTextColor(activity.getResources().getColor(R.color.quavelor_commonly_999999));
                    mTextViewDown.setTextColor(activity.getResources().getColor(R.color.quavelor_commonly_999999));
                    mTextViewUp.setTextColor(activity.getResources().getColor(R.color.quavelor_major_333333));

                    mImageViewDefault.setImageResource(R.mipmap.ic_quavelor_sort_unselect);
                    mImageViewEarn.setImageResource(R.mipmap.ic_quavelor_sort_earn);
                    mImageViewDown.setImageResource(R.mipmap.ic_quavelor_sort_down);
                    mImageViewUp.setImageResource(R.mipmap.ic_quavelor_sort_up_light);
                    break;
            }

            // The dropdown is placed from re_all's on-screen position and size, so the activity
            // layout must already be laid out; before layout getHeight returns 0.
            int[] location = new int[2];
            RelativeLayout re = (RelativeLayout) activity.findViewById(R.id.re_all);
            re.getLocationOnScreen(location);

            // The height fills the space from the bottom of re_all down to the screen y passed as
            // width: with width 1920, re_all at y 200 and 100 pixels tall, the height is 1920 -
            // 300 = 1620.
            popupWindow = new PopupWindow(priceView, ViewGroup.LayoutParams.MATCH_PARENT,
                    width - (location[1] + re.getHeight()));
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(false);

            // Each option reports through its own listener class with the same callback; nothing
            // in this method dismisses the dropdown or records the new choice.
            mTextViewDefault.setOnClickListener(new PopupChoice1Listener(callback));
            mTextViewEarn.setOnClickListener(new SortEarnClickListener(callback));
            mTextViewDown.setOnClickListener(new SortDownClickListener(callback));
            mTextViewUp.setOnClickListener(new SortUpClickListener(callback));
            // With NO_GRAVITY, x and y are offsets from the top-left corner; y is re_all's bottom
            // edge, so the list opens directly beneath it.
            popupWindow.showAtLocation(re, Gravity.NO_GRAVITY, location[0] + re.getWidth(), location[1] + re.getHeight());
        }
    }

    // 将View按当前尺寸绘制到白底位图上
    public static Bitmap captureViewBitmap(View view) {
        // Uses the view's current size, so the view must already have been laid out;
        // Bitmap.createBitmap throws for a width or height of zero.
        int w = view.getWidth();
        int h = view.getHeight();

        // ARGB_8888 takes four bytes per pixel, so a 720 by 1280 view needs 3,686,400 bytes, about
        // 3.5 MB.
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
        /** 如果不设置canvas画布为白色，则生成透明 */

        view.layout(0, 0, w, h);
        // draw paints the view and its children in the view's own coordinates, starting at the
        // bitmap's top-left corner.
        view.draw(c);

        return bmp;
    }

    /**
     * 图片保存弹框
     *
     * @param activity     所在activity
     * @param qrDrawable   二维码内容
     * @param photoUrl     用户头像
     * @param nickName     用户昵称
     * @param productUrl   商品图片
     * @param productName  商品名称
     * @param productPrice 商品售价
     * @param details      商品副描述
     */
    public static void showImageSavePopup(Activity activity, String qrDrawable, String photoUrl, String nickName,
                                          String productUrl, String productName, String productPrice,
                                          final ShareCallback qqCallback, String details, final UMShareListener mShareListener,
                                          final DialogHelper.ShoppingItemCallback callback) {
        // Same flow as showSharedPopup, plus a details line, a banner placed under the photo, and
        // a UMShareListener handed to the WeChat and Sina listeners.
        View view = activity.getLayoutInflater().inflate(R.layout.popupwindows_image_save, null);
        ImageView mImageViewCode = (ImageView) view.findViewById(R.id.image_code);
        ImageView mImageViewPhoto = (ImageView) view.findViewById(R.id.image_shopping_cart_photo);
        ImageView mImageViewUserPhoto = (ImageView) view.findViewById(R.id.image_user);
        LinearLayout mLinearLayoutBan = (LinearLayout) view.findViewById(R.id.li_ban);

        WindowManager wm = activity.getWindowManager();

        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // The square photo side is the screen width minus two dp_40 margins; the banner position
        // below is derived from this same value.
        int width = dm.widthPixels - activity.getResources().getDimensionPixelOffset(R.dimen.dp_40) - activity.getResources().getDimensionPixelOffset(R.dimen.dp_40);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
        mImageViewPhoto.setLayoutParams(params);

        TextView mTextViewNickName = (TextView) view.findViewById(R.id.nick);
        TextView mTextViewProductName = (TextView) view.findViewById(R.id.tv_shopping_name);
        TextView mTextViewPrice = (TextView) view.findViewById(R.id.tv_price);
        TextView mTextViewDetails = (TextView) view.findViewById(R.id.tv_details);
        mTextViewNickName.setText(nickName);
        mTextViewProductName.setText(productName);
        mTextViewDetails.setText(details);
        mTextViewPrice.setText(String.format(activity.getResources().getString(R.string.price), productPrice));

        LinearLayout mLinearLayoutOne = (LinearLayout) view.findViewById(R.id.li_one);
        LinearLayout mLinearLayoutSavePhoto = (LinearLayout) view.findViewById(R.id.li_save_photo);
        LinearLayout mLinearLayoutShareWx = (LinearLayout) view.findViewById(R.id.li_shared_wx);
        LinearLayout mLinearLayoutShareQQ = (LinearLayout) view.findViewById(R.id.li_shared_qq);
        LinearLayout mLinearLayoutShareSina = (LinearLayout) view.findViewById(R.id.li_shared_sina);

        if (qqCallback == null) {
            mLinearLayoutShareQQ.setVisibility(View.GONE);
            mLinearLayoutShareSina.setVisibility(View.GONE);
        }

        // Fixed 170-pixel QR with no centre image, as in showSharedPopup.
        Bitmap bmpCode = CodeUtils.createImage(qrDrawable, 170, 170, null);
        mImageViewCode.setImageBitmap(bmpCode);

        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .priority(com.bumptech.glide.Priority.HIGH)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                .placeholder(R.mipmap.ic_default_logo_one)
                .error(R.mipmap.ic_default_logo_one);

        com.bumptech.glide.Glide.with(activity.getApplicationContext())
                .load(productUrl)
                .apply(options)
                .into(mImageViewPhoto);

        // The banner li_ban is common_dp100 tall and offset from the top by the photo side plus
        // common_dp_25, so its position follows the screen width; with a side of 840 and
        // common_dp_25 at 75 pixels the top margin is 915.
        RelativeLayout.LayoutParams paramsBan = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                activity.getResources().getDimensionPixelOffset(R.dimen.common_dp100));
        // Debug log of the photo side and the resulting banner top margin.
        Log.d("PopupWindowsCodeSave","------------------------PopupWindowsCodeSave:"+width+":"+(activity.getResources().getDimensionPixelOffset(R.dimen.common_dp_25)+width));
        paramsBan.setMargins(0, width + activity.getResources().getDimensionPixelOffset(R.dimen.common_dp_25), 0, 0);
        mLinearLayoutBan.setLayoutParams(paramsBan);

        // This avatar request has neither placeholder nor error image and is skipped for a null or
        // empty URL.
        if (photoUrl != null && !photoUrl.equals("")) {
            com.bumptech.glide.request.RequestOptions options1 = com.bumptech.glide.request.RequestOptions.centerCropTransform()
                    .priority(com.bumptech.glide.Priority.HIGH)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                    .transform(new CircleCropTransform());
            com.bumptech.glide.Glide.with(activity.getApplicationContext()).load(photoUrl).apply(options1).into(mImageViewUserPhoto);
        }

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Same window fade as showSharedPopup, alpha 0.2 with FLAG_DIM_BEHIND applied through
        // setAttributes, with lp handed to the listeners.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        lp.alpha = 0.2f;
        activity.getWindow().setAttributes(lp);
        popupWindow.setFocusable(false);
        view.findViewById(R.id.image_close).setOnClickListener(new DismissSharePopupListener(lp, activity));
        mLinearLayoutSavePhoto.setOnClickListener(new IndexSaveImageListener(callback, activity, mLinearLayoutOne, lp));
        // Only the WeChat and Sina listeners receive mShareListener; the QQ listener gets
        // qqCallback instead.
        mLinearLayoutShareWx.setOnClickListener(new ImageSaveWeChatShareClick(lp, activity, mLinearLayoutOne, productName, mShareListener, callback));
        mLinearLayoutShareQQ.setOnClickListener(new ScreenshotQqShareOneListener(lp, activity, mLinearLayoutOne, qqCallback, callback));
        mLinearLayoutShareSina.setOnClickListener(new ScreenshotSinaShareListener(lp, activity, mLinearLayoutOne, productName, mShareListener, callback));

        if (activity != null) {
            popupWindow.showAtLocation((View) activity.findViewById(R.id.li_all), Gravity.CENTER, 0, 0);
        }
    }


    /**
     * Returns the same bitmap when its PNG size is 32 KB or less, otherwise a new, smaller copy;
     * the input bitmap is never recycled here.
     */
    public static Bitmap compressBitmap(Bitmap b) {
        //100代表不压缩
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality value; the encode happens only to
        // measure the byte count, and the bytes are then dropped.
        b.compress(Bitmap.CompressFormat.PNG, 100, output);
        //计算位图的大小是多少KB
        double blength = output.toByteArray().length / 1024;
        double height = b.getHeight();
        double width = b.getWidth();
        // Example: 128 KB gives scale 4 and square root 2, so a 1000 by 800 bitmap becomes 500 by
        // 400; the pixel count drops by the factor 4 to aim the PNG near 32 KB, though PNG size
        // does not follow pixel count exactly.
        if (blength > 32) {
            //开根号 保持均匀地压缩
            double scale = blength / 32;
            double sqrt = Math.sqrt(scale);
            double newW = width / sqrt;
            double newH = height / sqrt;
            b = scaleBitmap(b, newW, newH);
        }
        return b;
    }

    /**
     * Builds a matrix that scales each axis on its own from the current size to the requested one;
     * a 1000-pixel width asked to become 500 gets factor 0.5.
     */
    public static Bitmap scaleBitmap(Bitmap origin, double newWidth, double newHeight) {
        float width = origin.getWidth();
        float height = origin.getHeight();
        Matrix matrix = new Matrix();
        // The cast applies to newWidth before the division, so the division is float by float.
        matrix.postScale((float) newWidth / width, (float) newHeight / height);// 使用后乘
        // createBitmap applies the matrix to the whole source; filter true smooths the scaled
        // pixels, and the result size is the scaled size rounded to whole pixels.
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, (int) width, (int) height, matrix, true);
        return newBM;
    }

    //获取保存路径
    private static String getImageSaveDir() {
        // Builds the path from the external storage root; the trailing slash lets callers append a
        // file name directly.
        String path = Environment.getExternalStorageDirectory() + "/huayang/shared/image/";
        File mPath = new File(path);
        // mkdirs returns false both when the folders already exist and when they cannot be made,
        // and the branch is empty, so the path comes back either way and callers cannot assume the
        // folder exists.
        if (mPath.mkdirs()) {

        }
        return path;
    }

    /**
     * 分享页面底部二维码（VIP）
     *
     * @param activity   所在activity
     * @param qrDrawable 二维码内容
     * @param photoUrl   用户头像
     * @param nickName   用户昵称
     * @param vipPoint   商品名称栏文字
     * @param shopName   商店名称，为空时隐藏
     * @param width      用于计算图片尺寸的宽度
     */
    public static void showSharedVipPopup(Activity activity, String qrDrawable, String photoUrl, String nickName,
                                          String vipPoint, String shopName, int width) {
        // Save-only VIP card: besides close, only the save row gets a listener, and this method
        // takes no callbacks.
        View view = activity.getLayoutInflater().inflate(R.layout.popupwindows_code_shared_vip, null);
        ImageView mImageViewCode = (ImageView) view.findViewById(R.id.image_code);
        ImageView mImageViewPhoto = (ImageView) view.findViewById(R.id.image_shopping_cart_photo);
        ImageView mImageViewUserPhoto = (ImageView) view.findViewById(R.id.image_user);

        TextView mTextViewNickName = (TextView) view.findViewById(R.id.nick);
        TextView mTextViewProductName = (TextView) view.findViewById(R.id.tv_shopping_name);
        TextView mTextViewStore = (TextView) view.findViewById(R.id.tv_store_shared);

        // Same null or empty rule for shopName as in showSharedVipNewPopup.
        mTextViewStore.setText(shopName);
        if (shopName == null) {
            mTextViewStore.setVisibility(View.GONE);
        } else if (shopName.equals("")) {
            mTextViewStore.setVisibility(View.GONE);
        } else {
            mTextViewStore.setVisibility(View.VISIBLE);
        }

        mTextViewNickName.setText(nickName);
        // The vipPoint text goes into the product name view.
        mTextViewProductName.setText(vipPoint);

        LinearLayout mLinearLayoutOne = (LinearLayout) view.findViewById(R.id.li_one);
        LinearLayout mLinearLayoutSavePhoto = (LinearLayout) view.findViewById(R.id.li_save_photo);

        Bitmap bmpCode = CodeUtils.createImage(qrDrawable, 170, 170, null);

        mImageViewCode.setImageBitmap(bmpCode);

        // The square image_shopping_cart_photo is sized from the width argument less two dp_40
        // margins; width 1080 with dp_40 at 120 pixels gives a side of 840.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width - activity.getResources().getDimensionPixelOffset(R.dimen.dp_40) * 2, width - activity.getResources().getDimensionPixelOffset(R.dimen.dp_40) * 2);
        mImageViewPhoto.setLayoutParams(params);
        // This avatar request has both a placeholder and an error image and runs without a URL
        // check, so a missing URL shows the default photo.
        com.bumptech.glide.request.RequestOptions options = com.bumptech.glide.request.RequestOptions.centerCropTransform()
                .priority(com.bumptech.glide.Priority.HIGH)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                .placeholder(R.mipmap.ic_default_photo)
                .error(R.mipmap.ic_default_photo)
                .transform(new CircleCropTransform());

        com.bumptech.glide.Glide.with(activity.getApplicationContext())
                .load(photoUrl)
                .apply(options)
                .into(mImageViewUserPhoto);

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Window fade with alpha 0.2, as in showSharedPopup.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        lp.alpha = 0.2f;
        activity.getWindow().setAttributes(lp);
        popupWindow.setFocusable(false);
        view.findViewById(R.id.image_close).setOnClickListener(new DismissSharePopupRestoreListener(lp, activity));
        // SaveScreenshotListener receives mLinearLayoutOne and lp but no callback.
        mLinearLayoutSavePhoto.setOnClickListener(new SaveScreenshotListener(activity, mLinearLayoutOne, lp));

        if (activity != null) {
            popupWindow.showAtLocation((View) activity.findViewById(R.id.li_all), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 店主分享弹框
     *
     * @param activity     所在activity
     * @param codeDrawable 二维码内容
     * @param photoUrl     用户头像
     * @param nickName     用户昵称
     * @param photoCommon  背景图片
     * @param productName  分享标题
     * @param qqCallback   QQ分享回调，为空时隐藏QQ和微博分享
     * @param callback     点击回调
     */
    public static void showSharedNewPopup(Activity activity, String codeDrawable, String photoUrl, String nickName, String photoCommon,
                                          String productName, String time, final ShareCallback qqCallback, final DialogHelper.ShoppingItemCallback callback) {
        // Shop-owner card whose background keeps an 897 by 1269 design ratio at screen width less
        // two common_dp30 margins.
        View view = activity.getLayoutInflater().inflate(R.layout.popupwindows_code_shared_new, null);
        ImageView mImageViewCode = (ImageView) view.findViewById(R.id.image_code);
        ImageView mImageViewUserPhoto = (ImageView) view.findViewById(R.id.image_user);
        ImageView mImageViewBg = (ImageView) view.findViewById(R.id.image_bg);

        WindowManager wm = activity.getWindowManager();

        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels - activity.getResources().getDimensionPixelOffset(R.dimen.common_dp30) - activity.getResources().getDimensionPixelOffset(R.dimen.common_dp30);
        // Height is width times 1269 / 897 in integer math; a 900-pixel width gives 1142100 / 897
        // = 1273.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width * 1269 / 897);
        mImageViewBg.setLayoutParams(params);

        // The gift background resource is shown while loading and on failure.
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .placeholder(R.mipmap.ic_quavelor_gift_shared_bg)
                .error(R.mipmap.ic_quavelor_gift_shared_bg)
                .priority(com.bumptech.glide.Priority.HIGH)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE);

        com.bumptech.glide.Glide.with(activity.getApplicationContext()).load(photoCommon).apply(options).into(mImageViewBg);

        TextView mTextViewNickName = (TextView) view.findViewById(R.id.nick);
        // A fixed greeting is prefixed to the nickname; a null nickName prints as "null".
        mTextViewNickName.setText("HI,我是花漾美妆线上商城店主" + nickName);

        RelativeLayout mLinearLayoutOne = (RelativeLayout) view.findViewById(R.id.re_one);
        LinearLayout mLinearLayoutSavePhoto = (LinearLayout) view.findViewById(R.id.li_save_photo);
        LinearLayout mLinearLayoutShareWx = (LinearLayout) view.findViewById(R.id.li_shared_wx);
        LinearLayout mLinearLayoutShareQQ = (LinearLayout) view.findViewById(R.id.li_shared_qq);
        LinearLayout mLinearLayoutShareSina = (LinearLayout) view.findViewById(R.id.li_shared_sina);


        if (qqCallback == null) {
            mLinearLayoutShareQQ.setVisibility(View.GONE);
            mLinearLayoutShareSina.setVisibility(View.GONE);
        }

        // The QR side comes from the common_dp78 dimension, so it scales with screen density,
        // unlike the fixed 170 pixels of the plain product cards.
        int widht = activity.getResources().getDimensionPixelOffset(R.dimen.common_dp78);

        // Debug log of several dimension values in pixels.
        Log.d(SharePopupHelper.class.getName(),"-----------------------------width:"+widht+":"+activity.getResources().getDimensionPixelOffset(R.dimen.common_dp75)+":"+activity.getResources().getDimensionPixelOffset(R.dimen.common_dp76)+":"+
                activity.getResources().getDimensionPixelOffset(R.dimen.common_dp74));

        // ic_logo is decoded into a bitmap and passed as the fourth argument, where the plain
        // product cards pass null; a fresh bitmap is decoded on each call.
        Bitmap bmpCode = CodeUtils.createImage(codeDrawable, widht, widht,
                BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_logo));
        mImageViewCode.setImageBitmap(bmpCode);

        // The avatar is loaded only for a non-empty URL and is tied to the activity lifecycle
        // through Glide.with(activity).
        if (photoUrl != null && !photoUrl.equals("")) {
            com.bumptech.glide.request.RequestOptions options1 = com.bumptech.glide.request.RequestOptions.centerCropTransform()
                    .error(R.mipmap.ic_default_photo)
                    .priority(com.bumptech.glide.Priority.HIGH)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                    .transform(new CircleCropTransform());
            com.bumptech.glide.Glide.with(activity).load(photoUrl).apply(options1).into(mImageViewUserPhoto);
        }


        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        lp.alpha = 0.2f;
        activity.getWindow().setAttributes(lp);
        popupWindow.setFocusable(false);
        // productName goes to the WeChat and Sina listeners and the QQ listener receives
        // qqCallback; none of these five listener classes is used by another method in this file.
        view.findViewById(R.id.image_close).setOnClickListener(new PopupDismissClick(lp, activity));
        mLinearLayoutSavePhoto.setOnClickListener(new SaveImageListener(lp, activity, mLinearLayoutOne, callback));
        mLinearLayoutShareWx.setOnClickListener(new ScreenshotWeixinShareListener(mLinearLayoutOne, activity, productName, lp, callback));
        mLinearLayoutShareQQ.setOnClickListener(new ShareQqListener(mLinearLayoutOne, qqCallback, activity, lp, callback));
        mLinearLayoutShareSina.setOnClickListener(new ShareSinaListener(mLinearLayoutOne, activity, productName, lp, callback));
        if (activity != null) {
            popupWindow.showAtLocation((View) activity.findViewById(R.id.li_all), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 店主分享弹框
     *
     * @param activity     所在activity
     * @param codeDrawable 二维码内容
     * @param photoUrl     用户头像
     * @param nickName     用户昵称
     * @param photoCommon  背景图片
     * @param qqCallback   QQ分享回调，为空时隐藏QQ和微博分享
     * @param callback     点击回调
     */
    public static void showSharedNewZeroPopup(Activity activity, String codeDrawable, String photoUrl, String nickName, String photoCommon,
                                              final ShareCallback qqCallback, final DialogHelper.ShoppingItemCallback callback) {
        // Same card as showSharedNewPopup from a different layout, with a shorter greeting, no
        // title text, and a background load without options.
        View view = activity.getLayoutInflater().inflate(R.layout.popupwindows_code_shared_new_zero, null);
        ImageView mImageViewCode = (ImageView) view.findViewById(R.id.image_code);
        ImageView mImageViewUserPhoto = (ImageView) view.findViewById(R.id.image_user);
        ImageView mImageViewBg = (ImageView) view.findViewById(R.id.image_bg);

        WindowManager wm = activity.getWindowManager();

        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels - activity.getResources().getDimensionPixelOffset(R.dimen.common_dp30) - activity.getResources().getDimensionPixelOffset(R.dimen.common_dp30);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width * 1269 / 897);
        mImageViewBg.setLayoutParams(params);

        // No RequestOptions here, so the background has no placeholder, error image or explicit
        // cache strategy and shows whatever the layout sets until the load finishes.
        com.bumptech.glide.Glide.with(activity.getApplicationContext()).load(photoCommon).into(mImageViewBg);

        TextView mTextViewNickName = (TextView) view.findViewById(R.id.nick);
        mTextViewNickName.setText("HI,我是店主" + nickName);

        RelativeLayout mLinearLayoutOne = (RelativeLayout) view.findViewById(R.id.re_one);
        LinearLayout mLinearLayoutSavePhoto = (LinearLayout) view.findViewById(R.id.li_save_photo);
        LinearLayout mLinearLayoutShareWx = (LinearLayout) view.findViewById(R.id.li_shared_wx);
        LinearLayout mLinearLayoutShareQQ = (LinearLayout) view.findViewById(R.id.li_shared_qq);
        LinearLayout mLinearLayoutShareSina = (LinearLayout) view.findViewById(R.id.li_shared_sina);

        if (qqCallback == null) {
            mLinearLayoutShareQQ.setVisibility(View.GONE);
            mLinearLayoutShareSina.setVisibility(View.GONE);
        }

        // Same density-scaled common_dp78 QR with the ic_logo centre as showSharedNewPopup.
        int widht = activity.getResources().getDimensionPixelOffset(R.dimen.common_dp78);

        Log.d(SharePopupHelper.class.getName(),"-----------------------------width:"+widht+":"+activity.getResources().getDimensionPixelOffset(R.dimen.common_dp75)+":"+activity.getResources().getDimensionPixelOffset(R.dimen.common_dp76)+":"+
                activity.getResources().getDimensionPixelOffset(R.dimen.common_dp74));

        Bitmap bmpCode = CodeUtils.createImage(codeDrawable, widht, widht,
                BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_logo));
        mImageViewCode.setImageBitmap(bmpCode);

        if (photoUrl != null && !photoUrl.equals("")) {
            com.bumptech.glide.request.RequestOptions options = com.bumptech.glide.request.RequestOptions.centerCropTransform()
                    .error(R.mipmap.ic_default_photo)
                    .priority(com.bumptech.glide.Priority.HIGH)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                    .transform(new CircleCropTransform());
            com.bumptech.glide.Glide.with(activity).load(photoUrl).apply(options).into(mImageViewUserPhoto);
        }


        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        lp.alpha = 0.2f;
        activity.getWindow().setAttributes(lp);
        popupWindow.setFocusable(false);
        // PopupDismissAltListener is shared with showSharedVipNewPopup; the share listeners here
        // receive no title text.
        view.findViewById(R.id.image_close).setOnClickListener(new PopupDismissAltListener(lp, activity));
        mLinearLayoutSavePhoto.setOnClickListener(new SaveImageIndexOneListener(lp, activity, mLinearLayoutOne, callback));
        mLinearLayoutShareWx.setOnClickListener(new ShareWeixinListener(mLinearLayoutOne, activity, lp, callback));
        mLinearLayoutShareQQ.setOnClickListener(new ScreenshotQqShareIndexListener(mLinearLayoutOne, qqCallback, activity, lp, callback));
        mLinearLayoutShareSina.setOnClickListener(new ShareSinaNoTextListener(mLinearLayoutOne, activity, lp, callback));
        if (activity != null) {
            popupWindow.showAtLocation((View) activity.findViewById(R.id.li_all), Gravity.CENTER, 0, 0);
        }
    }


    /**
     * 店铺分享弹框
     *
     * @param activity      所在activity
     * @param qrDrawable    二维码内容
     * @param photoUrl      用户头像
     * @param shopName      店铺名称
     * @param backgroundUrl 顶部背景图片
     * @param width         用于计算图片尺寸的宽度
     * @param qqCallback    QQ分享回调
     * @param callback      点击回调
     */
    public static void showSharedShopPopup(Activity activity, String qrDrawable, String photoUrl, String shopName,
                                          String nickName, String backgroundUrl, int width, final ShareCallback qqCallback,
                                           final DialogHelper.ShoppingItemCallback callback) {

        // Shop card sized from the width argument, with its own top banner ratio and a larger QR
        // than the VIP card.
        View view = activity.getLayoutInflater().inflate(R.layout.popupwindows_code_shared_shop, null);
        ImageView mImageViewCode = (ImageView) view.findViewById(R.id.image_code);
        ImageView mImageViewUserPhoto = (ImageView) view.findViewById(R.id.image_user);
        TextView mTextViewName = (TextView) view.findViewById(R.id.tv_store_name);
        TextView mTextViewStore = (TextView) view.findViewById(R.id.tv_store_shared);
        ImageView mImageViewTop = (ImageView) view.findViewById(R.id.image_top);
        LinearLayout mLinearLayoutShareWx = (LinearLayout) view.findViewById(R.id.li_shared_wx);
        LinearLayout mLinearLayoutShareQQ = (LinearLayout) view.findViewById(R.id.li_shared_qq);
        LinearLayout mLinearLayoutShareSina = (LinearLayout) view.findViewById(R.id.li_shared_sina);

        // tv_store_name shows shopName as given and is never hidden, while tv_store_shared appends
        // a suffix and is hidden for a null or empty shopName.
        mTextViewName.setText(shopName);
        mTextViewStore.setText(shopName + "的店铺");

        if (shopName == null) {
            mTextViewStore.setVisibility(View.GONE);
        } else if (shopName.equals("")) {
            mTextViewStore.setVisibility(View.GONE);
        } else {
            mTextViewStore.setVisibility(View.VISIBLE);
        }

        RelativeLayout mLinearLayoutOne = (RelativeLayout) view.findViewById(R.id.re);
        LinearLayout mLinearLayoutSavePhoto = (LinearLayout) view.findViewById(R.id.li_save_photo);

        // The top image keeps a 120 by 48 ratio at width less two common_dp30 margins; width 1080
        // with common_dp30 at 90 pixels gives 900 by 360.
        RelativeLayout.LayoutParams paramsTop = new RelativeLayout.LayoutParams(width - activity.getResources().getDimensionPixelOffset(R.dimen.common_dp30) * 2,
                (width - activity.getResources().getDimensionPixelOffset(R.dimen.common_dp30) * 2) * 48 / 120);
        mImageViewTop.setLayoutParams(paramsTop);

        // The background loads only when UrlUtils.isEmptyString reports false; otherwise image_top
        // keeps its layout image.
        if (!UrlUtils.isEmptyString(backgroundUrl)) {
            com.bumptech.glide.request.RequestOptions options1 = new com.bumptech.glide.request.RequestOptions()
                    .placeholder(R.mipmap.ic_my_backgroud)
                    .error(R.mipmap.ic_my_backgroud)
                    .priority(com.bumptech.glide.Priority.HIGH)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE);
            com.bumptech.glide.Glide.with(activity.getApplicationContext()).load(backgroundUrl).apply(options1).into(mImageViewTop);
        }


        // The QR side is the common_dp120 dimension in pixels, with ic_logo decoded as the centre
        // image.
        Bitmap bmpCode = CodeUtils.createImage(qrDrawable, activity.getResources().getDimensionPixelOffset(R.dimen.common_dp120),
                activity.getResources().getDimensionPixelOffset(R.dimen.common_dp120),
                BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_logo));

        mImageViewCode.setImageBitmap(bmpCode);

        com.bumptech.glide.request.RequestOptions options = com.bumptech.glide.request.RequestOptions.centerCropTransform()
                .error(R.mipmap.ic_default_photo)
                .priority(com.bumptech.glide.Priority.HIGH)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                .transform(new CircleCropTransform());

        // No URL check on the avatar, so a null or empty URL ends on the default photo error
        // image.
        com.bumptech.glide.Glide.with(activity)
                .load(photoUrl)
                .apply(options)
                .into(mImageViewUserPhoto);

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Alpha 0.1, the stronger fade shared with showSharedVipNewPopup.
        lp.alpha = 0.1f;
        activity.getWindow().setAttributes(lp);
        popupWindow.setFocusable(false);
        view.findViewById(R.id.image_close).setOnClickListener(new PopupDismissListener(lp, activity));
        // The save and share listener classes are the same as in showSharedVipNewPopup, and both
        // pass the RelativeLayout R.id.re, so changes to those classes affect both cards.
        mLinearLayoutSavePhoto.setOnClickListener(new SaveImageCallbackListener(activity, mLinearLayoutOne, lp, callback));
        mLinearLayoutShareWx.setOnClickListener(new WeixinScreenshotShareClick(mLinearLayoutOne, activity, lp, callback));
        mLinearLayoutShareQQ.setOnClickListener(new QqScreenshotShareClick(mLinearLayoutOne, qqCallback, activity, lp, callback));
        mLinearLayoutShareSina.setOnClickListener(new SinaScreenshotShareClick(mLinearLayoutOne, activity, lp, callback));

        if (activity != null) {
            popupWindow.showAtLocation((View) activity.findViewById(R.id.li_all), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 优惠券列表
     *
     * @param activity 所在activity
     * @param list     优惠券列表
     * @param callback 优惠券点击回调
     */
    public static void showCouponPopup(Activity activity, List<GainCouponVO> list, int shopGoodNum, final CouponCallback2 callback) {
        // The coupon layout is shown full screen with no background drawable, no focus setting and
        // no window fade, unlike the share cards.
        View view = activity.getLayoutInflater().inflate(R.layout.popup_coupon_bottom, null);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.recycler_view);
        // The adapter gets the activity's base context and the caller's CouponCallback2; the list
        // is handed over once it is attached, and LinearLayoutManager lays the coupons out
        // vertically by default.
        final CouponAdapter mCouponAdapter = new CouponAdapter(activity.getBaseContext(), callback);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(mCouponAdapter);
        mCouponAdapter.setList(list);

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // CouponPopupCloseListener is built with no arguments, so it receives neither the activity
        // nor this popup.
        view.findViewById(R.id.image_close).setOnClickListener(new CouponPopupCloseListener());

        if (activity != null) {
            // Anchored to R.id.li_all, like the share cards, so the activity layout must contain
            // that view.
            popupWindow.showAtLocation((View) activity.findViewById(R.id.li_all), Gravity.CENTER, 0, 0);
        }
    }

}
