package com.quavelor.vip.commont.beans.shopping;

import java.util.List;

/**
 * One SKU attribute of a product (e.g. colour) with its options.
 */
public class ShoppingSkuListVO {
    private String id;
    private String label;
    private List<ShoppingSkuVO> optionValues;

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public List<ShoppingSkuVO> getOptionValues() {
        return optionValues;
    }
}
