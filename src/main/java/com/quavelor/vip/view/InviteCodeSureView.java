/*
 * Shows the result of an invite-code check for a shop. initWidget caches the text views, image and
 * button from the inflated layout. inviteShopCheck then fills them from an InviteShopVO plus the
 * code the user entered. inviteShopCheck must come after initWidget, because until then the cached
 * fields are still null.
 */
package com.quavelor.vip.view;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.InviteShopVO;
import com.kymjs.themvp.dialog.PhoneUtils;
import com.kymjs.themvp.dialog.UrlUtils;
import com.kymjs.themvp.view.AppDelegate;

public class InviteCodeSureView extends AppDelegate {
    private TextView invite_code_tv;
    private TextView tv_name;
    private TextView tv_real_name;
    private TextView tv_relate;
    private TextView tv_shop_name;
    private ImageView image_photo;
    private Button bt_sure;



    @Override
    public void initWidget() {
        super.initWidget();
         invite_code_tv = get(R.id.invite_code_tv);
          tv_name = get(R.id.tv_name);
         tv_real_name = get(R.id.tv_real_name);
         tv_relate = get(R.id.tv_relate);
         tv_shop_name = get(R.id.tv_shop_name);
        image_photo= get(R.id.image_photo);
        bt_sure=get(R.id.bt_sure);
    }

    /**
     * The owner name and phone are shown masked, and the store name is shown as given. The head
     * image is requested only when its path is non-null and non-empty; otherwise image_photo keeps
     * whatever it last showed.
     */
    public void inviteShopCheck(InviteShopVO vo, String inviteCode){
        invite_code_tv.setText(inviteCode);
        tv_name.setText(vo.getNickName());
        // Masks the owner's real name, keeping only the first character
        tv_real_name.setText("店主姓名：" +  (UrlUtils.isEmptyString(vo.getRealName()) ? "" : (vo.getRealName().substring(0, 1) + (vo.getRealName().length()==2? "*": "**"))));
        tv_relate.setText("联系方式：" + PhoneUtils.hidePhone(vo.getPhone()));
        tv_shop_name.setText("店铺名称："+vo.getStoreName());
        if (vo.getHeadImg()!=null&& !vo.getHeadImg().equals("")){
            // Using the application context ties the Glide request to the app's lifetime rather
            // than this activity's. The stored path is appended to a fixed image host to form the
            // load address.
            Glide.with(getActivity().getApplicationContext())
                    .load("http://images.example" + vo.getHeadImg()).into(image_photo);
        }

    }

    @Override
    public int getRootLayoutId() {
        return R.layout.view_invite_code_sure;
    }
}
