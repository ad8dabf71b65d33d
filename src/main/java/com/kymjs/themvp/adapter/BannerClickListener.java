/*
 * Handles a tap on one banner page. It forwards that banner's fields to the jump listener only
 * when all of these hold: the mode is not 3, the adapter holds banners, this banner has a target
 * id, and a listener is set.
 */
package com.kymjs.themvp.adapter;

import android.view.View;

class BannerClickListener implements View.OnClickListener {
    final BannerPagerAdapter2 owner;
    final int position;

    BannerClickListener(final BannerPagerAdapter2 owner, final int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.mode != 3) {
            if (owner.banners.size() > 0) {
                if (owner.banners.get(position).getTargetId() != null) {
                    // The last argument is 1-based, so the first banner reports position 1.
                    if (owner.jumpListener != null)
                        owner.jumpListener.goToActivity(owner.banners.get(position).getTargetId(), owner.banners.get(position).getBannerType(), owner.banners.get(position).getBannerId(), owner.banners.get(position).getJumpSecondId(), owner.banners.get(position).getBannerTitle(), position + 1);
                }
            }
        }
    }
}
