package com.quavelor.vip.commont.beans.shopping;

import com.kymjs.themvp.beans.ActivityInfoVO;

/**
 * One product in the cart as the server lists it (getCartList), inside a ShoppingCarTypeVO group.
 * activityInfo is set for pre-sale products.
 */
public class ShoppingCarVO {
    private String productId;
    private String skuId;
    private String itemId;
    private String buyNumber;
    private String price;
    private String productName;
    private String productPic;
    private String skuName;
    private ActivityInfoVO activityInfo;

    public String getProductId() {
        return productId;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getItemId() {
        return itemId;
    }

    public String getBuyNumber() {
        return buyNumber;
    }

    public String getPrice() {
        return price;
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

    public ActivityInfoVO getActivityInfo() {
        return activityInfo;
    }
}
