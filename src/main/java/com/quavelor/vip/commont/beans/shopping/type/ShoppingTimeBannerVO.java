/*
 * Holds a short product summary: an id, a list of picture URLs, a price, an original price and a
 * list of ListTagVO tags. Accessors only store and return fields, and the prices stay strings that
 * no method compares or formats.
 */
package com.quavelor.vip.commont.beans.shopping.type;

import com.kymjs.themvp.beans.list.tag.ListTagVO;

import java.util.List;

public class ShoppingTimeBannerVO {
    private List<ListTagVO> tagList;

    /**
     * The explicit no-argument constructor does nothing beyond calling Object's constructor, so
     * all fields start as null.
     */
    public ShoppingTimeBannerVO(){
        super();
    }

    public void setTagList(List<ListTagVO> tagList) {
        this.tagList = tagList;
    }

    public List<ListTagVO> getTagList() {
        return tagList;
    }

    private String productId;
    private List<String> productPicUrl;
    private String price;
    private String originPrice;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductPicUrl(List<String> productPicUrl) {
        this.productPicUrl = productPicUrl;
    }

    public void setPrice(String price) {

        this.price = price;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public String getProductId() {
        return productId;
    }

    public List<String> getProductPicUrl() {
        return productPicUrl;
    }

    public String getPrice() {
        return price;
    }

    /**
     * The picture list is wrapped in quotes here, and the tag list is not printed.
     */
    @Override
    public String toString() {
        return "ShoppingTimeBannerVO{" +
                "productId='" + productId + '\'' +
                ", productPicUrl='" + productPicUrl + '\'' +
                ", price='" + price + '\'' +
                ", originPrice='" + originPrice + '\'' +
                '}';
    }
}
