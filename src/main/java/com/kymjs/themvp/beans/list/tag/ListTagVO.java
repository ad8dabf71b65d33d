package com.kymjs.themvp.beans.list.tag;

/**
 * A tag shown on a product: tagType "OFFER_TAG" or "PRODUCT_TAG", and its text.
 */
public class ListTagVO {
    private String tagType;
    private String tagValue;

    public String getTagType() {
        return tagType;
    }

    public String getTagValue() {
        return tagValue;
    }
}
