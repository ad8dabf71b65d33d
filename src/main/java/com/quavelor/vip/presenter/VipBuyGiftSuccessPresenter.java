/*
 * Shows a purchase-success screen whose images are sized from the screen width with fixed aspect
 * ratios. onCreate measures the display into the static AppConfig fields before initViews, which
 * reads AppConfig.screenWidth for the centre image, so that order is required. The images are
 * chained vertically with RelativeLayout rules around the centred image_two. Tapping image_three
 * calls i.a, and the state callbacks carry the AppConfig sizes across recreation.
 */
package com.quavelor.vip.presenter;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quavelor.vip.R;
import com.quavelor.vip.config.AppConfig;
import com.quavelor.vip.delegate.BuyGiftSuccessView;
import com.kymjs.themvp.presenter.ActivityPresenter;
import com.kymjs.themvp.utils.i;

public class VipBuyGiftSuccessPresenter extends ActivityPresenter<BuyGiftSuccessView> implements View.OnClickListener {
    private RelativeLayout testLayout, bgLayout;
    private ImageView imageOne, imageTwo, imageThree, imageFour, imageTop;

    @Override
    protected Class<BuyGiftSuccessView> a() {
        return BuyGiftSuccessView.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager wm = getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        AppConfig.screenWidth = dm.widthPixels;//屏幕宽度
        AppConfig.screenHeight = dm.heightPixels;//高度
        // Half the width less two dp_10 gaps: a 1080 px screen with dp_10 of 30 px gives 540 - 60
        // = 480.
        AppConfig.halfWidth = AppConfig.screenWidth / 2 - 2 * getResources().getDimensionPixelOffset(R.dimen.dp_10);
        initViews();
    }

    private void initViews() {
        imageTop = h_3.b(R.id.image_top);
        imageOne = h_3.b(R.id.image_one);
        imageTwo = h_3.b(R.id.image_two);
        imageThree = h_3.b(R.id.image_three);
        imageFour = h_3.b(R.id.image_four);
        bgLayout = h_3.b(R.id.re_bg);
        testLayout = h_3.b(R.id.re_test);
        // Multiplying before dividing keeps integer precision: width 1080 and common_dp30 of 90 px
        // give 990, and height 990 * 960 / 1050 = 905.
        int widthTwo = AppConfig.screenWidth - getResources().getDimensionPixelOffset(R.dimen.common_dp30);
        RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(widthTwo, widthTwo * 960 / 1050);
        topParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageTwo.setLayoutParams(topParams);
        // Each remaining image has a fixed dimen height and a width scaled from it, 765/81 here;
        // imageTop sits above imageOne, which sits above imageTwo, and imageThree and imageFour
        // follow below it.
        int width = getResources().getDimensionPixelOffset(R.dimen.common_dp25);
        RelativeLayout.LayoutParams oneParams = new RelativeLayout.LayoutParams(width * 765 / 81, width);
        oneParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        oneParams.addRule(RelativeLayout.ABOVE, R.id.image_two);
        oneParams.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.common_dp25), 0, getResources().getDimensionPixelOffset(R.dimen.common_dp30));
        imageOne.setLayoutParams(oneParams);
        int height = getResources().getDimensionPixelOffset(R.dimen.common_dp42);
        RelativeLayout.LayoutParams topLineParams = new RelativeLayout.LayoutParams(height * 510 / 126, height);
        topLineParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        topLineParams.addRule(RelativeLayout.ABOVE, R.id.image_one);
        imageTop.setLayoutParams(topLineParams);
        int widthThree = getResources().getDimensionPixelOffset(R.dimen.common_dp50);
        RelativeLayout.LayoutParams threeParams = new RelativeLayout.LayoutParams(widthThree * 558 / 213, widthThree);
        threeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        threeParams.addRule(RelativeLayout.BELOW, R.id.image_two);
        threeParams.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.album_dp_15), 0, 0);
        imageThree.setLayoutParams(threeParams);

        // Reuses the common_dp42 height from imageTop with a 504/159 ratio.
        RelativeLayout.LayoutParams fourParams = new RelativeLayout.LayoutParams(height * 504 / 159, height);
        fourParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        fourParams.addRule(RelativeLayout.BELOW, R.id.image_three);
        fourParams.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.common_dp8), 0, 0);
        imageFour.setLayoutParams(fourParams);
    }

    @Override
    protected void d() {
        super.d();
        // Passes this presenter and R.id.image_three to h_3.a; onClick handles that id.
        h_3.a(this, R.id.image_three);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_three:
                // The callback given to i.a only shows a short toast.
                i.a(this, null, "com.quavelor.shop", new i.b_2() {
                    @Override
                    public void a() {
                        Toast.makeText(VipBuyGiftSuccessPresenter.this, "请前往app打开应用", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Key names must match those read in onRestoreInstanceState; width_ban holds halfWidth.
        outState.putInt("height", AppConfig.screenHeight);
        outState.putInt("width_ban", AppConfig.halfWidth);
        outState.putInt("width", AppConfig.screenWidth);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate has measured again, so the saved values are copied back only when
        // width or height is still zero.
        if (AppConfig.screenWidth == 0 || AppConfig.screenHeight == 0) {
            AppConfig.screenHeight = savedInstanceState.getInt("height");
            AppConfig.halfWidth = savedInstanceState.getInt("width_ban");
            AppConfig.screenWidth = savedInstanceState.getInt("width");
        }
    }
}
