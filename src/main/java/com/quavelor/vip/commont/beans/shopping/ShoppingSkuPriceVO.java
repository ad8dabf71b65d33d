/*
 * Gives the price and stock of one SKU, which is identified by the list of option ids that make it
 * up. A selector can match the chosen option of each attribute against ids to find this entry. It
 * has getters only, and the deposit fields only carry meaning for pre-sale products.
 */
package com.quavelor.vip.commont.beans.shopping;

import java.util.List;

/**
 * Price and stock of one SKU: ids are the option ids that make it up. The earnest fields are
 * set for pre-sale (deposit) products.
 */
public class ShoppingSkuPriceVO {
    /**
     * One option id per attribute, for example ["c1","s3"] for a colour and a size; matching works
     * on the set of ids, whatever their order.
     */
    private List<String> ids;
    /**
     * Stock and prices are text, so checking "0" stock or comparing prices needs a parse at the
     * caller.
     */
    private String stock;
    private String retailPrice;
    private String salePrice;
    private String sku;
    private String imageUlr;
    /**
     * Its getter is isEarnestProduct(); when false, the earnest and rest fields below may be
     * empty.
     */
    private boolean isEarnestProduct;
    private String earnestProInfo;
    private String earnestCouponPrice;
    private String earnestMoney;
    private String restMoney;

    public List<String> getIds() {
        return ids;
    }

    public String getStock() {
        return stock;
    }

    public String getRetailPrice() {
        return retailPrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getSku() {
        return sku;
    }

    public String getImageUlr() {
        return imageUlr;
    }

    public boolean isEarnestProduct() {
        return isEarnestProduct;
    }

    public String getEarnestProInfo() {
        return earnestProInfo;
    }

    public String getEarnestCouponPrice() {
        return earnestCouponPrice;
    }

    public String getEarnestMoney() {
        return earnestMoney;
    }

    public String getRestMoney() {
        return restMoney;
    }
}
