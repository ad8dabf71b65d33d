package com.quavelor.vip.commont.beans.shopping;

/**
 * One cart item to delete: what deleteCartOfProduct sends for each line.
 */
public class ShoppingCarDeleteVO {
    private String itemId;
    private String productId;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
