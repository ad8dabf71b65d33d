/*
 * Two tag strings, one for products and one for offers.
 */
package com.kymjs.themvp.analytics;

public class ProductTags {
    public static final String productTag = "PRODUCT_TAG";
    public static final String offerTag = "OFFER_TAG";

}
