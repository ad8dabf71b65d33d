/*
 * Describes one product line of a new order, carrying the product, SKU, quantity and the cart or
 * item ids it came from. Callers fill it through setters, one object per line.
 */
package com.quavelor.vip.commont.beans.shopping;

/**
 * One product of a new order: what createOrder and combineOrder send for each line.
 */
public class ShoppingCarCreateVO {
    private String productId;
    private String skuId;
    /**
     * Quantity as text, for example "2"; this class does not check that it is a positive number.
     */
    private String number;
    /**
     * A line bought straight from a product page may have no cart entry, in which case cartId
     * stays null.
     */
    private String cartId;
    private String itemId;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}
