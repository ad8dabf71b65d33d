/*
 * Click listener for the banner's button page; each click calls onClick on the adapter's stored
 * BannerActionListener, with no arguments.
 */
package com.kymjs.themvp.adapter;

import android.view.View;

class BannerClickListener2 implements View.OnClickListener {
    final BannerPagerAdapter3 pagerAdapter;

    BannerClickListener2(BannerPagerAdapter3 pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void onClick(View view) {
        pagerAdapter.listener.onClick();
    }
}
