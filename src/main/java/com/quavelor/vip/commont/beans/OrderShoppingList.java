/*
 * Describes one product line of an order as plain fields, all Strings except the tag list and the
 * isDiscount flag. Being Serializable lets it travel in an intent, which also requires the list
 * stored in productTags to be serializable. The first eight fields have setters, so callers can
 * build or change a line. The last four are read-only here and can only be filled by reflection.
 */
package com.quavelor.vip.commont.beans;

import java.io.Serializable;
import java.util.List;

/**
 * One product line of an order. It is passed between screens as the "list" extra.
 */
public class OrderShoppingList implements Serializable {
    private String itemId;
    private String productId;
    private String productImage;
    private String productName;
    private String productNumber;
    private String productPrice;
    private String specInfo;
    /**
     * A String flag; its values are not checked here.
     */
    private String isComment;
    private String earnPrice;
    private String shortDesc;
    /**
     * Can be null; no default list is created.
     */
    private List<String> productTags;
    /**
     * A boolean field defaults to false, so a line without this value reads as not discounted.
     */
    private boolean isDiscount;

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

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public void setProductNumber(String productNumber) {
        this.productNumber = productNumber;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getSpecInfo() {
        return specInfo;
    }

    public void setSpecInfo(String specInfo) {
        this.specInfo = specInfo;
    }

    public String getIsComment() {
        return isComment;
    }

    public void setIsComment(String isComment) {
        this.isComment = isComment;
    }

    public String getEarnPrice() {
        return earnPrice;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public List<String> getProductTags() {
        return productTags;
    }

    public boolean isDiscount() {
        return isDiscount;
    }
}
