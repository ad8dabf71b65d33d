package com.kymjs.themvp.beans;

/**
 * One row of a product's specification table.
 */
public class ShoppingStandardParamsVO {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
