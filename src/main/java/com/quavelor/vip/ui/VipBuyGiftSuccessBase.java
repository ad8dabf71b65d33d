/*
 * Lays out a gift-purchase success screen whose images are sized from the screen width and fixed
 * aspect ratios. onCreate first measures the display into the static Constants width, height and
 * width_ban, and then calls imageUI. That order matters because imageUI reads Constants.width.
 * onSaveInstanceState and onRestoreInstanceState carry the three values across recreation, and a
 * tap on image_three opens an app store prompt through DialogHelper.
 */
package com.quavelor.vip.ui;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quavelor.vip.R;
import com.quavelor.vip.constants.Constants;
import com.quavelor.vip.view.VipBuyGiftSuccessView;
import com.kymjs.themvp.base.BaseActivity;
import com.kymjs.themvp.dialog.DialogHelper;
import com.kymjs.themvp.utils.view.LogUtils;

public class VipBuyGiftSuccessBase extends BaseActivity<VipBuyGiftSuccessView> implements View.OnClickListener {


    private ImageView image_top;
    private ImageView image_one;
    private ImageView image_two;
    private ImageView image_three;
    private ImageView image_four;
    private RelativeLayout re_bg;
    private RelativeLayout re_test;


    /**
     * Gives each image a size from one measured side and its image ratio, then stacks them with
     * RelativeLayout rules: image_top above image_one above the centred image_two, then
     * image_three and image_four below it.
     */
    private void imageUI() {
        image_top = viewDelegate.get(R.id.image_top);
        image_one = viewDelegate.get(R.id.image_one);
        image_two = viewDelegate.get(R.id.image_two);
        image_three = viewDelegate.get(R.id.image_three);
        image_four = viewDelegate.get(R.id.image_four);
        re_bg = viewDelegate.get(R.id.re_bg);
        re_test = viewDelegate.get(R.id.re_test);

        //背景适配1050*960
        int bg_width = Constants.width - getResources().getDimensionPixelOffset(R.dimen.common_dp30);
        // Width is the screen minus 30 dp and height keeps the 1050:960 ratio; e.g. 1080 px wide
        // with 30 dp = 90 px gives 990 by 905, since 990 * 960 / 1050 truncates 905.1.
        RelativeLayout.LayoutParams bg_width_param = new RelativeLayout.LayoutParams(bg_width,
                bg_width * 960 / 1050);
        bg_width_param.addRule(RelativeLayout.CENTER_IN_PARENT);
        image_two.setLayoutParams(bg_width_param);

        //适配第二个标示*81
        int param_one = getResources().getDimensionPixelOffset(R.dimen.common_dp25);
        // Multiplying before dividing keeps integer precision; e.g. a 25 dp height of 75 px gives
        // 75 * 765 / 81 = 708 px wide.
        RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(param_one * 765 / 81,
                param_one);
        param1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        param1.addRule(RelativeLayout.ABOVE, R.id.image_two);
        param1.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.common_dp25), 0,
                getResources().getDimensionPixelOffset(R.dimen.common_dp30));
        image_one.setLayoutParams(param1);

        //适配第一个标示*126
        int param_two = getResources().getDimensionPixelOffset(R.dimen.common_dp42);
        RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(param_two * 510 / 126,
                param_two);
        param2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Placed above image_one, which itself sits above image_two, so the three stack upward
        // from the centred background.
        param2.addRule(RelativeLayout.ABOVE, R.id.image_one);
        image_top.setLayoutParams(param2);

        //适配第三个标示*213
        int param_three = getResources().getDimensionPixelOffset(R.dimen.common_dp50);
        RelativeLayout.LayoutParams param3 = new RelativeLayout.LayoutParams(param_three * 558 / 213,
                param_three);
        param3.addRule(RelativeLayout.CENTER_HORIZONTAL);
        param3.addRule(RelativeLayout.BELOW, R.id.image_two);
        param3.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.album_dp_15), 0, 0);
        image_three.setLayoutParams(param3);

        //适配第四个标示*159
        RelativeLayout.LayoutParams param4 = new RelativeLayout.LayoutParams(param_two * 504 / 159,
                param_two);
        // image_four reuses the 42 dp height of image_top with a 504:159 width ratio, and it sits
        // below image_three.
        param4.addRule(RelativeLayout.CENTER_HORIZONTAL);
        param4.addRule(RelativeLayout.BELOW, R.id.image_three);
        param4.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.common_dp8), 0, 0);
        image_four.setLayoutParams(param4);

    }


    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // image_three is the only view given a click listener here.
        viewDelegate.setOnClickListener(this, R.id.image_three);
    }

    @Override
    protected Class<VipBuyGiftSuccessView> getDelegateClass() {
        return VipBuyGiftSuccessView.class;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_three:
                // The toast is shown from the confirm callback passed for the "com.quavelor.shop"
                // package.
                DialogHelper.openAppStore(this, null, "com.quavelor.shop", new DialogHelper.ConfirmCallback() {
                    @Override
                    public void onClick() {
                        Toast.makeText(VipBuyGiftSuccessBase.this, "请前往app打开应用", Toast.LENGTH_SHORT).show();
                    }
                });
                break;


        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager wm = this.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Measured here, before imageUI runs, because the background width is derived from
        // Constants.width.
        Constants.width = dm.widthPixels;
        Constants.height = dm.heightPixels;
        // width_ban is half the screen width less two dp_10 gaps; e.g. 1080 px with dp_10 = 30 px
        // gives 540 - 60 = 480.
        Constants.width_ban = (Constants.width / 2 - getResources().getDimensionPixelOffset(R.dimen.dp_10) * 2);
        LogUtils.log("Advicertisement", "Constants.width:" + Constants.height + ":" + dm.densityDpi + ":" + dm.density + ":" + dm.scaledDensity);
        imageUI();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onCreate, so the saved values are only used when no freshly measured
        // size is present.
        if (Constants.width == 0) {
            Constants.height = savedInstanceState.getInt("height");
            Constants.width_ban = savedInstanceState.getInt("width_ban");
            Constants.width = savedInstanceState.getInt("width");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the three statics lets onRestoreInstanceState put them back when they read 0
        // after the activity is recreated.
        outState.putInt("height", Constants.height);
        outState.putInt("width_ban", Constants.width_ban);
        outState.putInt("width", Constants.width);
    }

}
