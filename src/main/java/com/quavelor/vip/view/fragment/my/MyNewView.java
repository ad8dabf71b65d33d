/*
 * Fills the personal center screen from the shared UserInfo user. initWidget looks up the views
 * once. initData then loads the avatar and writes the name, masked phone, shop name, balance,
 * coupon count, order badges and the two shop entry tiles. initExitData puts the same views back
 * into a logged-out state and clears the cached avatar path, so the next initData reloads the
 * photo. Every value is read from UserInfo.getUser() at call time, and only headImage is kept
 * between calls. initWidget must run before the other methods, because the view fields are null
 * until it does.
 */
package com.quavelor.vip.view.fragment.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.UserInfo;
import com.kymjs.themvp.dialog.CircleCropTransform;
import com.kymjs.themvp.dialog.PhoneUtils;
import com.kymjs.themvp.dialog.UrlUtils;
import com.kymjs.themvp.view.AppDelegate;

/**
 * Description: 新的个人中心的UI
 */

public class MyNewView extends AppDelegate {

    private RelativeLayout frame, had_login_re;
    private ImageView image_phone,image_open_shop,image_shop_select;
    private TextView tv_open_shop,tv_shop_select,tv_name, tv_phone, tv_display_one, tv_display_two, tv_display_three,tv_store,tv_open_store,tv_quavelor_price,tv_quavelor_price_unit,
    tv_coupon_count,tv_coupon_count_unit;

    /**
     * Head image path last sent to Glide. It is null until a non-empty path loads, after an empty
     * or null path and after logout, and
     * it lets an unchanged avatar skip a reload.
     */
    private String headImage = null;

    /**
     * Each view is found once here by id. The fields stay null before this runs, so calling
     * clearData, initData or initExitData earlier would fail.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        frame = (RelativeLayout) get(R.id.frame);
        had_login_re = (RelativeLayout) get(R.id.had_login_re);
        image_phone = (ImageView) get(R.id.image_phone);
        tv_name = (TextView) get(R.id.tv_name);
        tv_phone = (TextView) get(R.id.tv_phone);
        tv_display_one = (TextView) get(R.id.tv_display_one);
        tv_display_two = (TextView) get(R.id.tv_display_two);
        tv_store = (TextView) get(R.id.tv_store);
        tv_display_three = (TextView) get(R.id.tv_display_three);
        tv_open_store = (TextView) get(R.id.tv_open_store);
        tv_quavelor_price = (TextView) get(R.id.tv_quavelor_price);
        tv_coupon_count_unit = (TextView) get(R.id.tv_coupon_count_unit);
        tv_coupon_count = (TextView) get(R.id.tv_coupon_count);
        tv_quavelor_price_unit = (TextView) get(R.id.tv_quavelor_price_unit);

        image_shop_select = (ImageView) get(R.id.image_shop_select);
        tv_shop_select = (TextView) get(R.id.tv_shop_select);
        tv_open_shop = (TextView) get(R.id.tv_open_shop);
        image_open_shop = (ImageView) get(R.id.image_open_shop);
    }

    public void setLoginVisialbe(boolean flag) {
    }

    /**
     * Loads the avatar from the head image path appended to the fixed image host, with a circle
     * crop. A non-empty path loads only when it differs from headImage, and it gets a white circle
     * background with common_sp3 padding on each side. An empty or null path clears headImage and
     * falls back to the default icon with no padding.
     */
    private void updatePhoto() {
        if (UserInfo.getUser().getHeadImg() != null) {
            if (!UserInfo.getUser().getHeadImg().equals("")) {
                // Example: if headImage is "a.png" and the new path is "a.png", no request is
                // sent. A new path "b.png" reloads the photo and caches "b.png".
                if (headImage != null) {
                    if (!headImage.equals(UserInfo.getUser().getHeadImg())) {
                        headImage = UserInfo.getUser().getHeadImg();
                        // The padding set below insets the cropped photo, so this circular
                        // background shows around its edge.
                        image_phone.setBackgroundResource(R.drawable.image_circle_fff_new);
                        Glide.with(getActivity().getApplicationContext()).load("http://images.example" + UserInfo.getUser().getHeadImg())
                                .centerCrop()
                                .transform(new CircleCropTransform())
                                .into(image_phone);
                        image_phone.setPadding(image_phone.getResources().getDimensionPixelOffset(R.dimen.common_sp3), image_phone.getResources().getDimensionPixelOffset(R.dimen.common_sp3),
                                image_phone.getResources().getDimensionPixelOffset(R.dimen.common_sp3), image_phone.getResources().getDimensionPixelOffset(R.dimen.common_sp3));
                    }
                } else {
                    // This is the first non-empty path since start, logout or an empty path, so it
                    // always loads and is cached.
                    headImage = UserInfo.getUser().getHeadImg();
                    image_phone.setBackgroundResource(R.drawable.image_circle_fff_new);
                    Glide.with(getActivity().getApplicationContext()).load("http://images.example" + UserInfo.getUser().getHeadImg())
                            .centerCrop()
                            .transform(new CircleCropTransform())
                            .into(image_phone);
                    image_phone.setPadding(image_phone.getResources().getDimensionPixelOffset(R.dimen.common_sp3), image_phone.getResources().getDimensionPixelOffset(R.dimen.common_sp3),
                            image_phone.getResources().getDimensionPixelOffset(R.dimen.common_sp3), image_phone.getResources().getDimensionPixelOffset(R.dimen.common_sp3));
                }
            } else {
                // Resetting the cache here means a later non-empty path loads even if it matches
                // the one shown before.
                headImage = null;
                Glide.with(getActivity().getApplicationContext()).load("http://images.example" + UserInfo.getUser().getHeadImg())
                        .centerCrop()
                        .transform(new CircleCropTransform())
                        .placeholder(R.mipmap.ic_quavelor_default_new)
                        .error(R.mipmap.ic_quavelor_default_new)
                        .into(image_phone);
                // The default icon uses no padding, which undoes any inset left by a previously
                // loaded photo.
                image_phone.setPadding(0, 0, 0, 0);
            }

        } else {
            // Same fallback as the empty-path branch: the cache is cleared and the default icon is
            // shown without padding.
            headImage = null;
            Glide.with(getActivity().getApplicationContext()).load("http://images.example" + UserInfo.getUser().getHeadImg())
                    .centerCrop()
                    .transform(new CircleCropTransform())
                    .placeholder(R.mipmap.ic_quavelor_default_new)
                    .error(R.mipmap.ic_quavelor_default_new)
                    .into(image_phone);
            image_phone.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Blanks only the name and phone. The avatar, badges, balance and shop tiles keep their last
     * values.
     */
    public void clearData() {
        tv_name.setText("");
        tv_phone.setText("");
    }

    /**
     * Refreshes the avatar first, then every text, badge and tile, all read from the current
     * UserInfo user.
     */
    public void initData() {
        updatePhoto();

        initStatus();
    }

    /**
     * Shows the logged-out state: placeholder texts, dashes for balance and coupons, empty units,
     * hidden badges, and the bundled tile icons and titles.
     */
    public void initExitData(){
        tv_name.setText("未登录");
        tv_phone.setText("点击头像登录");
        image_phone.setImageResource(R.mipmap.ic_quavelor_default_new);
        // Cleared so that logging in again reloads the avatar even when its path is unchanged.
        headImage = null;
        tv_store.setText("");
        tv_open_store.setText("");
        tv_quavelor_price.setText("--");
        tv_quavelor_price_unit.setText("");
        tv_coupon_count.setText("--");
        tv_coupon_count_unit.setText("");
        tv_display_one.setVisibility(View.GONE);
        tv_display_two.setVisibility(View.GONE);
        tv_display_three.setVisibility(View.GONE);
        // initStatus replaces these icons and titles only when the user's values are non-empty, so
        // otherwise these defaults remain.
        image_open_shop.setImageResource(R.mipmap.ic_quavelor_new_iwant_store);
        image_shop_select.setImageResource(R.mipmap.ic_quavelor_store_new_choise);
        tv_open_shop.setText("我要开店");
        tv_shop_select.setText("店主精选");
    }

    /**
     * Writes every text and badge from the current user. The nickname falls back to a fixed label
     * when empty, the phone is masked by PhoneUtils.hidePhone, and fixed units are set beside the
     * balance and coupon numbers.
     */
    public void initStatus() {
        if (UrlUtils.isEmptyString(UserInfo.getUser().getNickName())) {
            tv_name.setText("未设置昵称");
        } else {
            tv_name.setText(UserInfo.getUser().getNickName());
        }
        tv_phone.setText(PhoneUtils.hidePhone(UserInfo.getPHONE()));
        tv_store.setText(UserInfo.getUser().getShopName()+"的店");
        tv_quavelor_price.setText(UserInfo.getUser().getQuavelorCoin());
        tv_quavelor_price_unit.setText("元");
        tv_coupon_count.setText(UserInfo.getUser().getCoupon());
        tv_coupon_count_unit.setText("张");


        tv_open_store.setText(UserInfo.getUser().getOpenShopRewardContent());
        // A badge shows only when its count is non-null and not the exact string "0". For example,
        // "3" shows the badge with that text, while "0" or null hides it. The same rule repeats
        // for the two badges below.
        if (UserInfo.getUser().getWaitPay() != null) {
            if (!UserInfo.getUser().getWaitPay().equals("0")) {
                tv_display_one.setVisibility(View.VISIBLE);
                tv_display_one.setText(UserInfo.getUser().getWaitPay());
            } else {
                tv_display_one.setVisibility(View.GONE);
            }
        } else {
            tv_display_one.setVisibility(View.GONE);
        }
        if (UserInfo.getUser().getWaitSend() != null) {
            if (!UserInfo.getUser().getWaitSend().equals("0")) {
                tv_display_two.setVisibility(View.VISIBLE);
                tv_display_two.setText(UserInfo.getUser().getWaitSend());
            } else {
                tv_display_two.setVisibility(View.GONE);
            }
        } else {
            tv_display_two.setVisibility(View.GONE);
        }
        if (UserInfo.getUser().getWaitAccept() != null) {
            if (!UserInfo.getUser().getWaitAccept().equals("0")) {
                tv_display_three.setVisibility(View.VISIBLE);
                tv_display_three.setText(UserInfo.getUser().getWaitAccept());
            } else {
                tv_display_three.setVisibility(View.GONE);
            }
        } else {
            tv_display_three.setVisibility(View.GONE);
        }
        // A tile image loads only for a non-empty path; otherwise the view keeps the icon it
        // already has. The bundled icon serves as placeholder and as the error image.
        if(!UrlUtils.isEmptyString(UserInfo.getUser().getOpenShopImg())){
            Glide.with(getActivity().getApplicationContext())
                    .load("http://images.example"+UserInfo.getUser().getOpenShopImg())
                    .placeholder(R.mipmap.ic_quavelor_new_iwant_store).error(R.mipmap.ic_quavelor_new_iwant_store)
                    .into(image_open_shop);
        }
        if(!UrlUtils.isEmptyString(UserInfo.getUser().getShopSeletedImg())){
            Glide.with(getActivity().getApplicationContext())
                    .load("http://images.example"+UserInfo.getUser().getShopSeletedImg())
                    .placeholder(R.mipmap.ic_quavelor_store_new_choise).error(R.mipmap.ic_quavelor_store_new_choise)
                    .into(image_shop_select);
        }


        // Like the images above, titles change only when the user's value is non-empty, so an
        // empty title keeps the earlier text.
        if(!UrlUtils.isEmptyString(UserInfo.getUser().getOpenShopTitle())){
            tv_open_shop.setText(UserInfo.getUser().getOpenShopTitle());
        }

        if(!UrlUtils.isEmptyString(UserInfo.getUser().getShopSeletedTitle())){
            tv_shop_select.setText(UserInfo.getUser().getShopSeletedTitle());
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.view_my_new;
    }
}
