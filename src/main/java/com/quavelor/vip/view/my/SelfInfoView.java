/*
 * Fills the profile summary from UserInfo.getUser(). initWidget looks up the avatar and text rows,
 * initDate writes the nickname, birthday, gender and receive address, and setImagePhoto loads the
 * avatar with a circle crop. A text field that UrlUtils.isEmptyString reports as empty shows
 * placeholder text in grey #999999; otherwise the value shows in dark #333333. Both fill methods
 * use fields set in initWidget, so it must run first.
 */
package com.quavelor.vip.view.my;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.UserInfo;
import com.kymjs.themvp.dialog.CircleCropTransform;
import com.kymjs.themvp.dialog.ImageLoader;
import com.kymjs.themvp.dialog.UrlUtils;
import com.kymjs.themvp.view.AppDelegate;

public class SelfInfoView extends AppDelegate {
    private ImageView image_photo;
    private TextView tv_nick_name;
    private TextView tv_birth;
    private TextView tv_sex;
    private TextView tv_aire;
    private TextView tv_receive_address;

    /**
     * Reads UserInfo.getUser() again for each field, so it reflects the user's state at call time
     * and can be called again to refresh.
     */
    public void initDate() {
        if (UrlUtils.isEmptyString(UserInfo.getUser().getNickName())) {
            tv_nick_name.setText("未编辑昵称");
            tv_nick_name.setTextColor(Color.parseColor("#999999"));
        }else {
            tv_nick_name.setText(UserInfo.getUser().getNickName());
            tv_nick_name.setTextColor(Color.parseColor("#333333"));
        }
        if (UrlUtils.isEmptyString(UserInfo.getUser().getBirthday())) {
            tv_birth.setText("未填写");
            tv_birth.setTextColor(Color.parseColor("#999999"));
        }else {
            tv_birth.setText(UserInfo.getUser().getBirthday());
            tv_birth.setTextColor(Color.parseColor("#333333"));
        }
        // Gender is a string code: "1" gives 男, "2" gives 女, and any other non-null value gives
        // 保密. When it is null, tv_sex keeps whatever text it already had and its color is never
        // changed.
        if (UserInfo.getUser().getGander()!=null) {
            if (UserInfo.getUser().getGander().equals("1")) {
                tv_sex.setText("男");
            }else if (UserInfo.getUser().getGander().equals("2")){
                tv_sex.setText("女");
            }else {
                tv_sex.setText("保密");
            }
        }

        if (UrlUtils.isEmptyString(UserInfo.getUser().getReceiveAddress())) {
            tv_receive_address.setText("未填写");
            tv_receive_address.setTextColor(Color.parseColor("#999999"));
        }else {
            tv_receive_address.setText(UserInfo.getUser().getReceiveAddress());
            tv_receive_address.setTextColor(Color.parseColor("#333333"));
        }

    }

    @Override
    public void initWidget() {
        super.initWidget();
        image_photo = get(R.id.image_photo);
        tv_nick_name = get(R.id.tv_nick_name);
        tv_birth = get(R.id.tv_birth);
        tv_sex = get(R.id.tv_sex);
        tv_aire = get(R.id.tv_aire);
        tv_receive_address = get(R.id.tv_receive_address);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.view_self_info;
    }

    public void setImagePhoto(String address) {
        if (TextUtils.isEmpty(address)){
            ImageLoader.loadImage(getActivity().getApplicationContext(), "http://media.shop.example" + UserInfo.getUser().getHeadImg(), -1, -1, new CircleCropTransform(), true,
                    image_photo);
        }else {
            ImageLoader.loadImage(getActivity().getApplicationContext(), "http://media.shop.example" + address, -1, -1, new CircleCropTransform(), true,
                    image_photo);
        }
    }
}
