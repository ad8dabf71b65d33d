package com.kymjs.themvp.listener;

/**
 * The gift at this position was ticked (isSelect true) or unticked.
 */
public interface GiftSelectListener {
    void callBack(int position, boolean isSelect);
}
