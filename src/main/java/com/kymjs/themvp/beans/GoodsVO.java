/*
 * Carries one order line's product fields as read-only strings, Serializable so a list of them can
 * be put in an Intent or Bundle; nothing here checks or converts the values.
 */
package com.kymjs.themvp.beans;

import java.io.Serializable;

/**
 * A product line of an order to create (CreateOrderParamsVO.productList).
 */
public class GoodsVO implements Serializable {
    private String productId;
    private String productName;
    private String productPic;
    private String skuName;
    /**
     * Price and quantity stay text, so any sum is parsed by the reader.
     */
    private String price;
    private String buyNumber;
    /** "true" for a gift line. */
    private String isPresent;

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPic() {
        return productPic;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getPrice() {
        return price;
    }

    public String getBuyNumber() {
        return buyNumber;
    }

    public String getIsPresent() {
        return isPresent;
    }
}
