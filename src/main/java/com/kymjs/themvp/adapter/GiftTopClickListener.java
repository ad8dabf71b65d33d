/*
 * Makes the clicked tab the only selected gift by setting select on its bean and clearing it on
 * every other bean. It then sets the adapter flag, reports the position to the callback, and
 * redraws all tabs so their colours follow.
 */
package com.kymjs.themvp.adapter;

import android.view.View;

class GiftTopClickListener implements View.OnClickListener {
    final GiftTopAdapter adapter;
    final int position;

    GiftTopClickListener(final GiftTopAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        for (int i = 0; i < this.adapter.gifts.size(); i++) {
            if (this.position == i) {
                this.adapter.gifts.get(i).setSelect(true);
            } else {
                this.adapter.gifts.get(i).setSelect(false);
            }
        }
        this.adapter.flag = true;
        this.adapter.listener.callBack(this.position);
        this.adapter.notifyDataSetChanged();
    }
}
