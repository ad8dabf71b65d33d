package com.kymjs.themvp.callback;

/**
 * A gift package product was tapped.
 */
public interface GiftClickCallback {
    void callBack(String skuId);
}
