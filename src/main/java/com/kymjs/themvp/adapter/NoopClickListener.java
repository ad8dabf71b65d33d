/*
 * A click listener that does nothing, so a view given it becomes clickable yet reacts to nothing.
 */
package com.kymjs.themvp.adapter;

import android.view.View;

class NoopClickListener implements View.OnClickListener {
    final CouponAdapter owner;

    NoopClickListener(final CouponAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
    }
}
