/*
 * Holds a gift SKU's id, name, price and image link as read-only text.
 */
package com.kymjs.themvp.beans.gift;

/**
 * A SKU of a gift package product.
 */
public class GiftSkuVO {
    private String id;
    private String name;
    /**
     * Price is text, not a number.
     */
    private String price;
    private String imgUrl;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
