package com.quavelor.vip.commont.beans.shopping;

/**
 * One option of a SKU attribute (e.g. one colour): its id and the text shown.
 */
public class ShoppingSkuVO {
    private String id;
    private String value;

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
