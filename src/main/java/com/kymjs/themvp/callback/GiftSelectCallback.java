package com.kymjs.themvp.callback;

/**
 * The gift at this position was chosen.
 */
public interface GiftSelectCallback {
    void callBack(int position);
}
