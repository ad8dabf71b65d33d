/*
 * Sends the product id of the bound row, as a String, to the adapter's GiftClickCallback when the
 * buy button is clicked; the position is fixed when the row is bound.
 */
package com.kymjs.themvp.adapter;

import android.view.View;

class BigGiftClickListener implements View.OnClickListener {
    final BigGiftAdapter adapter;
    final int position;

    BigGiftClickListener(final BigGiftAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        this.adapter.listener.callBack("" + this.adapter.gifts.get(this.position).getProductId());
    }
}
