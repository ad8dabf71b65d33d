/*
 * Describes one product line on the order confirmation screen. It implements Serializable so a
 * list of these can travel between screens as the "listOrder" extra. Every field is set through a
 * setter, and all except pre can be read back. pre stays false unless setPre(true) is called for a
 * gift line.
 */
package com.quavelor.vip.commont.beans.shopping;

import java.io.Serializable;

/**
 * One product line of the order being confirmed. It is passed as the "listOrder" extra; pre marks
 * a gift (present) line.
 */
public class ShoppingOrderVO implements Serializable {
    /**
     * All fields are String or boolean, so serialising the object needs nothing beyond the default
     * Java mechanism.
     */
    private String productId;
    /**
     * Quantity as text, for example "1"; no range check is made here.
     */
    private String number;
    private String specInfo;
    private String picUrl;
    private String price;
    private String name;
    private String shortDesc;
    /**
     * Has a setter but no getter in this class, so only code that reads the serialised state can
     * tell a gift line from a paid one.
     */
    private boolean pre;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getSpecInfo() {
        return specInfo;
    }

    public void setSpecInfo(String specInfo) {
        this.specInfo = specInfo;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public void setPre(boolean pre) {
        this.pre = pre;
    }
}
