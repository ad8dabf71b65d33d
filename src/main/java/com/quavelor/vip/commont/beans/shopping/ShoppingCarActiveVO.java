/*
 * Mutable holder that pairs a list of ShoppingCarVO cart items with three display strings for one
 * offer: the full-reduction title, the full-gift text and the full-discount text. It is filled
 * only through setters. Every field stays null until its setter runs, and getList hands back the
 * same list reference that setList stored.
 */
package com.quavelor.vip.commont.beans.shopping;

import java.util.List;

public class ShoppingCarActiveVO {


    private List<ShoppingCarVO> list;
    private String fullRedureValue;//满减显示标题
    private String fullPresent;//赠品满赠
    private String fullOfferValue;//满折

    public String getFullOfferValue() {
        return fullOfferValue;
    }

    public String getFullPresent() {
        return fullPresent;
    }

    public String getFullRedureValue() {
        return fullRedureValue;
    }

    public List<ShoppingCarVO> getList() {
        return list;
    }

    public void setFullOfferValue(String fullOfferValue) {
        this.fullOfferValue = fullOfferValue;
    }

    public void setFullPresent(String fullPresent) {
        this.fullPresent = fullPresent;
    }

    public void setFullRedureValue(String fullRedureValue) {
        this.fullRedureValue = fullRedureValue;
    }

    public void setList(List<ShoppingCarVO> list) {
        this.list = list;
    }
}
