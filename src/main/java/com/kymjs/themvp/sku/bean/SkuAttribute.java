package com.kymjs.themvp.sku.bean;

/**
 * An option group of a SKU (key, e.g. the colour label) with the value this SKU has.
 */
public class SkuAttribute {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
