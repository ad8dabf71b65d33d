/*
 * Mutable holder of one cart item's product id, item id and new quantity, all Strings; callers
 * fill it through setters before sending, and nothing here checks that the quantity is a number or
 * positive.
 */
package com.quavelor.vip.commont.beans;

/**
 * A new quantity for one cart item, sent by updateCartOfProductNumber.
 */
public class ShoppingCarUpdateAmountVO {
    private String productId;
    private String itemId;
    private String number;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
