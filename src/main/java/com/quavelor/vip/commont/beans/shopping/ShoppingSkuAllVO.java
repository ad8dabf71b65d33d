/*
 * Holder pairing a list of ShoppingSkuListVO with a list of ShoppingSkuPriceVO. The two lists are
 * stored separately, and this class does not link an entry in one to an entry in the other or
 * check that their sizes match.
 */
package com.quavelor.vip.commont.beans.shopping;

import java.util.List;

public class ShoppingSkuAllVO {
    private List<ShoppingSkuListVO> skuList;
    private List<ShoppingSkuPriceVO> skuPriceList;

    public List<ShoppingSkuListVO> getSkuList() {
        return skuList;
    }

    public List<ShoppingSkuPriceVO> getSkuPriceList() {
        return skuPriceList;
    }

    public void setSkuList(List<ShoppingSkuListVO> skuList) {
        this.skuList = skuList;
    }

    public void setSkuPriceList(List<ShoppingSkuPriceVO> skuPriceList) {
        this.skuPriceList = skuPriceList;
    }

    @Override
    public String toString() {
        // Both lists print through List.toString, and either one prints as null if unset.
        return "ShoppingSkuAllVO{" +
                "skuList=" + skuList +
                ", skuPriceList=" + skuPriceList +
                '}';
    }
}
