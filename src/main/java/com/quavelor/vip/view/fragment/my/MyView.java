/*
 * Fills the older personal center screen from the shared UserInfo user. initWidget looks up the
 * views, and setLoginVisialbe switches between the login prompt and the logged-in panels. initData
 * loads the avatar and then the name, masked phone and three order badges. The only state kept is
 * headImage, the last avatar path sent to Glide; every other value is read from UserInfo.getUser()
 * at call time. initWidget must run before the other methods, whose view fields are null until
 * then.
 */
package com.quavelor.vip.view.fragment.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Description: 我的Fragment
 */

public class MyView extends AppDelegate {
    private RelativeLayout frame, had_login_re;
    private LinearLayout go_login_li, had_login_li;
    private ImageView image_phone;
    private TextView tv_name, tv_phone, tv_display_one, tv_display_two, tv_display_three;

    /**
     * Head image path last sent to Glide. It is null until a non-empty path loads, and again after
     * an empty or null one, and it lets an unchanged avatar skip a reload.
     */
    private String headImage = null;

    /**
     * Views are found once by id here, and every later method depends on these fields being set.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        frame = (RelativeLayout) get(R.id.frame);
        had_login_re = (RelativeLayout) get(R.id.had_login_re);
        go_login_li = (LinearLayout) get(R.id.go_login_li);
        had_login_li = (LinearLayout) get(R.id.had_login_li);
        image_phone = (ImageView) get(R.id.image_phone);
        tv_name = (TextView) get(R.id.tv_name);
        tv_phone = (TextView) get(R.id.tv_phone);
        tv_display_one = (TextView) get(R.id.tv_display_one);
        tv_display_two = (TextView) get(R.id.tv_display_two);
        tv_display_three = (TextView) get(R.id.tv_display_three);
    }

    /**
     * When true, it hides the frame and the login prompt and shows both logged-in layouts. When
     * false, it does the reverse and also hides the three badges, so no earlier counts stay
     * visible.
     */
    public void setLoginVisialbe(boolean flag) {
        if (flag) {
            frame.setVisibility(View.GONE);
            go_login_li.setVisibility(View.GONE);
            had_login_li.setVisibility(View.VISIBLE);
            had_login_re.setVisibility(View.VISIBLE);
        } else {
            frame.setVisibility(View.VISIBLE);
            go_login_li.setVisibility(View.VISIBLE);
            had_login_li.setVisibility(View.GONE);
            had_login_re.setVisibility(View.GONE);
            tv_display_one.setVisibility(View.GONE);
            tv_display_two.setVisibility(View.GONE);
            tv_display_three.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the avatar from the head image path appended to the fixed image host, with a circle
     * crop. A non-empty path loads only when it differs from headImage. An empty or null path
     * clears headImage and loads with ic_default_photo as the placeholder and error image. No
     * background or padding is changed here.
     */
    private void updatePhoto() {
        if (UserInfo.getUser().getHeadImg() != null) {
            if (!UserInfo.getUser().getHeadImg().equals("")) {
                // Example: with headImage "a.png", a new path "a.png" sends no request, while
                // "b.png" loads and becomes the cached path.
                if (headImage != null) {
                    if (!headImage.equals(UserInfo.getUser().getHeadImg())) {
                        headImage = UserInfo.getUser().getHeadImg();

                        Glide.with(getActivity().getApplicationContext()).load("http://images.example" + UserInfo.getUser().getHeadImg())
                                .centerCrop()
                                .transform(new CircleCropTransform())
                                .into(image_phone);

                    }
                } else {
                    headImage = UserInfo.getUser().getHeadImg();
                    Glide.with(getActivity().getApplicationContext()).load("http://images.example" + UserInfo.getUser().getHeadImg())
                            .centerCrop()
                            .transform(new CircleCropTransform())
                            .into(image_phone);
                }
            } else {
                // Clearing the cache makes the next non-empty path load even if it equals the last
                // one shown.
                headImage = null;
                Glide.with(getActivity().getApplicationContext()).load("http://images.example" + UserInfo.getUser().getHeadImg())
                        .centerCrop()
                        .transform(new CircleCropTransform())
                        .placeholder(R.mipmap.ic_default_photo)
                        .error(R.mipmap.ic_default_photo)
                        .into(image_phone);
            }

        } else {
            headImage = null;
            Glide.with(getActivity().getApplicationContext()).load("http://images.example" + UserInfo.getUser().getHeadImg())
                    .centerCrop()
                    .transform(new CircleCropTransform())
                    .placeholder(R.mipmap.ic_default_photo)
                    .error(R.mipmap.ic_default_photo)
                    .into(image_phone);
        }
    }

    /**
     * Blanks only the name and phone; the avatar and badges keep their last state.
     */
    public void clearData() {
        tv_name.setText("");
        tv_phone.setText("");
    }

    /**
     * Loads the avatar first, then the texts and badges; both steps read the user from UserInfo.
     */
    public void initData() {
        updatePhoto();

        initStatus();
    }

    /**
     * Writes the name, falling back to a fixed label when the nickname is empty, and the phone
     * masked by PhoneUtils.hidePhone, then sets each badge.
     */
    public void initStatus() {
        if (UrlUtils.isEmptyString(UserInfo.getUser().getNickName())) {
            tv_name.setText("未设置昵称");
        } else {
            tv_name.setText(UserInfo.getUser().getNickName());
        }
        tv_phone.setText(PhoneUtils.hidePhone(UserInfo.getPHONE()));

        // Each badge shows only when its count is non-null and not the exact string "0". For
        // example, "5" shows the badge with that text, while "0" or null hides it.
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
    }


    @Override
    public int getRootLayoutId() {
        return R.layout.view_my;
    }
}
